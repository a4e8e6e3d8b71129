/*
 * Turns the list an ObjectBox query delivers into one Auth or null, using app.util's singleOrNull,
 * before the data observer receives it.
 */
package app.cache

import app.util.singleOrNull
import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.auth.Auth

object AuthTransformer : DataTransformer<List<Auth>, Auth?> {

    override fun transform(source: List<Auth>): Auth? {
        return source.toAuth()
    }

    private fun List<Auth>.toAuth(): Auth? = singleOrNull()
}
