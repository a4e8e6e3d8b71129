/*
 * Converts group records between JSON and ResponseGetUserGroupInfo.GroupInfo with Moshi's
 * streaming reader and writer. The constructor gets the two enum adapters from Moshi. fromJson
 * walks one object, matching keys against a fixed option table, and collects values in local
 * variables. It checks the required ones only after the object closes. toJson writes the same JSON
 * key names in a fixed order, so its output uses the keys fromJson looks for.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.user.GroupStatus
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseGetUserGroupInfo_GroupInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetUserGroupInfo.GroupInfo>("KotshiJsonAdapter(ResponseGetUserGroupInfo.GroupInfo)") {
  private val responseServiceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi
      .adapter(ResponseServiceType::class.javaObjectType)

  private val groupStatusAdapter: JsonAdapter<GroupStatus> = moshi
      .adapter(GroupStatus::class.javaObjectType)

  /**
   * selectName returns a position in this table, so the order must match the when branches in
   * fromJson; for example "groupStatus" is index 5 and goes into status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType",
      "internalGroupCode",
      "externalGroupCode",
      "groupName",
      "groupDetail",
      "groupStatus",
      "corporateFlag",
      "corporatePaymentFlag",
      "activeFlag")

  /**
   * A repeated key replaces the earlier value, except that a null for a string or flag key is
   * skipped and leaves the earlier value in place.
   */
  override fun fromJson(reader: JsonReader): ResponseGetUserGroupInfo.GroupInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetUserGroupInfo.GroupInfo>()
    reader.beginObject()
    var serviceType: ResponseServiceType? = null
    var internalCode: String? = null
    var externalCode: String? = null
    var name: String? = null
    var detail: String? = null
    var status: GroupStatus? = null
    var isCorporate: Boolean? = null
    var isNonMember: Boolean? = null
    var isActive: Boolean? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serviceType = responseServiceTypeAdapter.fromJson(reader)
        // A JSON null is consumed without assignment, so the variable stays null. That is an error
        // for internalGroupCode, but for externalGroupCode it just means no value.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else internalCode = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else externalCode = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else detail = reader.nextString()
        5 -> status = groupStatusAdapter.fromJson(reader)
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isCorporate = reader.nextBoolean()
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isNonMember = reader.nextBoolean()
        8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isActive = reader.nextBoolean()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run after the whole object is read, so every missing or null required field goes
    // into one message. externalCode and isNonMember are not checked and may stay null. Where the
    // JSON name differs, both names are passed, such as internalCode with internalGroupCode.
    if (serviceType == null) error = error.appendNullableError("serviceType")
    if (internalCode == null) error = error.appendNullableError("internalCode", "internalGroupCode")
    if (name == null) error = error.appendNullableError("name", "groupName")
    if (detail == null) error = error.appendNullableError("detail", "groupDetail")
    if (status == null) error = error.appendNullableError("status", "groupStatus")
    if (isCorporate == null) error = error.appendNullableError("isCorporate", "corporateFlag")
    if (isActive == null) error = error.appendNullableError("isActive", "activeFlag")
    if (error != null) {
      // The path is read after endObject, so it shows the reader position just past this object.
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    // These !! cannot throw, because any null among these values has already raised
    // JsonDataException above.
    return ResponseGetUserGroupInfo.GroupInfo(
        serviceType!!,
        internalCode!!,
        externalCode,
        name!!,
        detail!!,
        status!!,
        isCorporate!!,
        isNonMember,
        isActive!!
    )
  }

  /**
   * A null value is written as JSON null. isCorporatePayment is written under
   * corporatePaymentFlag, the key that fromJson reads into isNonMember.
   */
  override fun toJson(writer: JsonWriter, value: ResponseGetUserGroupInfo.GroupInfo?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject()
    writer.name("serviceType")
    responseServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("internalGroupCode")
    writer.value(value.internalCode)
    writer.name("externalGroupCode")
    writer.value(value.externalCode)
    writer.name("groupName")
    writer.value(value.name)
    writer.name("groupDetail")
    writer.value(value.detail)
    writer.name("groupStatus")
    groupStatusAdapter.toJson(writer, value.status)
    writer.name("corporateFlag")
    writer.value(value.isCorporate)
    writer.name("corporatePaymentFlag")
    writer.value(value.isCorporatePayment)
    writer.name("activeFlag")
    writer.value(value.isActive)
    writer.endObject()
  }
}
