package cn.melberix.android.account.net;

import cn.melberix.android.account.util.PlatformConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests marked with the header "set_url: captcha_url" (the captcha endpoints of
 * V3AccountApi) to the captcha host PlatformConfig.baseCaptchaUrl instead of the account base
 * URL. The host is given as "host" or "host:port" (the request keeps its scheme) or as a URL
 * "scheme://host:port/"; the path stays as it is. The marker header itself is removed.
 */
public class CaptchaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"captcha_url".equals(request.header("set_url"))) {
            return chain.proceed(request);
        }
        String host = PlatformConfig.baseCaptchaUrl;
        HttpUrl captchaHost = HttpUrl.get(host.contains("://") ? host : request.url().scheme() + "://" + host + "/");
        HttpUrl url = request.url().newBuilder()
                .scheme(captchaHost.scheme())
                .host(captchaHost.host())
                .port(captchaHost.port())
                .build();
        return chain.proceed(request.newBuilder().removeHeader("set_url").url(url).build());
    }
}
