package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.co.melneren.mobility.service.service.json.adapter.LocalDateJsonAdapter
import org.threeten.bp.LocalDate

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
            // Only the exact LocalDate class matches, and annotations are ignored. Any other
            // type returns null, so later factories are tried.
            if (type != LocalDate::class.java) {
                return null
            }
            return LocalDateJsonAdapter()
        }
    }
}
