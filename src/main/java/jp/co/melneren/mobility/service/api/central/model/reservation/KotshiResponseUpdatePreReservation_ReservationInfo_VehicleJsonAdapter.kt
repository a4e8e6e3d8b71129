/*
 * Converts `ResponseUpdatePreReservation.ReservationInfo.Vehicle` to and from JSON with Moshi's
 * streaming reader and writer. `fromJson` matches each JSON name to a local variable by its index
 * in `options`. It skips null values and unknown names. After the object closes, it checks that
 * the ten string fields and `capacity` are present, then builds the immutable value. `toJson`
 * writes all seventeen names in the same fixed order, taking each value straight from the object.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseUpdatePreReservation_ReservationInfo_VehicleJsonAdapter : NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Vehicle>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.Vehicle)") {
  /**
   * Each name's position in this list is the index that `selectName` returns, so it must line up
   * with the `when` branches 0–16; inserting or reordering a name shifts every later branch onto
   * the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleCategoryId", "vehicleCategoryName", "vehicleClassId", "vehicleClassName", "vehicleModelId", "vehicleModelName", "vehicleImageUrl", "displacement", "fuelEconomy", "size", "capacity", "vehicleId", "licencePlace", "licenceGroupNo", "licenceKana", "licenceSerialNo", "notes")

  /**
   * Returns null for a JSON null and otherwise requires an object. Each field is read at most once
   * per occurrence, and a repeated key overwrites the earlier value unless the repeat is null.
   * Missing required fields are reported together in one `JsonDataException`.
   */
  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.Vehicle? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var vehicleCategoryId: String? = null
    var vehicleCategoryName: String? = null
    var vehicleClassId: String? = null
    var vehicleClassName: String? = null
    var vehicleModelId: String? = null
    var vehicleModelName: String? = null
    var vehicleImageUrl: String? = null
    var displacement: String? = null
    var fuelEconomy: String? = null
    var size: String? = null
    // `capacity` is a primitive `Int`, so its 0 default cannot mean "absent". The `capacity_isSet`
    // flag records whether a non-null number was read: `{"capacity":0}` sets it to true, while an
    // absent or null `capacity` leaves it false and raises an error below.
    var capacity: Int = 0
    var capacity_isSet: Boolean = false
    var vehicleId: String? = null
    var licencePlace: String? = null
    var licenceGroupNo: String? = null
    var licenceKana: String? = null
    var licenceSerialNo: String? = null
    var notes: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is consumed and the loop moves on to the next name, leaving the variable
          // as it was. So an explicit null on a required field is reported as missing, and a later
          // null never erases an earlier value.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleCategoryId = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleCategoryName = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleClassId = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleClassName = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleModelId = reader.nextString()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleModelName = reader.nextString()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleImageUrl = reader.nextString()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          displacement = reader.nextString()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          fuelEconomy = reader.nextString()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          size = reader.nextString()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          // `nextInt` throws when the value cannot be read as an `Int`, for example a fraction, so
          // a malformed capacity fails here rather than at the missing-field check.
          capacity = reader.nextInt()
            capacity_isSet = true;
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          vehicleId = reader.nextString()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          licencePlace = reader.nextString()
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          licenceGroupNo = reader.nextString()
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          licenceKana = reader.nextString()
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          licenceSerialNo = reader.nextString()
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          notes = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // `selectName` returns -1 without consuming the name, so both the name and its whole
          // value, including nested objects or arrays, must be skipped to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // `error` stays null until the first missing field. `appendNullableError` then starts or
    // extends the message, so a payload lacking both `size` and `capacity` names both in one
    // exception.
    var error: StringBuilder? = null
    if (vehicleCategoryId == null)
      error = error.appendNullableError("vehicleCategoryId")
    if (vehicleCategoryName == null)
      error = error.appendNullableError("vehicleCategoryName")
    if (vehicleClassId == null)
      error = error.appendNullableError("vehicleClassId")
    if (vehicleClassName == null)
      error = error.appendNullableError("vehicleClassName")
    if (vehicleModelId == null)
      error = error.appendNullableError("vehicleModelId")
    if (vehicleModelName == null)
      error = error.appendNullableError("vehicleModelName")
    if (vehicleImageUrl == null)
      error = error.appendNullableError("vehicleImageUrl")
    if (displacement == null)
      error = error.appendNullableError("displacement")
    if (fuelEconomy == null)
      error = error.appendNullableError("fuelEconomy")
    if (size == null)
      error = error.appendNullableError("size")
    if (!capacity_isSet)
      error = error.appendNullableError("capacity")
    if (error != null)
      // The path is read after `endObject`, so it points at the vehicle object as a whole.
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    // The `!!` checks cannot fail because every required variable was checked above. The last six
    // fields have no check and may reach the constructor as null.
    return ResponseUpdatePreReservation.ReservationInfo.Vehicle(vehicleCategoryId!!, vehicleCategoryName!!, vehicleClassId!!, vehicleClassName!!, vehicleModelId!!, vehicleModelName!!, vehicleImageUrl!!, displacement!!, fuelEconomy!!, size!!, capacity, vehicleId, licencePlace, licenceGroupNo, licenceKana, licenceSerialNo, notes)
  }

  /**
   * Writes a null token for a null value. Otherwise every field is written under the same names
   * that `fromJson` accepts, so the output reads back through this adapter.
   */
  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.Vehicle?) {
    if (value == null) { writer.nullValue(); return }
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
        // The `Int` is widened to `Long` to use the writer's numeric `value` overload; the number
        // itself is unchanged.
        writer.value(value.capacity.toLong())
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
