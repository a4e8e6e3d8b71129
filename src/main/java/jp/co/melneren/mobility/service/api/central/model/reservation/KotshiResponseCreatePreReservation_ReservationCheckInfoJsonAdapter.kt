/*
 * Converts the reservation-check part of a pre-reservation response between JSON and
 * ResponseCreatePreReservation.ReservationCheckInfo with Moshi. Reading walks the object once and
 * matches each key against a fixed name table. It hands each value to a nested adapter that Moshi
 * resolved when this adapter was built, and it skips unknown keys. Once the object is closed,
 * seven properties are checked for null, and every absent one is reported together in a single
 * JsonDataException. Only arrivalStation, preResGroupInfo and preResCreditCard may stay null.
 * Writing sends all ten properties through the same nested adapters, in table order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Each non-primitive property gets one delegate adapter, looked up once from the Moshi instance
 * here and reused by every fromJson and toJson call. The string passed to the base class is only
 * this adapter's display name.
 */
class KotshiResponseCreatePreReservation_ReservationCheckInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo)") {
    private val responseServiceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi.adapter(ResponseServiceType::class.javaObjectType)
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)
    private val responseCreatePreReservationReservationCheckInfoDepartureStationAdapter: JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation> = moshi.adapter(ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation::class.javaObjectType)
    private val responseCreatePreReservationReservationCheckInfoArrivalStationAdapter: JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation> = moshi.adapter(ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation::class.javaObjectType)
    private val responseCreatePreReservationReservationCheckInfoVehicleInfoAdapter: JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo> = moshi.adapter(ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo::class.javaObjectType)
    private val responseCreatePreReservationReservationCheckInfoPreResGroupInfoAdapter: JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo> = moshi.adapter(ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo::class.javaObjectType)
    private val responseCreatePreReservationReservationCheckInfoPreResCreditCardAdapter: JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard> = moshi.adapter(ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard::class.javaObjectType)
    /**
     * The parameterized List type makes Moshi return a collection adapter, which reads each
     * element with the adapter registered for ReservationOptionList.
     */
    private val responseCreatePreReservationReservationCheckInfoReservationOptionListListAdapter: JsonAdapter<List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList::class.javaObjectType))
    private val responseCreatePreReservationReservationCheckInfoChargeInfoAdapter: JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo> = moshi.adapter(ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo::class.javaObjectType)

    /**
     * A name's position in this table is the number selectName returns, and the when branches
     * below depend on it: "serviceType" is 0 and "chargeInfo" is 9. Adding or moving a name
     * without renumbering the branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "reservationStartDate", "reservationEndDate", "departureStation", "arrivalStation", "vehicleInfo", "preResGroupInfo", "preResCreditCard", "reservationOptionList", "chargeInfo")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo? {
        // A JSON null in place of the whole object gives a null result instead of an error.
        // nextNull consumes that token.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()

        // Every property starts as null, so after the loop a null means the key was absent or its
        // delegate returned null. Required properties are checked only after the whole object has
        // been read.
        var serviceType: ResponseServiceType? = null
        var reservationStartDate: OffsetDateTime? = null
        var reservationEndDate: OffsetDateTime? = null
        var departureStation: ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation? = null
        var arrivalStation: ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation? = null
        var vehicleInfo: ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo? = null
        var preResGroupInfo: ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo? = null
        var preResCreditCard: ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard? = null
        var reservationOptionList: List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList>? = null
        var chargeInfo: ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in the table gives -1. Both the name and its entire value,
                    // including any nested object or array, are consumed so that the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Values go to the delegates unchanged, so whether a JSON null is accepted
                    // depends on each delegate. If a key repeats, the last value overwrites the
                    // earlier one.
                    serviceType = responseServiceTypeAdapter.fromJson(reader)
                }

                1 -> {
                    reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
                }

                2 -> {
                    reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
                }

                3 -> {
                    departureStation = responseCreatePreReservationReservationCheckInfoDepartureStationAdapter.fromJson(reader)
                }

                4 -> {
                    arrivalStation = responseCreatePreReservationReservationCheckInfoArrivalStationAdapter.fromJson(reader)
                }

                5 -> {
                    vehicleInfo = responseCreatePreReservationReservationCheckInfoVehicleInfoAdapter.fromJson(reader)
                }

                6 -> {
                    preResGroupInfo = responseCreatePreReservationReservationCheckInfoPreResGroupInfoAdapter.fromJson(reader)
                }

                7 -> {
                    preResCreditCard = responseCreatePreReservationReservationCheckInfoPreResCreditCardAdapter.fromJson(reader)
                }

                8 -> {
                    reservationOptionList = responseCreatePreReservationReservationCheckInfoReservationOptionListListAdapter.fromJson(reader)
                }

                9 -> {
                    chargeInfo = responseCreatePreReservationReservationCheckInfoChargeInfoAdapter.fromJson(reader)
                }

            }
        }

        // endObject must come after the loop has consumed every key, or the reader throws because
        // the object is not yet finished.
        reader.endObject()

        // Collect every missing required property before failing
        var missingProperty: StringBuilder? = null
        // Only these seven properties are checked. For example, a body holding only serviceType
        // and chargeInfo fails with one error that names reservationStartDate, reservationEndDate,
        // departureStation, vehicleInfo and reservationOptionList.
        if (serviceType == null) {
            missingProperty = missingProperty.appendNullableError("serviceType")
        }

        if (reservationStartDate == null) {
            missingProperty = missingProperty.appendNullableError("reservationStartDate")
        }

        if (reservationEndDate == null) {
            missingProperty = missingProperty.appendNullableError("reservationEndDate")
        }

        if (departureStation == null) {
            missingProperty = missingProperty.appendNullableError("departureStation")
        }

        if (vehicleInfo == null) {
            missingProperty = missingProperty.appendNullableError("vehicleInfo")
        }

        if (reservationOptionList == null) {
            missingProperty = missingProperty.appendNullableError("reservationOptionList")
        }

        if (chargeInfo == null) {
            missingProperty = missingProperty.appendNullableError("chargeInfo")
        }

        if (missingProperty != null) {
            // reader.path is read after endObject, so the message points to this object's position
            // in the enclosing document, not to a key inside it.
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Arguments are positional and must follow the constructor's parameter order. The !!
        // operators cannot fail here, because any null among them has already thrown above.
        return ResponseCreatePreReservation.ReservationCheckInfo(
            serviceType!!,
            reservationStartDate!!,
            reservationEndDate!!,
            departureStation!!,
            arrivalStation,
            vehicleInfo!!,
            preResGroupInfo,
            preResCreditCard,
            reservationOptionList!!,
            chargeInfo!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo?) {
        // A null value is written as a JSON null instead of an object.
        if (value == null) {
            writer.nullValue()
            return
        }
        // All ten names are written in table order, optional ones included, and a null field is
        // still handed to its delegate. Moshi's writer omits a name followed by null unless
        // serializeNulls is enabled.
        writer.beginObject()
        writer.name("serviceType")
        responseServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("reservationStartDate")
        offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
        writer.name("reservationEndDate")
        offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
        writer.name("departureStation")
        responseCreatePreReservationReservationCheckInfoDepartureStationAdapter.toJson(writer, value.departureStation)
        writer.name("arrivalStation")
        responseCreatePreReservationReservationCheckInfoArrivalStationAdapter.toJson(writer, value.arrivalStation)
        writer.name("vehicleInfo")
        responseCreatePreReservationReservationCheckInfoVehicleInfoAdapter.toJson(writer, value.vehicleInfo)
        writer.name("preResGroupInfo")
        responseCreatePreReservationReservationCheckInfoPreResGroupInfoAdapter.toJson(writer, value.preResGroupInfo)
        writer.name("preResCreditCard")
        responseCreatePreReservationReservationCheckInfoPreResCreditCardAdapter.toJson(writer, value.preResCreditCard)
        writer.name("reservationOptionList")
        responseCreatePreReservationReservationCheckInfoReservationOptionListListAdapter.toJson(writer, value.reservationOptionList)
        writer.name("chargeInfo")
        responseCreatePreReservationReservationCheckInfoChargeInfoAdapter.toJson(writer, value.chargeInfo)
        writer.endObject()
    }
}
