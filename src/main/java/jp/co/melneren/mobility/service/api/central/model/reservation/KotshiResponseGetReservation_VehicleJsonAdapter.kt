/*
 * Converts ResponseGetReservation.Vehicle to and from a JSON object using Moshi's streaming reader
 * and writer. fromJson reads the object once, matching each key by its index in options and
 * storing the value in a local for that property. It then checks that the ten required strings and
 * three required ints were seen, and either throws one JsonDataException naming every missing key
 * or builds the Vehicle. toJson writes all 26 properties back under the same names, in the same
 * order. The only field is the fixed options table, so no state carries over from one call to the
 * next.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * The name passed to NamedJsonAdapter is what the adapter's toString reports, which makes it
 * readable in Moshi error messages.
 */
class KotshiResponseGetReservation_VehicleJsonAdapter : NamedJsonAdapter<ResponseGetReservation.Vehicle>(
    "KotshiJsonAdapter(ResponseGetReservation.Vehicle)") {

    /**
     * The position of each name here is the number that selectName returns, so the when branches
     * in fromJson depend on this order. Inserting or reordering a name shifts every later index
     * and sends values into the wrong locals unless the branches are renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleCategoryId", "vehicleCategoryName", "vehicleClassId", "vehicleClassName", "vehicleModelId", "vehicleModelName", "vehicleImageUrl", "displacement", "fuelEconomy", "size", "capacity", "vehicleId", "lendingPeriod", "maxReservationTime", "reservablePeriod", "reservableMinutes", "licencePlace", "licenceGroupNo", "licenceKana", "licenceSerialNo", "chargeLevel", "chargeUpdateDate", "fuelLevel", "fuelUpdateDate", "avpStatus", "notes")
    /**
     * Returns null only for a top-level JSON null. For an object, fields come in any order and
     * unknown keys are ignored. A required key that is absent or set to null causes a
     * JsonDataException instead of a Vehicle.
     */
    override fun fromJson(reader: JsonReader): ResponseGetReservation.Vehicle? {
        // A JSON null for the whole value is consumed and returned as null before beginObject, so
        // a null field of this type in a parent object does not fail.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Every string local starts as null, and null means "not seen". The post-loop checks test
        // this for the required strings.
        var vehicleCategoryId : String? = null
        var vehicleCategoryName : String? = null
        var vehicleClassId : String? = null
        var vehicleClassName : String? = null
        var vehicleModelId : String? = null
        var vehicleModelName : String? = null
        var vehicleImageUrl : String? = null
        var displacement : String? = null
        var fuelEconomy : String? = null
        var size : String? = null
        // Primitive Int locals cannot use null to mean "not seen", so a _set flag records
        // presence. For example, {"capacity":0} sets capacity_set and passes with 0, while an
        // object without capacity fails even though the local also holds 0.
        var capacity: Int = 0
        var capacity_set: Boolean = false
        var vehicleId : String? = null
        var lendingPeriod: Int = 0
        var lendingPeriod_set: Boolean = false
        // Nullable Int properties such as maxReservationTime need no flag. They stay null when the
        // key is absent or null and are passed to the constructor that way.
        var maxReservationTime : Int? = null
        var reservablePeriod: Int = 0
        var reservablePeriod_set: Boolean = false
        var reservableMinutes : Int? = null
        var licencePlace : String? = null
        var licenceGroupNo : String? = null
        var licenceKana : String? = null
        var licenceSerialNo : String? = null
        var chargeLevel : Int? = null
        var chargeUpdateDate : String? = null
        var fuelLevel : Int? = null
        var fuelUpdateDate : String? = null
        var avpStatus : Int? = null
        var notes : String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // selectName matches the next key against options without allocating a string where it
            // can. It returns -1 for any name not in the table.
            when (reader.selectName(options) ) {
                0 -> {
                    // An explicit null is skipped and treated the same as an absent key. A
                    // required field sent as null therefore fails the checks below, and an
                    // optional one stays null. If a key repeats, a later null leaves the earlier
                    // value in place: {"size":"S","size":null} keeps "S".
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    // If a key appears twice with non-null values, the last one wins because each
                    // branch simply overwrites its local.
                    vehicleCategoryId = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    vehicleCategoryName = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    vehicleClassId = reader.nextString()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    vehicleClassName = reader.nextString()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    vehicleModelId = reader.nextString()
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    vehicleModelName = reader.nextString()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    vehicleImageUrl = reader.nextString()
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    displacement = reader.nextString()
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    fuelEconomy = reader.nextString()
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    size = reader.nextString()
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    // The flag is set before reading. If nextInt throws on a non-numeric value,
                    // the whole call fails anyway, so the flag is never left set on a half-read
                    // value.
                    capacity_set = true
                    // Moshi's nextInt also accepts a quoted integer such as "5". A value that is
                    // not an integer makes it throw, which ends fromJson.
                    capacity = reader.nextInt()
                }
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    // vehicleId is read like the required strings, but it has no null check after
                    // the loop. It may be missing, and it passes to the constructor as null.
                    vehicleId = reader.nextString()
                }
                12 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    lendingPeriod_set = true
                    lendingPeriod = reader.nextInt()
                }
                13 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    maxReservationTime = reader.nextInt()
                }
                14 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    reservablePeriod_set = true
                    reservablePeriod = reader.nextInt()
                }
                15 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    reservableMinutes = reader.nextInt()
                }
                16 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    licencePlace = reader.nextString()
                }
                17 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    licenceGroupNo = reader.nextString()
                }
                18 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    licenceKana = reader.nextString()
                }
                19 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    licenceSerialNo = reader.nextString()
                }
                20 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    chargeLevel = reader.nextInt()
                }
                21 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    chargeUpdateDate = reader.nextString()
                }
                22 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    fuelLevel = reader.nextInt()
                }
                23 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    fuelUpdateDate = reader.nextString()
                }
                24 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    avpStatus = reader.nextInt()
                }
                25 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    notes = reader.nextString()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue drop the unknown key and its whole value,
                    // including nested objects or arrays, so the loop stays aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader moves past the closing brace before the
        // path is read for any error message.
        reader.endObject()
        // result stays null while nothing is missing. Each appendNullableError call adds another
        // field name to it, so a single exception lists every missing key, not only the first.
        var result: StringBuilder? = null
        if (vehicleCategoryId == null) {
            result = result.appendNullableError("vehicleCategoryId")
        }
        if (vehicleCategoryName == null) {
            result = result.appendNullableError("vehicleCategoryName")
        }
        if (vehicleClassId == null) {
            result = result.appendNullableError("vehicleClassId")
        }
        if (vehicleClassName == null) {
            result = result.appendNullableError("vehicleClassName")
        }
        if (vehicleModelId == null) {
            result = result.appendNullableError("vehicleModelId")
        }
        if (vehicleModelName == null) {
            result = result.appendNullableError("vehicleModelName")
        }
        if (vehicleImageUrl == null) {
            result = result.appendNullableError("vehicleImageUrl")
        }
        if (displacement == null) {
            result = result.appendNullableError("displacement")
        }
        if (fuelEconomy == null) {
            result = result.appendNullableError("fuelEconomy")
        }
        if (size == null) {
            result = result.appendNullableError("size")
        }
        // The three required ints are checked with their flags, not their values, because 0 is a
        // valid value.
        if (!capacity_set) {
            result = result.appendNullableError("capacity")
        }
        if (!lendingPeriod_set) {
            result = result.appendNullableError("lendingPeriod")
        }
        if (!reservablePeriod_set) {
            result = result.appendNullableError("reservablePeriod")
        }
        // With two missing keys, the message names both fields and ends with " (at path " plus the
        // reader's current path and ")".
        if (result != null) {
            throw com.squareup.moshi.JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // The !! operators cannot fail here because each of the ten values was checked for null
        // above. Optional values go through unchanged, including null.
        return ResponseGetReservation.Vehicle(vehicleCategoryId!!, vehicleCategoryName!!, vehicleClassId!!, vehicleClassName!!, vehicleModelId!!, vehicleModelName!!, vehicleImageUrl!!, displacement!!, fuelEconomy!!, size!!, capacity, vehicleId, lendingPeriod, maxReservationTime, reservablePeriod, reservableMinutes, licencePlace, licenceGroupNo, licenceKana, licenceSerialNo, chargeLevel, chargeUpdateDate, fuelLevel, fuelUpdateDate, avpStatus, notes)
    }

    /**
     * A null Vehicle is written as a JSON null. Otherwise each property is written by name, in the
     * same order as options.
     */
    override fun toJson(writer: JsonWriter, value: ResponseGetReservation.Vehicle?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("vehicleCategoryId")
        // A null optional property is passed to writer.value as null. Whether it appears as a null
        // or is left out along with its name depends on the writer's serializeNulls setting.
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
        // capacity, lendingPeriod and reservablePeriod are non-null Ints, so they are always
        // written as numbers, and a 0 round-trips as 0.
        writer.value(value.capacity)
        writer.name("vehicleId")
        writer.value(value.vehicleId)
        writer.name("lendingPeriod")
        writer.value(value.lendingPeriod)
        writer.name("maxReservationTime")
        writer.value(value.maxReservationTime)
        writer.name("reservablePeriod")
        writer.value(value.reservablePeriod)
        writer.name("reservableMinutes")
        writer.value(value.reservableMinutes)
        writer.name("licencePlace")
        writer.value(value.licencePlace)
        writer.name("licenceGroupNo")
        writer.value(value.licenceGroupNo)
        writer.name("licenceKana")
        writer.value(value.licenceKana)
        writer.name("licenceSerialNo")
        writer.value(value.licenceSerialNo)
        writer.name("chargeLevel")
        writer.value(value.chargeLevel)
        writer.name("chargeUpdateDate")
        writer.value(value.chargeUpdateDate)
        writer.name("fuelLevel")
        writer.value(value.fuelLevel)
        writer.name("fuelUpdateDate")
        writer.value(value.fuelUpdateDate)
        writer.name("avpStatus")
        writer.value(value.avpStatus)
        writer.name("notes")
        writer.value(value.notes)
        writer.endObject()
    }
}
