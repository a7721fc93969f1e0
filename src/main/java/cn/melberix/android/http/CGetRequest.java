/*
 * Request type adding a cache-time string of "3600" and two flags that both start false.
 */
package cn.melberix.android.http;

public class CGetRequest extends AbsRequest<CGetRequest> {
    private String MAX_CACHE_TIME = "3600";
    private boolean getOnlyFromNet = false;
    private boolean getOnlyFromCached = false;
}
