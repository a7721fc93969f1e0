package com.liu.xzz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
