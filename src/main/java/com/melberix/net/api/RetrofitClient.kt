package com.melberix.net.api

import cn.melberix.android.course.common.net.ParamsInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the course backend; each request carries the account token
 * (ParamsInterceptor). The base URL is read on each create, from the JVM property
 * melberix.course.url when it is set.
 */
object RetrofitClient {
    private const val BASE_URL = "https://api.melberix.cn/"

    private val client by lazy {
        OkHttpClient.Builder().addInterceptor(ParamsInterceptor()).build()
    }

    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(System.getProperty("melberix.course.url", BASE_URL))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)
}
