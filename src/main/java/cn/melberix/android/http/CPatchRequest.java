/*
 * Request type built on the body-request base, adding no members.
 */
package cn.melberix.android.http;

public class CPatchRequest extends CBodyRequest<CPatchRequest> {
}
