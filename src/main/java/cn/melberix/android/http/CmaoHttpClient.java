/*
 * Holds process-wide HTTP client state in static fields: the base URL, the auth token and a list
 * of cookie strings. UserAgentInterceptor reads the token and the cookies through the static
 * getters on every request, so any change is seen by the next call.
 */
package cn.melberix.android.http;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

public final class CmaoHttpClient {
    private static String BASE_URL = "";
    private static String TOKEN = "";
    private static List<String> COOKIE = new ArrayList<>();
    private static final Object lockObj = new Object();
    @SuppressLint("StaticFieldLeak")
    private static CmaoHttpClient mInstance = null;

    /**
     * Returns the shared list itself, so a caller that modifies it changes the Cookie headers of
     * later requests.
     */
    public static List<String> getCookie() {
        return COOKIE;
    }

    public static String getToken() {
        return TOKEN;
    }

    public static final class Builder {
        /**
         * Takes BASE_URL's value when a Builder is created; later changes to BASE_URL do not reach
         * a Builder that already exists.
         */
        private String baseUrl = BASE_URL;
        private boolean enableCache = true;
        private boolean logEnable = false;

        private Builder() {
        }
    }
}
