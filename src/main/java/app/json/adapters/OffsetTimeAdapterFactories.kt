package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.co.melneren.mobility.service.service.json.adapter.OffsetTimeJsonAdapter
import org.threeten.bp.OffsetTime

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
            // Only the exact OffsetTime class matches, regardless of annotations. Any other type returns
            // null, so later factories are tried.
            if (type != OffsetTime::class.java) {
                return null
            }
            return OffsetTimeJsonAdapter()
        }
    }
}
