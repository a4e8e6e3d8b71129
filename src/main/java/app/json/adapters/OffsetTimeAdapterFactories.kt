package app.json.adapters

import typeutil.JsonAdapter
import typeutil.Moshi
import java.lang.reflect.Type
import jp.co.melneren.mobility.service.service.json.adapter.OffsetTimeJsonAdapter
import md.k_2

object OffsetTimeAdapterFactories {
    /**
     * 型に応じたJsonAdapterを提供するFactory
     */
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation?>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Only the exact k_2 class matches, regardless of annotations. Any other type returns
            // null, so later factories are tried.
            if (type != k_2::class.java) {
                return null
            }
            return OffsetTimeJsonAdapter()
        }
    }
}
