/*
 * Serializes enum constants that implement CodedValue as JSON integers rather than names. The
 * companion factory reads every constant's value once, builds a code-to-constant map and a
 * constant-to-code map, and hands both to one adapter. That adapter is wrapped with nullSafe, so
 * JSON null passes through without reaching fromJson or toJson. Decoding looks the read integer up
 * in the first map, and encoding looks the constant up in the second.
 */
package app.json.adapters

import app.data.CodedValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

/**
 * CodedValueインターフェースに準拠したEnumクラスを整数値としてシリアライズ/デシリアライズするためのJSONアダプタ。
 *
 * このアダプタは、enumの値(code)とenum定数の間のマッピングを内部的に保持し、
 * JSONからの変換時およびJSONへの変換時にこのマッピングを使用して値を変換します。
 *
 * @param T CodedValueを実装するEnum型。
 * @param nameToConstant 整数値（code）からenum定数へのマッピング。
 * @param constantToName 列挙定数から整数値（code）へのマッピング。
 */
class EnumJsonAdapter<T : CodedValue>(
    private val nameToConstant: Map<Int, T>,
    private val constantToName: Map<T, Int>
) : JsonAdapter<T?>() {
    /**
     * JSONリーダーから次の整数値を読み取り、対応するenum定数に変換します。
     *
     * @param reader JSONからデータを読み取るためのリーダー。
     * @return JSONから変換されたenum定数。
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): T? {
        // nextInt fails on a non-numeric token or a number that is not a whole int, before any
        // lookup happens.
        val value = reader.nextInt()
        // An unmapped code is an error rather than null; with codes 1 and 2 defined, reading 3
        // fails with "Expected one of [1, 2] but was 3".
        return nameToConstant[value]
            ?: throw JsonDataException("Expected one of ${nameToConstant.keys} but was $value at path ${reader.path}")
    }

    /**
     * 列挙定数をJSON関係の書き込み可能な形式に変換します。
     *
     * @param writer JSONデータを書き込むためのライター。
     * @param value 変換される列挙定数。
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: T?) {
        // Only constants that were put in the map at build time have a code here.
        writer.value(constantToName[value])
    }

    companion object {
        /**
         * CodedValueインターフェースを実装したenum型に対して、このクラスをJsonAdapterとして構築するためのファクトリ。
         */
        val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            // Returning null for types without enum constants lets Moshi try the next factory in
            // its chain.
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation?>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                @Suppress("UNCHECKED_CAST")
                val rawType = Types.getRawType(type) as? Class<CodedValue> ?: return null

                // 列挙定数を取得できない型の場合は、nullを返す
                val enumConstants = rawType.enumConstants ?: return null
                // LinkedHashMap keeps declaration order, so the codes in the decoding error
                // message are listed in the order the constants are declared.
                val intToEnum: MutableMap<Int, CodedValue> =
                    LinkedHashMap(enumConstants.size)
                val enumToInt: MutableMap<CodedValue, Int> =
                    LinkedHashMap(enumConstants.size)
                for (constant in enumConstants) {
                    val value = constant.value

                    try {
                        // If two constants share a code, the later one overwrites the earlier one
                        // here, so decoding that code yields the later constant while both still
                        // encode to it.
                        intToEnum[value] = constant
                        enumToInt[constant] = value
                    } catch (e: NumberFormatException) {
                        // 変換に失敗した場合は、後続のファクトリに処理を委譲する
                        return moshi.nextAdapter<Any?>(this, type, annotations)
                    }
                }
                // EnumJsonAdapterを作成して返す
                return EnumJsonAdapter(intToEnum, enumToInt).nullSafe()
            }
        }
    }
}
