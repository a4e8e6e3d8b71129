/*
 * Adapts String values only when they carry the En2LineFeedString annotation. Unannotated strings
 * get null, so Moshi's own handling of them stays in place.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedAdapter
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString

object StringLineFeedAdapterFactories {
    /**
     * 型に応じたJsonAdapterを提供するFactory
     */
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation?>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Only the exact String class is checked, so wrapped or generic string types are
            // passed on.
            if (type != String::class.java) {
                return null
            }
            val selected = annotations
                .filterIsInstance<En2LineFeedString>()
                .firstOrNull()
            // En2LineFeedStringアノテーション付きの場合は専用のJsonAdapterを返す
            selected?.run {
                // Each matching call builds a fresh adapter instance.
                return En2LineFeedAdapter()
            }
            // その他のケースはnullを返し、他のFactoryに任せる
            return null
        }
    }
}
