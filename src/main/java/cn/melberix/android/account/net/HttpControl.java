/*
 * Builds and keeps one OkHttp client and one Retrofit instance for account calls and hands out the
 * V3AccountApi created from them. getInstance returns a lazily created singleton. init must run
 * before getLoginApi, getCookieJar or getCookies, because it stores the context and builds the
 * client and the Retrofit object those methods use. Calling getLoginApi before init throws
 * NullPointerException on mRetrofit. Cookies are kept by a PersistentCookieJar backed by a
 * SharedPrefsCookiePersistor built from the same context.
 */
package cn.melberix.android.account.net;

import android.content.Context;

import cn.melberix.android.account.cookiejar.PersistentCookieJar;
import cn.melberix.android.account.cookiejar.cache.SetCookieCache;
import cn.melberix.android.account.cookiejar.persistence.SharedPrefsCookiePersistor;
import cn.melberix.android.account.util.DeviceInformationUtil;
import cn.melberix.android.account.util.PlatformConfig;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpControl {

    private Context mContext;
    private OkHttpClient mOkHttpClient;
    private V3AccountApi mV3AccountApi;
    private Retrofit mRetrofit;
    /**
     * volatile makes the double-checked locking in getInstance correct: without it, another thread
     * could see a non-null reference to a partly built object.
     */
    private static volatile HttpControl mInstance;

    /**
     * Applies to connect only and is in seconds; read and write timeouts keep OkHttp's defaults.
     */
    private static final int CONNECT_TIME_OUT = 10;

    public static HttpControl getInstance() {
        if (mInstance == null) {
            synchronized (HttpControl.class) {
                if (mInstance == null) {
                    mInstance = new HttpControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Call this once, before any request. A second call rebuilds the client and Retrofit, but a
     * V3AccountApi already cached by getLoginApi stays bound to the earlier Retrofit.
     */
    public void init(Context context, boolean isDebugVersion) {
        mContext = context;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.cookieJar(cookieJar);
        // In release builds the client ignores any system proxy and connects directly; debug
        // builds keep the default proxy selection.
        if (!isDebugVersion) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // 每个请求附带设备信息和接口版本头
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The device header value is recomputed for every request. addHeader appends, so a
            // header of the same name already on the request is kept next to the new one.
            request = request.newBuilder()
                    .addHeader("X-MelbeRix-Mobile-Requested", DeviceInformationUtil.getHeader())
                    .addHeader("Api-Version", "3.1.0")
                    .build();
            return chain.proceed(request);
        });
        // Application interceptors run in the order they are added. Logging therefore sees the
        // request after the device headers are added, and it wraps CaptchaInterceptor, logging the
        // request before that interceptor runs and the response after. Level BODY prints full
        // bodies, but only in debug builds.
        if (isDebugVersion) {
            builder.addInterceptor(httpLoggingInterceptor);
        }
        builder.addInterceptor(new CaptchaInterceptor());
        mOkHttpClient = builder.build();
        // The base URL is read once here. Retrofit rejects a base URL whose path does not end in
        // "/".
        setBaseUrl(PlatformConfig.getMelberixUrl());
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public CookieJar getCookieJar() {
        // Each call returns a new jar with its own SetCookieCache, not the jar installed in
        // mOkHttpClient.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(mContext));
    }

    public List<Cookie> getCookies() {
        // Reads whatever the persistor has stored, so it needs init to have set mContext.
        return new SharedPrefsCookiePersistor(mContext).loadAll();
    }

    private void setBaseUrl(String baseUrl) {
        // Converters are tried in order: scalars handles String and primitive bodies as plain
        // text, and every other type falls through to Gson.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public V3AccountApi getLoginApi() {
        // The first call creates and caches the proxy. The check is not synchronized, so two first
        // calls on different threads may each create one.
        if (mV3AccountApi == null) {
            mV3AccountApi = mRetrofit.create(V3AccountApi.class);
        }
        return mV3AccountApi;
    }
}
