/*
 * Builds one Retrofit instance over an OkHttp client with 30-second timeouts, an on-disk response
 * cache, cookies persisted through shared preferences, and a chain of interceptors. The static
 * configuration (base URL, application context, extra interceptors, init flag) must be set before
 * the constructor runs, and the constructor throws otherwise. The enum Singleton calls the
 * constructor, so construction happens once, when that enum is first initialized.
 */
package com.prinetia.xzz.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.melberix.android.account.cookiejar.PersistentCookieJar;
import cn.melberix.android.account.cookiejar.cache.SetCookieCache;
import cn.melberix.android.account.cookiejar.persistence.SharedPrefsCookiePersistor;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * retrofit单例。
 */
public class RetrofitManager {
    /**
     * 供Retrofit使用的自定义拦截器。默认拦截器为okhttp自带的日志拦截器。
     */
    private static List<Interceptor> sInterceptors;

    /**
     * base url。使用方法：retrofit2.0的接口实现类中的@url定为分段地址。
     * <p>
     * 如 @Get("/getData")  Observable<xzzReturn<Data> getData();
     */
    private static String sBaseURL;

    /**
     * application的context。
     */
    private static Context sContext;

    /**
     * 防止没有及时初始化就获取对象
     */
    private static boolean isInit;

    private Retrofit mRetrofit;

    /**
     * 缓存新建的对象，避免重复创建
     */
    private Map<Class<?>, Object> mMap;

    private RetrofitManager() {
        if (!isInit) {
            throw new RuntimeException("please invoke init() at first!");
        }
        // Both the cache and the cookie persistor call into sContext, so it has to be set before
        // this point.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(getCache())
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(sContext)));
        addInterceptors(builder);
        // Converter factories are tried in the order they were added: the scalars factory claims
        // String and primitive bodies, and Gson accepts every other type, so Gson has to stay
        // after scalars.
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(sBaseURL)
                .addConverterFactory(ScalarsConverterFactory.create())//支持返回对象为String类型
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Keys are classes, so each class maps to at most one cached object.
        mMap = new HashMap<>();
    }

    /**
     * 配置http缓存
     *
     * @return
     */
    private Cache getCache() {
        File cacheFile = new File(sContext.getCacheDir(), "response");
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored in "response" under the app's cache
        // directory.
        int cahceSize = 10 * 1024 * 1024;
        return new Cache(cacheFile, cahceSize);
    }


    private void addInterceptors(OkHttpClient.Builder builder) {
        // The logger is added before the custom interceptors, so it comes first in the chain. It
        // logs headers and bodies only in a debuggable build.
        HttpLoggingInterceptor interceptorLog = new HttpLoggingInterceptor();
        boolean debuggable = (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptorLog.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptorLog);
        // With no custom interceptors set, the logger is the only interceptor added.
        if (sInterceptors == null) {
            return;
        }
        for (Interceptor interceptor : sInterceptors) {
            builder.addInterceptor(interceptor);
        }
    }

    private enum Singleton {
        instance;
        private RetrofitManager mManager;

        /**
         * JVM class initialization runs this constructor once and is thread-safe; if it throws
         * because isInit is false, the enum's initialization fails with an
         * ExceptionInInitializerError.
         */
        Singleton() {
            mManager = new RetrofitManager();
        }
    }
}
