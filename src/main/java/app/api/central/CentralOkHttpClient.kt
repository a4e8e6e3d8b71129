package app.api.central

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The HTTP client of the central API: 15 s timeouts and no cache.
 */
class CentralOkHttpClient {
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .cache(null)
        .build()

    fun okHttpClient(): OkHttpClient = client
}
