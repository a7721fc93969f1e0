/*
 * Declares the public class DensityUtil, which has no fields or methods.
 */
package com.prinetia.xzz.utils;

public class DensityUtil {
}
