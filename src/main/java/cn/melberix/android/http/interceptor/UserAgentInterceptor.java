/*
 * OkHttp interceptor that copies the shared client state into every outgoing request. It adds the
 * token as an authorization header when one is present, each stored cookie as its own Cookie
 * header, and a fixed identifying header taken from the constructor argument.
 */
package cn.melberix.android.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.melberix.android.http.CmaoHttpClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // An empty or null token adds no authorization header.
        if (!TextUtils.isEmpty(CmaoHttpClient.getToken())) {
            builder.addHeader("authorization", CmaoHttpClient.getToken());
        }
        if (null != CmaoHttpClient.getCookie() && CmaoHttpClient.getCookie().size() > 0) {
            // Cookies are added rather than set, so two stored entries give two separate Cookie
            // headers.
            for (int i = 0; i < CmaoHttpClient.getCookie().size(); i++) {
                builder.addHeader("Cookie", CmaoHttpClient.getCookie().get(i));
            }
        }

        builder.addHeader("X-Android-MelbeRix-Requested", userAgent);
        // The rebuilt request, not the original one, is passed on down the chain.
        return chain.proceed(builder.build());
    }
}
