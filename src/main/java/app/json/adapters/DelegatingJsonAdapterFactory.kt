package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * ApiJsonAdapterFactoryへJsonAdapter作成を委譲するファクトリクラス
 */
internal object DelegatingJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Every create call is forwarded unchanged, so this object returns exactly what
     * ApiJsonAdapterFactory returns, including null for types it does not handle.
     */
    private val delegate = ApiJsonAdapterFactory

    /**
     * 指定された Java 型と関連するアノテーションに対応する JsonAdapter を作成します。
     * 対応するアダプタが存在しない場合は null を返します。
     * @param type 型
     * @param annotations アノテーションのセット
     * @param moshi Moshi インスタンス
     * @return JsonAdapter インスタンス（または null）
     */
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? =
        delegate.create(type, annotations, moshi)
}
