package app.gmo.token

import app.di.HttpClientFactory
import com.squareup.moshi.Moshi

/**
 * Holds the app's Moshi for the card-token API and for encoding the card data.
 */
class MoshiParser {
    val moshi: Moshi = HttpClientFactory.create()
}
