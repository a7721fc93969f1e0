/*
 * Abstract request base, extended by the patch and post request classes.
 */
package cn.melberix.android.http;

public abstract class CBodyRequest<C extends CBodyRequest> extends AbsRequest<C> {
}
