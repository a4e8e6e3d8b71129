/*
 * Builds the OkHttp client behind OneIdAuthClient's Retrofit: 15-second connect, read and write
 * timeouts, no cache, a logging interceptor set to log nothing, and a Stetho network interceptor.
 */
package oneid.auth

import com.facebook.stetho.okhttp3.StethoInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OneIdHttpClient {
    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        })
        .addNetworkInterceptor(StethoInterceptor())
        .cache(null)
        .build()
}
