/*
 * Reads and writes a vehicle class option condition in which all four keys are required, including
 * the integer fields sortKey and noReserveRestriction. Those fields are plain Int, so absence
 * cannot be tracked with null. Instead, each has a companion Set flag that becomes true only after
 * a non-null number is read. After the object closes, every unset integer and every null string is
 * added to one JsonDataException message along with the reader path.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class VehicleClassOptionConditionJsonAdapter :
    NamedJsonAdapter<MasterData.SearchCondition.VehicleClassOptionCondition>("KotshiJsonAdapter(MasterData.SearchCondition.VehicleClassOptionCondition)") {
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "noReserveRestriction")

  override fun fromJson(reader: JsonReader): MasterData.SearchCondition.VehicleClassOptionCondition? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _missingProperties: StringBuilder? = null
    return with(reader) {
      beginObject()
      // Zero is only a placeholder for the non-null type. sortKeySet, not this value, decides
      // whether the key was present, so a real 0 in the JSON is still accepted.
      var sortKey: Int = 0
      var sortKeySet: Boolean = false
      var optionId: String? = null
      var optionName: String? = null
      var noReserveRestriction: Int = 0
      var noReserveRestrictionSet: Boolean = false
      while (hasNext()) {
        when (selectName(options)) {
          // A JSON null skips the value without setting sortKeySet, so "sortKey":null fails the
          // same way as an absent key.
          0 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            sortKey = nextInt()
            sortKeySet = true
          }
          1 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            optionId = nextString()
          }
          2 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            optionName = nextString()
          }
          3 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            noReserveRestriction = nextInt()
            noReserveRestrictionSet = true
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // All four checks run before the throw, so an empty object {} yields one message naming all
      // four keys.
      if (!sortKeySet) {
        _missingProperties = _missingProperties.appendNullableError("sortKey")
      }
      if (optionId == null) {
        _missingProperties = _missingProperties.appendNullableError("optionId")
      }
      if (optionName == null) {
        _missingProperties = _missingProperties.appendNullableError("optionName")
      }
      if (!noReserveRestrictionSet) {
        _missingProperties = _missingProperties.appendNullableError("noReserveRestriction")
      }
      if (_missingProperties != null) {
        throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
      }
      // At this point both flags are true and both strings are non-null, so these assertions hold.
      MasterData.SearchCondition.VehicleClassOptionCondition(sortKey = sortKey, optionId = optionId!!,
          optionName = optionName!!, noReserveRestriction = noReserveRestriction)
    }
  }

  override fun toJson(writer: JsonWriter, value: MasterData.SearchCondition.VehicleClassOptionCondition?) {
    if (value == null) {
      writer.nullValue()
    } else {
    with(writer) {
      beginObject()
      writer.name("sortKey")
      writer.value(value!!.sortKey)
      writer.name("optionId")
      writer.value(value!!.optionId)
      writer.name("optionName")
      writer.value(value!!.optionName)
      writer.name("noReserveRestriction")
      // The two integers are always present in the output, because the type gives them no null
      // state.
      writer.value(value!!.noReserveRestriction)
      endObject()
    }
    }
  }
}
