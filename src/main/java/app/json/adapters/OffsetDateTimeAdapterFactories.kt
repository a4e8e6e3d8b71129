/*
 * Chooses how OffsetDateTime values are read and written, based on the qualifier annotations on
 * the property. A RequestJstOffsetDateTime annotation selects its dedicated adapter, and otherwise
 * the default adapter is used. Any other type is left to the factories that follow.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.co.melneren.mobility.service.service.json.adapter.OffsetDateTimeJsonAdapter
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTimeAdapter
import org.threeten.bp.OffsetDateTime

/**
 * OffsetDateTime系JSON読み書き用の`JsonAdapter`インスタンスを生成します
 */
object OffsetDateTimeAdapterFactories {
    /**
     * 型に応じたJsonAdapterを提供するFactory
     */
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation?>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            // Only the exact OffsetDateTime class matches. For it, this factory always returns
            // one of the two adapters below.
            if (type != OffsetDateTime::class.java) {
                // Returning null lets Moshi ask the next registered factory.
                return null
            }

            // OffsetDateTimeの場合はアノテーション付きか否かで扱いを切り分ける
            val selected = annotations
                .filterIsInstance<RequestJstOffsetDateTime>()
                .firstOrNull()
            // RequestJstOffsetDateTimeアノテーション付きの場合は専用のJsonAdapterを返す
            selected?.run {
                // Only the presence of the annotation is used, not its contents, and return here
                // exits create directly from inside run.
                return RequestJstOffsetDateTimeAdapter()
            }
            // その他のケースはデフォルトのJsonAdapterを返す
            return OffsetDateTimeJsonAdapter()
        }
    }
}
