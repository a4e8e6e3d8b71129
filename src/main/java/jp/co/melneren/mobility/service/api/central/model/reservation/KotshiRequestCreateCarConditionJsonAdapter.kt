/*
 * Converts RequestCreateCarCondition to and from JSON. The integer internalReservationId is read
 * directly, while vehicleCheckType, photoDataList and reportDescription are each handed to a Moshi
 * adapter obtained once in the constructor. fromJson stores what each branch returns, then fails
 * on an absent id, check type or photo list; reportDescription is left null when missing. toJson
 * writes all four names through the same delegates, so reading and writing a field share one
 * adapter.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.enumeration.reservation.VehicleCheckType
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestCreateCarConditionJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<RequestCreateCarCondition>("KotshiJsonAdapter(RequestCreateCarCondition)") { 
    /**
     * The delegate adapters are resolved from the Moshi instance when this adapter is built and
     * reused on every call. A type Moshi cannot handle therefore fails at construction rather than
     * in the middle of a parse.
     */
    private val vehicleCheckTypeAdapter: JsonAdapter<VehicleCheckType> =
        moshi.adapter(VehicleCheckType::class.javaObjectType)
    /**
     * Asks Moshi for a List<PhotoData> adapter, which reads the array and hands each element to
     * whatever adapter Moshi resolves for PhotoData.
     */
    private val requestCreateCarConditionPhotoDataListAdapter:
            JsonAdapter<List<RequestCreateCarCondition.PhotoData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RequestCreateCarCondition.PhotoData::class.javaObjectType))
    /**
     * The En2LineFeedString qualifier makes Moshi return the adapter registered for String under
     * that annotation. reportDescription goes through that qualified adapter instead of Moshi's
     * plain String handling.
     */
    private val en2LineFeedStringStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, En2LineFeedString::class.java)
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId",
        "vehicleCheckType", "photoDataList", "reportDescription")

    public override fun fromJson(reader: JsonReader): RequestCreateCarCondition? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreateCarCondition>()
        }

        reader.beginObject()
        var internalReservationIdIsSet = false

        var internalReservationId: Int = 0
        var vehicleCheckType: VehicleCheckType? = null
        var photoDataList: List<RequestCreateCarCondition.PhotoData>? = null
        var reportDescription: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        internalReservationId = reader.nextInt()
                        internalReservationIdIsSet = true
                    }
                }
                // There is no null check here: a JSON null is passed to the delegate, and if the
                // delegate yields null, the vehicleCheckType check below reports the field as
                // missing.
                1 -> {
                    vehicleCheckType = vehicleCheckTypeAdapter.fromJson(reader)
                }
                2 -> {
                    photoDataList = requestCreateCarConditionPhotoDataListAdapter.fromJson(reader)
                }
                // reportDescription has no presence check, so an absent key and a null result both
                // leave it null in the built object.
                3 -> {
                    reportDescription = en2LineFeedStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect every missing field before failing
        var errorBuilder: StringBuilder? = null
        // For example, an object holding only vehicleCheckType throws one exception that names
        // internalReservationId and photoDataList.
        if (!internalReservationIdIsSet) {
            errorBuilder = errorBuilder.appendNullableError("internalReservationId")
        }
        if (vehicleCheckType == null) {
            errorBuilder = errorBuilder.appendNullableError("vehicleCheckType")
        }
        if (photoDataList == null) {
            errorBuilder = errorBuilder.appendNullableError("photoDataList")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        val _result = RequestCreateCarCondition(
            internalReservationId = internalReservationId,
            vehicleCheckType = vehicleCheckType as VehicleCheckType,
            photoDataList = photoDataList as List<RequestCreateCarCondition.PhotoData>,
            reportDescription = reportDescription
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: RequestCreateCarCondition?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value_.internalReservationId)
        writer.name("vehicleCheckType")
        vehicleCheckTypeAdapter.toJson(writer, value_.vehicleCheckType)
        writer.name("photoDataList")
        requestCreateCarConditionPhotoDataListAdapter.toJson(writer, value_.photoDataList)
        // reportDescription may be null here, and how that null is written is left to the
        // qualified delegate.
        writer.name("reportDescription")
        en2LineFeedStringStringAdapter.toJson(writer, value_.reportDescription)
        writer.endObject()
    }
}
