/*
 * Empty interface in the HTTP package with no declared methods.
 */
package cn.melberix.android.http;

public interface MelbeRixApi {

}
