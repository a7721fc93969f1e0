/*
 * Request type with only the inherited parameter map and no members of its own.
 */
package cn.melberix.android.http;

public class CDeleteRequest extends AbsRequest<CDeleteRequest> {
}
