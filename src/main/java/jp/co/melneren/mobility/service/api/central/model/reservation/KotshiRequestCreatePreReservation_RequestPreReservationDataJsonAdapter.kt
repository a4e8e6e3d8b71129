/*
 * Converts between a JSON object and RequestCreatePreReservation.RequestPreReservationData,
 * reading strings and the boolean straight from the stream and handing serviceType, both dates and
 * both option lists to adapters fetched from the Moshi instance once, at construction. fromJson
 * gathers each known field into a nullable local, then checks the five required fields together
 * and throws one JsonDataException naming every missing field and the reader path. If all five are
 * present it builds the object, and a serviceType that was read is applied afterwards by copy, so
 * a missing one keeps the model's default. toJson writes all eleven names in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import org.threeten.bp.OffsetDateTime
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiRequestCreatePreReservation_RequestPreReservationDataJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<RequestCreatePreReservation.RequestPreReservationData>("KotshiJsonAdapter(RequestCreatePreReservation.RequestPreReservationData)")
{
    private val requestServiceTypeAdapter = moshi.adapter(RequestServiceType::class.javaObjectType)
    /**
     * The RequestJstOffsetDateTime qualifier makes Moshi return the OffsetDateTime adapter
     * registered for that annotation, not a plain one; both reservation dates go through this one
     * instance.
     */
    private val requestJstOffsetDateTimeOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, RequestJstOffsetDateTime::class.java)
    /**
     * The parameterized List type lets Moshi build a list adapter whose elements are read by
     * whatever adapter it resolves for VehicleOption; the next field does the same for
     * VehicleClassOption.
     */
    private val requestCreatePreReservationRequestPreReservationDataVehicleOptionListAdapter = moshi.adapter<List<RequestCreatePreReservation.RequestPreReservationData.VehicleOption>>(Types.newParameterizedType(List::class.java, RequestCreatePreReservation.RequestPreReservationData.VehicleOption::class.java))
    private val requestCreatePreReservationRequestPreReservationDataVehicleClassOptionListAdapter = moshi.adapter<List<RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption>>(Types.newParameterizedType(List::class.java, RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption::class.java))
    /**
     * selectName returns the position of a name in this list, so indices 0 to 10 in fromJson
     * depend on this exact order; inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "reservationStartDate", "reservationEndDate", "departureStationId", "arrivalStationId", "onewayFlag", "vehicleClassId", "vehicleModelId", "vehicleId", "vehicleOptionIdList", "vehicleClassOptionIdList")

    override fun fromJson(reader: JsonReader): RequestCreatePreReservation.RequestPreReservationData? {
        // A JSON null at this position yields a null result instead of an object, before
        // beginObject is called.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreatePreReservation.RequestPreReservationData>()
        }

        reader.beginObject()
        // Every local starts as null, so a field that is absent and a field sent as an explicit
        // null look the same to the checks below; if a key repeats, the later value overwrites the
        // earlier.
        var serviceType: RequestServiceType? = null
        var reservationStartDate: OffsetDateTime? = null
        var reservationEndDate: OffsetDateTime? = null
        var departureStationId: String? = null
        var arrivalStationId: String? = null
        var onewayFlag: Boolean? = null
        var vehicleClassId: String? = null
        var vehicleModelId: String? = null
        var vehicleId: String? = null
        var vehicleOptionIdList: List<RequestCreatePreReservation.RequestPreReservationData.VehicleOption>? = null
        var vehicleClassOptionIdList: List<RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption>? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                1 -> reservationStartDate = requestJstOffsetDateTimeOffsetDateTimeAdapter.fromJson(reader)
                2 -> reservationEndDate = requestJstOffsetDateTimeOffsetDateTimeAdapter.fromJson(reader)
                // An explicit null is consumed and the field stays null; for departureStationId
                // this then fails the required check, so {"departureStationId": null} is reported
                // as missing.
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else departureStationId = reader.nextString()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else arrivalStationId = reader.nextString()
                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else onewayFlag = reader.nextBoolean()
                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleClassId = reader.nextString()
                7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleModelId = reader.nextString()
                8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleId = reader.nextString()
                9 -> vehicleOptionIdList = requestCreatePreReservationRequestPreReservationDataVehicleOptionListAdapter.fromJson(reader)
                10 -> vehicleClassOptionIdList = requestCreatePreReservationRequestPreReservationDataVehicleClassOptionListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                var result: RequestCreatePreReservation.RequestPreReservationData? = null
        // Only these five are required; arrivalStationId, onewayFlag, the three vehicle ids and
        // serviceType may be absent and are passed on as null or left at their defaults.
        if (reservationStartDate == null
                || reservationEndDate == null
                || departureStationId == null
                || vehicleOptionIdList == null
                || vehicleClassOptionIdList == null) {
            // The builder starts as null and appendNullableError creates it on first use, so every
            // missing field is collected and one exception lists them all, e.g. with both dates
            // absent it names reservationStartDate and then reservationEndDate.
            var missingProperty: StringBuilder? = null
            
            if (reservationStartDate == null) {
                missingProperty = missingProperty.appendNullableError("reservationStartDate")
            }
            
            if (reservationEndDate == null) {
                missingProperty = missingProperty.appendNullableError("reservationEndDate")
            }
            
            if (departureStationId == null) {
                missingProperty = missingProperty.appendNullableError("departureStationId")
            }
            
            if (vehicleOptionIdList == null) {
                missingProperty = missingProperty.appendNullableError("vehicleOptionIdList")
            }
            
            if (vehicleClassOptionIdList == null) {
                missingProperty = missingProperty.appendNullableError("vehicleClassOptionIdList")
            }
            // The !! holds because this branch is entered only when at least one check above
            // appended a name; reader.path is read after endObject, so it points at this object's
            // place in the document.
            throw JsonDataException(missingProperty!!.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            // serviceType keeps its default here and is set afterwards.
            result = RequestCreatePreReservation.RequestPreReservationData(
                    reservationStartDate = reservationStartDate,
                    reservationEndDate = reservationEndDate,
                    departureStationId = departureStationId,
                    arrivalStationId = arrivalStationId,
                    onewayFlag = onewayFlag,
                    vehicleClassId = vehicleClassId,
                    vehicleModelId = vehicleModelId,
                    vehicleId = vehicleId,
                    vehicleOptionIdList = vehicleOptionIdList,
                    vehicleClassOptionIdList = vehicleClassOptionIdList)
        }
        
        // Only override this value if it was actually read of course.
        serviceType?.let { result = result!!.copy(serviceType = it) }

        // result is never null here because the other branch throws; a serviceType that was absent
        // or null leaves the constructor default in place.
        return result
    }

    /**
     * A null value is written as a JSON null rather than an empty object.
     */
    override fun toJson(writer: JsonWriter, value: RequestCreatePreReservation.RequestPreReservationData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Every name is written even when its value is null; whether such a null pair actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        
        writer.name("reservationStartDate")
        requestJstOffsetDateTimeOffsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
        
        writer.name("reservationEndDate")
        requestJstOffsetDateTimeOffsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
        
        writer.name("departureStationId")
        writer.value(value.departureStationId)
        
        writer.name("arrivalStationId")
        writer.value(value.arrivalStationId)
        
        writer.name("onewayFlag")
        writer.value(value.onewayFlag)
        
        writer.name("vehicleClassId")
        writer.value(value.vehicleClassId)
        
        writer.name("vehicleModelId")
        writer.value(value.vehicleModelId)
        
        writer.name("vehicleId")
        writer.value(value.vehicleId)
        
        writer.name("vehicleOptionIdList")
        requestCreatePreReservationRequestPreReservationDataVehicleOptionListAdapter.toJson(writer, value.vehicleOptionIdList)
        
        writer.name("vehicleClassOptionIdList")
        requestCreatePreReservationRequestPreReservationDataVehicleClassOptionListAdapter.toJson(writer, value.vehicleClassOptionIdList)
        
        writer.endObject()
    }
}
