/*
 * Empty interface in the HTTP package, declaring no methods.
 */
package cn.melberix.android.http;

public interface IRequest {
}
