/*
 * Converts between JSON objects and Vehicle values using Moshi's streaming reader and writer.
 * fromJson reads the keys in any order into local variables, matching each name against the
 * options table by position. After the object closes it checks that all eleven properties arrived
 * and throws one JsonDataException naming every absent one. The two list properties go to list
 * adapters taken once from the Moshi instance at construction, so that instance must be able to
 * build adapters for ImpInfo and VehicleOption. toJson writes the same eleven keys back in a fixed
 * order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch.Vehicle
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [ResponseCalendarFetch.Vehicle].
 */
class KotshiResponseCalendarFetch_VehicleJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<Vehicle>("KotshiJsonAdapter(ResponseCalendarFetch.Vehicle)") {
    private val responseCalendarFetchVehicleImpInfoListAdapter: JsonAdapter<List<Vehicle.ImpInfo>>
    private val responseCalendarFetchVehicleVehicleOptionListAdapter:
            JsonAdapter<List<Vehicle.VehicleOption>>
    /**
     * Each name's position here is the number matched in fromJson's when branches, so inserting or
     * reordering a name shifts every branch after it; for example "sortKey" is index 7 and
     * "vehicleId" index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "vehicleCategoryId",
            "vehicleCategoryName",
            "vehicleClassId",
            "vehicleClassName",
            "vehicleModelId",
            "vehicleModelName",
            "vehicleImageUrl",
            "sortKey",
            "vehicleId",
            "reserveImpInfo",
            "vehicleOptionConditionList")

    init {
        // MutableList::class.java is java.util.List at runtime, so the requested type is
        // List<ImpInfo> and Moshi supplies its collection adapter, which asks the same Moshi for
        // the element adapter.
        responseCalendarFetchVehicleImpInfoListAdapter = moshi.adapter<List<Vehicle.ImpInfo>>(
                Types.newParameterizedType(
                        MutableList::class.java,
                        Vehicle.ImpInfo::class.java))
        responseCalendarFetchVehicleVehicleOptionListAdapter = moshi.adapter<List<Vehicle.VehicleOption>>(
                Types.newParameterizedType(
                        MutableList::class.java,
                        Vehicle.VehicleOption::class.java))
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Vehicle? {
        // A JSON null for the whole object yields a null Vehicle instead of an error; nextNull
        // consumes the token.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var vehicleCategoryId: String? = null
        var vehicleCategoryName: String? = null
        var vehicleClassId: String? = null
        var vehicleClassName: String? = null
        var vehicleModelId: String? = null
        var vehicleModelName: String? = null
        var vehicleImageUrl: String? = null
        // sortKey is an Int with no null state, so this flag records whether a value arrived;
        // without it a missing key would look the same as 0.
        var sortKey_set = false
        var sortKey = 0
        var vehicleId: String? = null
        var reserveImpInfo: List<Vehicle.ImpInfo>? = null
        var vehicleOptionConditionList: List<Vehicle.VehicleOption>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, which is why
            // that branch skips the name before skipping its value; unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is consumed and leaves the variable null, so an explicit null is
                // reported the same as an absent key. If a key repeats, a later non-null value
                // overwrites an earlier one, but a later null does not clear it:
                // {"sortKey":3,"sortKey":null} keeps 3.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleCategoryId = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleCategoryName = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleClassId = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleClassName = reader.nextString()
                }
                4 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleModelId = reader.nextString()
                }
                5 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleModelName = reader.nextString()
                }
                6 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleImageUrl = reader.nextString()
                }
                7 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt throws JsonDataException for a number that is not a whole Int, such
                    // as 1.5 or a value beyond Int range.
                    sortKey = reader.nextInt()
                    sortKey_set = true
                }
                8 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vehicleId = reader.nextString()
                }
                // Unlike the string branches, this one has no null check; a JSON null goes to the
                // list adapter, and if that returns null the property is reported as missing
                // below.
                9 -> reserveImpInfo = responseCalendarFetchVehicleImpInfoListAdapter.fromJson(
                        reader)
                10 -> vehicleOptionConditionList = responseCalendarFetchVehicleVehicleOptionListAdapter
                        .fromJson(reader)
            }
        }
        reader.endObject()
        // The builder stays null while every property is present. Each appendNullableError call
        // returns a non-null builder holding the name, so a non-null builder afterwards means at
        // least one property was absent. The exception message then ends with the reader's path.
        // Example: an object with only vehicleId produces one exception naming the other ten.
        var builder: StringBuilder? = null
        if (vehicleCategoryId === null) {
            builder = builder.appendNullableError("vehicleCategoryId")
        }
        if (vehicleCategoryName === null) {
            builder = builder.appendNullableError("vehicleCategoryName")
        }
        if (vehicleClassId === null) {
            builder = builder.appendNullableError("vehicleClassId")
        }
        if (vehicleClassName === null) {
            builder = builder.appendNullableError("vehicleClassName")
        }
        if (vehicleModelId === null) {
            builder = builder.appendNullableError("vehicleModelId")
        }
        if (vehicleModelName === null) {
            builder = builder.appendNullableError("vehicleModelName")
        }
        if (vehicleImageUrl === null) {
            builder = builder.appendNullableError("vehicleImageUrl")
        }
        if (!sortKey_set) {
            builder = builder.appendNullableError("sortKey")
        }
        if (vehicleId === null) {
            builder = builder.appendNullableError("vehicleId")
        }
        if (reserveImpInfo === null) {
            builder = builder.appendNullableError("reserveImpInfo")
        }
        if (vehicleOptionConditionList === null) {
            builder = builder.appendNullableError("vehicleOptionConditionList")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path)
                    .append(')').toString())
        }
        // The !! assertions cannot fail here, because the checks above already threw for any null.
        return Vehicle(vehicleCategoryId!!, vehicleCategoryName!!, vehicleClassId!!,
                vehicleClassName!!, vehicleModelId!!, vehicleModelName!!, vehicleImageUrl!!,
                sortKey, vehicleId!!,
                reserveImpInfo!!, vehicleOptionConditionList!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Vehicle?) {
        if (value === null) {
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
        writer.name("sortKey")
        // JsonWriter has no Int overload, so the value is widened to Long; the number written is
        // unchanged.
        writer.value(value.sortKey.toLong())
        writer.name("vehicleId")
        writer.value(value.vehicleId)
        writer.name("reserveImpInfo")
        responseCalendarFetchVehicleImpInfoListAdapter.toJson(writer, value.reserveImpInfo)
        writer.name("vehicleOptionConditionList")
        responseCalendarFetchVehicleVehicleOptionListAdapter.toJson(writer,
                value.vehicleOptionConditionList)
        writer.endObject()
    }
}
