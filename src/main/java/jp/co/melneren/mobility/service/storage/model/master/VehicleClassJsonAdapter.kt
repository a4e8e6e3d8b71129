/*
 * Reads and writes one vehicle class with five keys: sortKey, vehicleClassId, vehicleClassName,
 * welcabFlag and onewayFlag. It needs no nested adapters, so it takes no Moshi instance. Only the
 * id and the name are required. sortKey and both flags stay null when they are missing or JSON
 * null, and a null flag stays distinct from false. For example, {"vehicleClassId":"A"} fails with
 * a message naming vehicleClassName, while adding that name lets it parse with the other three
 * fields null.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class VehicleClassJsonAdapter :
    NamedJsonAdapter<MasterData.SearchCondition.VehicleCategory.VehicleClass>("KotshiJsonAdapter(MasterData.SearchCondition.VehicleCategory.VehicleClass)") {
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleClassId", "vehicleClassName",
      "welcabFlag", "onewayFlag")

  override fun fromJson(reader: JsonReader): MasterData.SearchCondition.VehicleCategory.VehicleClass? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _missingProperties: StringBuilder? = null
    return with(reader) {
      beginObject()
      var sortKey: Int? = null
      var vehicleClassId: String? = null
      var vehicleClassName: String? = null
      var welcabFlag: Boolean? = null
      var onewayFlag: Boolean? = null
      while (hasNext()) {
        when (selectName(options)) {
          0 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            sortKey = nextInt()
          }
          1 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            vehicleClassId = nextString()
          }
          2 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            vehicleClassName = nextString()
          }
          // nextBoolean accepts only true or false, so a flag sent as a string or a number throws
          // instead of being converted.
          3 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            welcabFlag = nextBoolean()
          }
          4 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            onewayFlag = nextBoolean()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // sortKey, welcabFlag and onewayFlag are not checked, so they may remain null in the built
      // object.
      if (vehicleClassId == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleClassId")
      }
      if (vehicleClassName == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleClassName")
      }
      if (_missingProperties != null) {
        throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
      }
      MasterData.SearchCondition.VehicleCategory.VehicleClass(sortKey = sortKey, vehicleClassId =
          vehicleClassId!!, vehicleClassName = vehicleClassName!!, welcabFlag = welcabFlag, onewayFlag =
          onewayFlag)
    }
  }

  override fun toJson(writer: JsonWriter, value: MasterData.SearchCondition.VehicleCategory.VehicleClass?) {
    if (value == null) {
      writer.nullValue()
    } else {
    with(writer) {
      beginObject()
      writer.name("sortKey")
      writer.value(value!!.sortKey)
      writer.name("vehicleClassId")
      writer.value(value!!.vehicleClassId)
      writer.name("vehicleClassName")
      writer.value(value!!.vehicleClassName)
      writer.name("welcabFlag")
      // Null flags use the nullable Boolean overload, so a round trip keeps null instead of
      // turning it into false.
      writer.value(value!!.welcabFlag)
      writer.name("onewayFlag")
      writer.value(value!!.onewayFlag)
      endObject()
    }
    }
  }
}
