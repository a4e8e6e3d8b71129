package app.json.adapters

import typeutil.JsonAdapter
import typeutil.Moshi
import java.lang.reflect.Type
import jp.co.melneren.mobility.service.service.json.adapter.LocalDateJsonAdapter
import md.ExpirationDate

object LocalDateAdapterFactories {
    /**
     * 型に応じたJsonAdapterを提供するFactory
     */
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation?>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Only the exact ExpirationDate class matches, and annotations are ignored. Any other
            // type returns null, so later factories are tried.
            if (type != ExpirationDate::class.java) {
                return null
            }
            return LocalDateJsonAdapter()
        }
    }
}
