/*
 * Builds one OkHttpClient per instance, with 15-second connect, read and write timeouts, a logging
 * interceptor, a Stetho network interceptor and no cache. CardTokenService reads client to build
 * its TokenApi.
 */
package app.gmo.token

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class GmoHttpClientFactory{

    val client: OkHttpClient

    init {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)

        (HttpLoggingInterceptor())
            .apply {
                // At NONE the logging interceptor writes nothing, so request bodies and headers
                // stay out of the log.
                level = HttpLoggingInterceptor.Level.NONE
            }.run(httpClient::addInterceptor)

        // add chrome network inspector
        httpClient.addNetworkInterceptor(StethoInterceptor())

        httpClient.cache(
            null
        )
        client =
            httpClient
                .build()
    }
}
