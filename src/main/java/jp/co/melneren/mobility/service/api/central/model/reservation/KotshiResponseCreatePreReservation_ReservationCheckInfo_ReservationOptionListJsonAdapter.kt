/*
 * Converts the option-list part of a pre-reservation check response, which holds two lists of
 * option-ID entries. The Moshi instance given to the constructor builds one list adapter per
 * element type, and both fromJson and toJson delegate each list to it. Both lists are required, so
 * fromJson fails when either one ends up null. Because the adapters are looked up once in the
 * constructor, one instance of this class should be reused rather than built per call.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class KotshiResponseCreatePreReservation_ReservationCheckInfo_ReservationOptionListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList)") {
  /**
   * Types.newParameterizedType describes List of the element type, so Moshi returns an adapter for
   * the whole JSON array. How each element is parsed depends on the adapter Moshi resolves for
   * that element type.
   */
  private val responseCreatePreReservationReservationCheckInfoReservationOptionListResponseVehicleOptionIdListListAdapter: JsonAdapter<List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList::class.java))

  private val responseCreatePreReservationReservationCheckInfoReservationOptionListResponseVehicleClassOptionIdListListAdapter: JsonAdapter<List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList::class.java))

  /**
   * The index of each key here decides which list adapter receives its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleOptionIdList",
      "vehicleClassOptionIdList")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList?
      {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the whole object yields null without opening it.
      return reader.nextNull()
    }
    reader.beginObject()

    var vehicleOptionIdList: List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList>? =
        null

    var vehicleClassOptionIdList: List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList>?
        = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The whole array is handed to the list adapter. If that adapter returns null for a JSON
        // null, the field is then reported as missing.
        0 -> vehicleOptionIdList =
            responseCreatePreReservationReservationCheckInfoReservationOptionListResponseVehicleOptionIdListListAdapter.fromJson(reader)
        1 -> vehicleClassOptionIdList =
            responseCreatePreReservationReservationCheckInfoReservationOptionListResponseVehicleClassOptionIdListListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // An empty array still counts as present, and only an absent key or a null result is reported.
    if (vehicleOptionIdList == null) {
      result = result.appendNullableError("vehicleOptionIdList")
    }
    if (vehicleClassOptionIdList == null) {
      result = result.appendNullableError("vehicleClassOptionIdList")
    }
    // If both keys are missing, one exception names both of them and the reader's path.
    if (result != null) {
      throw JsonDataException(result.append(" (at path ${reader.path})").toString())
    }
    // Both lists are known to be non-null here, because the check above threw otherwise.
    return ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList(vehicleOptionIdList!!,
        vehicleClassOptionIdList!!)
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList?) {
    // A null value is written as JSON null.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vehicleOptionIdList")
    // Each list goes back through the same adapter that read it, so element encoding matches in
    // both directions.
    responseCreatePreReservationReservationCheckInfoReservationOptionListResponseVehicleOptionIdListListAdapter.toJson(writer,
        value.vehicleOptionIdList)
    writer.name("vehicleClassOptionIdList")
    responseCreatePreReservationReservationCheckInfoReservationOptionListResponseVehicleClassOptionIdListListAdapter.toJson(writer,
        value.vehicleClassOptionIdList)
    writer.endObject()
  }
}
