/*
 * Converts reservation options between a JSON object and ResponseGetReservation.ReservationOption.
 * The object holds two lists, and each list is read and written by a list adapter obtained from
 * the Moshi instance given to the constructor. The element types are handled by whatever adapters
 * that Moshi supplies. fromJson requires both lists and fails once if either is missing. toJson
 * always writes both keys.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for ResponseGetReservation.ReservationOption.
 */
class KotshiResponseGetReservation_ReservationOptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetReservation.ReservationOption>("KotshiJsonAdapter(ResponseGetReservation.ReservationOption)") {
    /**
     * The JSON keys end in IdList, while the Kotlin properties are named vehicleOptionList and
     * vehicleClassOptionList. Branch 0 handles vehicleOptionIdList and branch 1 handles
     * vehicleClassOptionIdList.
     */
    private val OPTIONS: JsonReader.Options =
        JsonReader.Options.of("vehicleOptionIdList", "vehicleClassOptionIdList")

    override fun fromJson(reader: JsonReader): ResponseGetReservation.ReservationOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // null here means the key was not seen or the list adapter returned null. An empty JSON
        // array gives an empty list, which passes the checks.
        var vehicleOptionList0: List<ResponseGetReservation.ReservationOption.VehicleOption>? = null
        var vehicleClassOptionList1: List<ResponseGetReservation.ReservationOption.VehicleClassOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The value, including a JSON null, is left entirely to the list adapter; this
                    // code performs no peek for null.
                    vehicleOptionList0 = ResponseGetReservationReservationOptionVehicleOptionListAdapter.fromJson(reader)
                }
                1 -> {
                    vehicleClassOptionList1 = ResponseGetReservationReservationOptionVehicleClassOptionListAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Collect every missing property, then fail once with the reader's path.
        var errorBuilder: StringBuilder? = null
        // If both keys are missing, one exception names both properties with their JSON keys,
        // followed by the reader path.
        if (vehicleOptionList0 == null) {
            errorBuilder = errorBuilder.appendNullableError("vehicleOptionList", "vehicleOptionIdList")
        }
        if (vehicleClassOptionList1 == null) {
            errorBuilder = errorBuilder.appendNullableError("vehicleClassOptionList", "vehicleClassOptionIdList")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! cannot throw, because both null cases already raised the exception above.
        return ResponseGetReservation.ReservationOption(
            vehicleOptionList = vehicleOptionList0!!,
            vehicleClassOptionList = vehicleClassOptionList1!!)
    }

    /**
     * The method writes each list through the same adapter used for reading, so elements serialize
     * the way Moshi's element adapters define.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseGetReservation.ReservationOption?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("vehicleOptionIdList")
        ResponseGetReservationReservationOptionVehicleOptionListAdapter.toJson(writer, value_.vehicleOptionList)
        writer.name("vehicleClassOptionIdList")
        ResponseGetReservationReservationOptionVehicleClassOptionListAdapter.toJson(writer, value_.vehicleClassOptionList)
        writer.endObject()
    }

    /**
     * This adapter and the one below are property initializers, so they run in the constructor
     * before fromJson or toJson can be called. Each is resolved from Moshi once per instance.
     */
    private val ResponseGetReservationReservationOptionVehicleOptionListAdapter: JsonAdapter<List<ResponseGetReservation.ReservationOption.VehicleOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseGetReservation.ReservationOption.VehicleOption::class.java))

    private val ResponseGetReservationReservationOptionVehicleClassOptionListAdapter: JsonAdapter<List<ResponseGetReservation.ReservationOption.VehicleClassOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseGetReservation.ReservationOption.VehicleClassOption::class.java))
}
