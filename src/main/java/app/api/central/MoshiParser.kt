package app.api.central

import app.di.HttpClientFactory
import com.squareup.moshi.Moshi

/**
 * Holds the app's Moshi for the central API's converter.
 */
class MoshiParser {
    private val moshi: Moshi = HttpClientFactory.create()

    fun moshi(): Moshi = moshi
}
