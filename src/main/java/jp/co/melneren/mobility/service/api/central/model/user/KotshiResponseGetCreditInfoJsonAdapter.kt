/*
 * Converts the card-list response, an integer count plus a list of `CreditCard`, to and from
 * `ResponseGetCreditInfo`. The list elements are handled by a list adapter taken from the `Moshi`
 * instance passed to the constructor, so how each card is parsed depends on what that instance has
 * registered for `CreditCard`. Both fields are required. The count is stored exactly as received
 * and is never compared against the list's size.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetCreditInfo.CreditCard
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetCreditInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetCreditInfo>("KotshiJsonAdapter(ResponseGetCreditInfo)") {
  /**
   * The adapter is resolved once, when this object is constructed, and is then reused for every
   * read and write. It is keyed on `List<CreditCard>`.
   */
  private val responseGetCreditInfoCreditCardListAdapter: JsonAdapter<List<CreditCard>> =
      moshi.adapter<List<CreditCard>>(Types.newParameterizedType(List::class.java, CreditCard::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("creditCardListCount", "creditCardList")

  override fun fromJson(reader: JsonReader): ResponseGetCreditInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetCreditInfo>()
    // The count uses the same pattern as other primitives: a value of 0 plus a flag, so that a
    // missing count can be told apart from a real 0.
    var creditCardListCount__java_lang_Integer_ = 0
    var creditCardListCount__java_lang_Integer__isSet = false
    var creditCardList__java_util_List_: List<CreditCard>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          creditCardListCount__java_lang_Integer_ = reader.nextInt()
          creditCardListCount__java_lang_Integer__isSet = true
        }
        // Unlike the count, the list value is passed to the delegate even when it is JSON null. If
        // the delegate returns null, the check below reports `creditCardList`.
        1 -> {
          creditCardList__java_util_List_ = responseGetCreditInfoCreditCardListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Both checks run before the throw. Input of `{}` therefore produces one message that names
    // both `creditCardListCount` and `creditCardList`.
    if (!creditCardListCount__java_lang_Integer__isSet) error = error.appendNullableError("creditCardListCount")
    if (creditCardList__java_util_List_ == null) error = error.appendNullableError("creditCardList")
    if (error != null) throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    return ResponseGetCreditInfo(
        creditCardListCount = creditCardListCount__java_lang_Integer_,
        creditCardList = creditCardList__java_util_List_!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseGetCreditInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("creditCardListCount")
    // The count is written from the object's own field and is not recomputed from
    // `creditCardList.size`, so a value of 3 stays 3 even if the list holds 2 cards.
    writer.value(value.creditCardListCount.toLong())
    writer.name("creditCardList")
    // The list is written by the same delegate that read it, which keeps the output format of each
    // element consistent with its input format.
    responseGetCreditInfoCreditCardListAdapter.toJson(writer, value.creditCardList)
    writer.endObject()
  }
}
