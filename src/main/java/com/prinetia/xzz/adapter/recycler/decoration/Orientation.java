/*
 * Axis along which this package's item decorations place their gaps.
 */
package com.prinetia.xzz.adapter.recycler.decoration;

public enum  Orientation {
    VERTICAL,HORIZONTAL
}
