/*
 * Maps one vehicle model entry of a car-model search response to and from Model. It covers six
 * scalar keys and no nested objects, so the adapter needs no Moshi instance. fromJson reads keys
 * in any order into locals and skips explicit nulls and unknown keys. It then requires sortKey,
 * vehicleModelId and vehicleModelName, while vehicleImageUrl, capacity and notes stay optional.
 * toJson writes all six keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseSearchCarModelList_Vehicle_Category_VehicleClass_ModelJsonAdapter() : NamedJsonAdapter<ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model>("KotshiJsonAdapter(ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model)") {

  /**
   * The positions in this list are the numbers matched in fromJson: sortKey is 0 and notes is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleModelId", "vehicleModelName", "vehicleImageUrl", "capacity", "notes")

  override fun fromJson(reader: JsonReader): ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errors: StringBuilder? = null


    reader.beginObject()

    // bit 0x1 is set once sortKey has been read
    var presents: Int = 0
    var _sortKey: Int = 0
    var _id: String? = null
    var _name: String? = null
    var _imgUrl: String? = null
    var _capacity: Int? = null
    var _notes: String? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null sortKey leaves the presents bit unset, so it counts as missing, just like an
        // absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _sortKey = reader.nextInt()
            presents = presents or 0x1
          }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _id = reader.nextString()
          }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _name = reader.nextString()
          }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _imgUrl = reader.nextString()
          }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // capacity is read with nextInt, so a fractional or out-of-range number throws and is
            // not rounded.
            _capacity = reader.nextInt()
          }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _notes = reader.nextString()
          }
      }
    }


    reader.endObject()

    // Only the three required fields are checked. For example, an object with just a sortKey of 3
    // fails with one message that names both id and name.
    if (presents and 0x1 == 0) {
      errors = errors.appendNullableError("sortKey")
    }

    if (_id == null) {
      errors = errors.appendNullableError("id", "vehicleModelId")
    }

    if (_name == null) {
      errors = errors.appendNullableError("name", "vehicleModelName")
    }


    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }



    // Optional values pass through unchanged, so a missing imgUrl, capacity or notes becomes null
    // in the Model.
    val result = ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model(
        _sortKey!!,
        _id!!,
        _name!!,
        _imgUrl,
        _capacity,
        _notes
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value: ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model?) {
    if (value == null) {
      writer.nullValue()
      return
    }


    writer.beginObject()
    writer.name("sortKey")
    writer.value(value.sortKey)
    writer.name("vehicleModelId")
    writer.value(value.id)
    writer.name("vehicleModelName")
    writer.value(value.name)
    writer.name("vehicleImageUrl")
    // A null optional field is written as a JSON null, and whether its key then appears depends on
    // the writer's serializeNulls setting.
    writer.value(value.imgUrl)
    writer.name("capacity")
    writer.value(value.capacity)
    writer.name("notes")
    writer.value(value.notes)

    writer.endObject()
  }
}
