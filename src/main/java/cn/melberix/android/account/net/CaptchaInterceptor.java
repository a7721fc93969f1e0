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
 * URL. The host is given as "host" or "host:port"; the scheme and the path stay as they are. The
 * marker header itself is removed.
 */
public class CaptchaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"captcha_url".equals(request.header("set_url"))) {
            return chain.proceed(request);
        }
        HttpUrl captchaHost = HttpUrl.get(request.url().scheme() + "://" + PlatformConfig.baseCaptchaUrl + "/");
        HttpUrl url = request.url().newBuilder()
                .host(captchaHost.host())
                .port(captchaHost.port())
                .build();
        return chain.proceed(request.newBuilder().removeHeader("set_url").url(url).build());
    }
}
