/*
 * Empty interface: implementing it adds no methods to a class.
 */
package cn.melberix.android.share.interfaces;

public interface Ishare {
}
