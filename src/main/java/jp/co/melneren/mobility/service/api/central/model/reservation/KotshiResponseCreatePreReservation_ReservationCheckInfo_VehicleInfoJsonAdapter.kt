/*
 * Converts JSON objects to and from VehicleInfo values, which have seventeen fields. Eleven are
 * required: ten strings and the integer capacity. The other six, vehicleId, the four licence
 * fields and notes, may be absent or null and reach the constructor as null. fromJson reads keys
 * in any order into local variables, skips unknown keys, then checks only the required fields and
 * reports every missing one in a single JsonDataException that includes the reader's path. toJson
 * writes all seventeen keys in a fixed order, optional ones included.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseCreatePreReservation_ReservationCheckInfo_VehicleInfoJsonAdapter : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo)") {

  /**
   * The position of each name here is the branch number in fromJson: "capacity" is at index 10, so
   * its value is read in branch 10, and "notes" at index 16 is read in branch 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleCategoryId", "vehicleCategoryName", "vehicleClassId", "vehicleClassName", "vehicleModelId", "vehicleModelName", "vehicleImageUrl", "displacement", "fuelEconomy", "size", "capacity", "vehicleId", "licencePlace", "licenceGroupNo", "licenceKana", "licenceSerialNo", "notes")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var vehicleCategoryId: kotlin.String? = null
    var vehicleCategoryName: kotlin.String? = null
    var vehicleClassId: kotlin.String? = null
    var vehicleClassName: kotlin.String? = null
    var vehicleModelId: kotlin.String? = null
    var vehicleModelName: kotlin.String? = null
    var vehicleImageUrl: kotlin.String? = null
    var displacement: kotlin.String? = null
    var fuelEconomy: kotlin.String? = null
    var size: kotlin.String? = null
    // capacity cannot use null as its marker because it is an Int starting at 0, so capacityDone
    // records whether a number was read; "capacity": 0 is accepted, but an absent key is not.
    var capacity: kotlin.Int = 0
    var capacityDone: kotlin.Boolean = false
    // These six optional fields stay null when their key is absent or null, and no check after the
    // loop looks at them.
    var vehicleId: kotlin.String? = null
    var licencePlace: kotlin.String? = null
    var licenceGroupNo: kotlin.String? = null
    var licenceKana: kotlin.String? = null
    var licenceSerialNo: kotlin.String? = null
    var notes: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Every branch skips a JSON null rather than reading it, so an explicit null leaves the
          // field unset and a required field then fails the check below.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleCategoryId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleCategoryName = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleClassId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleClassName = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleModelId = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleModelName = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleImageUrl = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            displacement = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fuelEconomy = reader.nextString()
          }
        }
        9 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            size = reader.nextString()
          }
        }
        10 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws a JsonDataException if the value cannot be read as an Int, for
            // example 4.5 or a number beyond the Int range.
            capacity = reader.nextInt()
            capacityDone = true
          }
        }
        11 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleId = reader.nextString()
          }
        }
        12 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            licencePlace = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            licenceGroupNo = reader.nextString()
          }
        }
        14 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            licenceKana = reader.nextString()
          }
        }
        15 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            licenceSerialNo = reader.nextString()
          }
        }
        16 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            notes = reader.nextString()
          }
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so it and its value are skipped here to
          // reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the eleven required fields are checked here; a payload lacking, say, vehicleClassName
    // and capacity gets one exception listing both.
    var missingProperty: StringBuilder? = null
    if (vehicleCategoryId == null) {
      missingProperty = missingProperty.appendNullableError("vehicleCategoryId")
    }
    if (vehicleCategoryName == null) {
      missingProperty = missingProperty.appendNullableError("vehicleCategoryName")
    }
    if (vehicleClassId == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassId")
    }
    if (vehicleClassName == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassName")
    }
    if (vehicleModelId == null) {
      missingProperty = missingProperty.appendNullableError("vehicleModelId")
    }
    if (vehicleModelName == null) {
      missingProperty = missingProperty.appendNullableError("vehicleModelName")
    }
    if (vehicleImageUrl == null) {
      missingProperty = missingProperty.appendNullableError("vehicleImageUrl")
    }
    if (displacement == null) {
      missingProperty = missingProperty.appendNullableError("displacement")
    }
    if (fuelEconomy == null) {
      missingProperty = missingProperty.appendNullableError("fuelEconomy")
    }
    if (size == null) {
      missingProperty = missingProperty.appendNullableError("size")
    }
    if (capacityDone == false) {
      missingProperty = missingProperty.appendNullableError("capacity")
    }
    // The message is built from the names collected above plus the path of this object in the
    // whole document.
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The required fields use !!, which the checks above make sure cannot fail, while the optional
    // fields are passed on as they are, possibly null.
    return ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo(vehicleCategoryId = vehicleCategoryId!!, vehicleCategoryName = vehicleCategoryName!!, vehicleClassId = vehicleClassId!!, vehicleClassName = vehicleClassName!!, vehicleModelId = vehicleModelId!!, vehicleModelName = vehicleModelName!!, vehicleImageUrl = vehicleImageUrl!!, displacement = displacement!!, fuelEconomy = fuelEconomy!!, size = size!!, capacity = capacity, vehicleId = vehicleId, licencePlace = licencePlace, licenceGroupNo = licenceGroupNo, licenceKana = licenceKana, licenceSerialNo = licenceSerialNo, notes = notes)
  }

  /**
   * A null value becomes a JSON null. Otherwise the keys are written in the same order as the
   * options table.
   */
  override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vehicleCategoryId")
    writer.value(value.vehicleCategoryId)
    writer.name("vehicleCategoryName")
    writer.value(value.vehicleCategoryName)
    writer.name("vehicleClassId")
    writer.value(value.vehicleClassId)
    writer.name("vehicleClassName")
    writer.value(value.vehicleClassName)
    writer.name("vehicleModelId")
    writer.value(value.vehicleModelId)
    writer.name("vehicleModelName")
    writer.value(value.vehicleModelName)
    writer.name("vehicleImageUrl")
    writer.value(value.vehicleImageUrl)
    writer.name("displacement")
    writer.value(value.displacement)
    writer.name("fuelEconomy")
    writer.value(value.fuelEconomy)
    writer.name("size")
    writer.value(value.size)
    writer.name("capacity")
    writer.value(value.capacity)
    // The optional fields may be null and are passed straight to writer.value; how a null is
    // written then depends on the writer's serializeNulls setting.
    writer.name("vehicleId")
    writer.value(value.vehicleId)
    writer.name("licencePlace")
    writer.value(value.licencePlace)
    writer.name("licenceGroupNo")
    writer.value(value.licenceGroupNo)
    writer.name("licenceKana")
    writer.value(value.licenceKana)
    writer.name("licenceSerialNo")
    writer.value(value.licenceSerialNo)
    writer.name("notes")
    writer.value(value.notes)
    writer.endObject()
  }
}
