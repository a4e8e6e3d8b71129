/*
 * Converts the ResOption record, which holds two lists of vehicle options, between JSON and its
 * Kotlin form. Element handling is delegated to two list adapters that Moshi resolves once at
 * construction. This adapter only routes each key to the matching list adapter and back. fromJson
 * collects both lists, then rejects the object if either is absent or null, naming every missing
 * key in one exception. toJson always writes both keys with their lists.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Uses the Moshi instance only in the constructor, to look up the list adapters; the element
 * adapters come from whatever that instance has registered.
 */
class KotshiResponseUpdatePreReservation_ReservationInfo_ResOptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.ResOption>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.ResOption)") {

    /**
     * Requested as List<VehicleOption> via Types.newParameterizedType so Moshi chooses an adapter
     * for the element type rather than for a raw List.
     */
    private val responseUpdatePreReservationReservationInfoResOptionVehicleOptionListAdapter: JsonAdapter<List<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption>> =
      moshi.adapter<List<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption>>(Types.newParameterizedType(List::class.java, ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption::class.java))

    private val responseUpdatePreReservationReservationInfoResOptionVehicleClassOptionListAdapter: JsonAdapter<List<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption>> =
      moshi.adapter<List<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption>>(Types.newParameterizedType(List::class.java, ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption::class.java))

    /**
     * Index 0 is vehicleOptionIdList and 1 is vehicleClassOptionIdList; the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("vehicleOptionIdList", "vehicleClassOptionIdList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.ResOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var vehicleOptionIdList: List<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption>? = null
        var vehicleClassOptionIdList: List<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the scalar adapters, there is no null check here. The token, null
                // included, is handed to the list adapter, and a null result is caught by the
                // check after the loop.
                0 -> {
                    // 'vehicleOptionIdList' json field
                    vehicleOptionIdList = responseUpdatePreReservationReservationInfoResOptionVehicleOptionListAdapter.fromJson(reader)
                }
                1 -> {
                    // 'vehicleClassOptionIdList' json field
                    vehicleClassOptionIdList = responseUpdatePreReservationReservationInfoResOptionVehicleClassOptionListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are both skipped so the loop stays on key
                    // positions.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StringBuilder? = null
        // Example: {"vehicleOptionIdList":[]} leaves the class list null, so one error naming
        // vehicleClassOptionIdList is thrown; an empty array is accepted, since only null is
        // rejected.
        if (vehicleOptionIdList == null) {
            result = result.appendNullableError("vehicleOptionIdList")
        }
        if (vehicleClassOptionIdList == null) {
            result = result.appendNullableError("vehicleClassOptionIdList")
        }
        if (result != null) {
            throw JsonDataException(
              result.append(" (at path ").append(reader.path).append(')').toString()
            )
        }
        // The !! operators cannot throw here because any null list has already caused the
        // exception above.
        return ResponseUpdatePreReservation.ReservationInfo.ResOption(
          vehicleOptionIdList = vehicleOptionIdList!!,
          vehicleClassOptionIdList = vehicleClassOptionIdList!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      value: ResponseUpdatePreReservation.ReservationInfo.ResOption?
    ) {
        if (value == null) {
            // A null ResOption becomes a JSON null.
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("vehicleOptionIdList")
        // Each list is written through the same adapter used for reading, so the element format
        // matches what fromJson expects.
        responseUpdatePreReservationReservationInfoResOptionVehicleOptionListAdapter.toJson(writer,
          value.vehicleOptionIdList)
        writer.name("vehicleClassOptionIdList")
        responseUpdatePreReservationReservationInfoResOptionVehicleClassOptionListAdapter.toJson(
          writer, value.vehicleClassOptionIdList)
        writer.endObject()
    }
}
