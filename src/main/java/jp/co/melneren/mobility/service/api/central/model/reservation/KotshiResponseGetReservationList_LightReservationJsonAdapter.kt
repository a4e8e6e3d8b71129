/*
 * Converts ResponseGetReservationList.LightReservation to and from a JSON object with fifteen
 * keys. Plain ints, strings and booleans are read straight from the reader. Dates, the
 * ReservationPeriod and ReservationStatus fields and the two station objects go to delegate
 * adapters looked up from the Moshi instance at construction. fromJson fills locals in whatever
 * key order the input uses, runs its required-field checks after endObject and throws once. toJson
 * writes all fifteen keys in a fixed order through the same delegates.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetReservationList_LightReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetReservationList.LightReservation>("KotshiJsonAdapter(ResponseGetReservationList.LightReservation)") {
    /**
     * The five delegate adapters are looked up once here and reused by every fromJson and toJson
     * call. Each is whatever the passed Moshi instance supplies for its type.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java)

    private val reservationPeriodAdapter: JsonAdapter<ReservationPeriod> = moshi.adapter<ReservationPeriod>(ReservationPeriod::class.java)

    private val reservationStatusAdapter: JsonAdapter<ReservationStatus> = moshi.adapter<ReservationStatus>(ReservationStatus::class.java)

    private val responseGetReservationListDepartureStationAdapter: JsonAdapter<ResponseGetReservationList.DepartureStation> = moshi.adapter<ResponseGetReservationList.DepartureStation>(ResponseGetReservationList.DepartureStation::class.java)

    private val responseGetReservationListArrivalStationAdapter: JsonAdapter<ResponseGetReservationList.ArrivalStation> = moshi.adapter<ResponseGetReservationList.ArrivalStation>(ResponseGetReservationList.ArrivalStation::class.java)

    /**
     * Each name's position is the index selectName returns, so the numbered branches in fromJson
     * depend on this order, from 0 for internalReservationId to 14 for
     * additionalDriversRequestCount. Reordering this list without renumbering the branches would
     * store values in the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "externalReservationId", "reservationStartDate", "reservationEndDate", "useStartDate", "useEndDate", "reservationPeriod", "reservationStatus", "extendPossibleFlag", "lostFlag", "departureStation", "arrivalStation", "onewayFlag", "isDrabeBex", "additionalDriversRequestCount")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ResponseGetReservationList.LightReservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Primitive fields keep a separate IsPresent flag because 0 or false is a legal value and
        // cannot mark absence. For example, {"internalReservationId":0} sets the flag and passes
        // the check, while a missing key leaves the flag false and is reported.
        var internalReservationIdInt: Int = 0
        var internalReservationIdIntIsPresent: Boolean = false
        var externalReservationId: String? = null
        var reservationStartDate: OffsetDateTime? = null
        var reservationEndDate: OffsetDateTime? = null
        var useStartDate: OffsetDateTime? = null
        var useEndDate: OffsetDateTime? = null
        var reservationPeriod: ReservationPeriod? = null
        var reservationStatus: ReservationStatus? = null
        var extendPossibleFlag: Boolean = false
        var extendPossibleFlagIsPresent: Boolean = false
        var lostFlag: Boolean = false
        var lostFlagIsPresent: Boolean = false
        var departureStation: ResponseGetReservationList.DepartureStation? = null
        var arrivalStation: ResponseGetReservationList.ArrivalStation? = null
        var onewayFlag: Boolean = false
        var onewayFlagIsPresent: Boolean = false
        var isDrabeBex: Boolean? = null
        var additionalDriversRequestCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // The flag is set only after a non-null value is read, so
                        // {"internalReservationId":null} counts as missing. A later duplicate key
                        // holding null does not clear an earlier value.
                        internalReservationIdInt = reader.nextInt()
                        internalReservationIdIntIsPresent = true
                    } else {reader.skipValue()}
                }
                1 -> { if (reader.peek() != JsonReader.Token.NULL) externalReservationId = reader.nextString() else reader.skipValue() }
                // Delegated fields store whatever the delegate returns, with no null-token check
                // here. A resulting null is caught later only for fields that have a required
                // check.
                2 -> { reservationStartDate = offsetDateTimeAdapter.fromJson(reader) }
                3 -> { reservationEndDate = offsetDateTimeAdapter.fromJson(reader) }
                4 -> { useStartDate = offsetDateTimeAdapter.fromJson(reader) }
                5 -> { useEndDate = offsetDateTimeAdapter.fromJson(reader) }
                // reservationPeriod and reservationStatus are parsed by their own adapters, and a
                // null result fails the required checks below.
                6 -> { reservationPeriod = reservationPeriodAdapter.fromJson(reader) }
                7 -> { reservationStatus = reservationStatusAdapter.fromJson(reader) }
                8 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        extendPossibleFlag = reader.nextBoolean()
                        extendPossibleFlagIsPresent = true
                    } else {reader.skipValue()}
                }
                9 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        lostFlag = reader.nextBoolean()
                        lostFlagIsPresent = true
                    } else {reader.skipValue()}
                }
                10 -> { departureStation = responseGetReservationListDepartureStationAdapter.fromJson(reader) }
                11 -> { arrivalStation = responseGetReservationListArrivalStationAdapter.fromJson(reader) }
                12 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        onewayFlag = reader.nextBoolean()
                        onewayFlagIsPresent = true
                    } else {reader.skipValue()}
                }
                // isDrabeBex and additionalDriversRequestCount are optional: null or
                // absent leaves them null, and no check follows.
                13 -> { if (reader.peek() != JsonReader.Token.NULL) isDrabeBex = reader.nextBoolean() else reader.skipValue() }
                14 -> { if (reader.peek() != JsonReader.Token.NULL) additionalDriversRequestCount = reader.nextInt() else reader.skipValue() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Validation runs only after the whole object is consumed, so a single error can list
        // every missing required field.
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (!internalReservationIdIntIsPresent) {
            // For this field the property name and the JSON key differ, so both names go to the
            // error builder.
            missingProperty = missingProperty.appendNullableError("internalReservationIdInt", "internalReservationId")
        }
        if (externalReservationId == null) {
            missingProperty = missingProperty.appendNullableError("externalReservationId")
        }
        if (reservationStartDate == null) {
            missingProperty = missingProperty.appendNullableError("reservationStartDate")
        }
        if (reservationEndDate == null) {
            missingProperty = missingProperty.appendNullableError("reservationEndDate")
        }
        if (reservationPeriod == null) {
            missingProperty = missingProperty.appendNullableError("reservationPeriod")
        }
        if (reservationStatus == null) {
            missingProperty = missingProperty.appendNullableError("reservationStatus")
        }
        if (!extendPossibleFlagIsPresent) {
            missingProperty = missingProperty.appendNullableError("extendPossibleFlag")
        }
        if (!lostFlagIsPresent) {
            missingProperty = missingProperty.appendNullableError("lostFlag")
        }
        if (departureStation == null) {
            missingProperty = missingProperty.appendNullableError("departureStation")
        }
        if (arrivalStation == null) {
            missingProperty = missingProperty.appendNullableError("arrivalStation")
        }
        if (!onewayFlagIsPresent) {
            missingProperty = missingProperty.appendNullableError("onewayFlag")
        }
        // missingProperty is non-null only if some check above appended to it. Example: an object
        // lacking lostFlag and arrivalStation yields one JsonDataException naming both, followed
        // by the reader's path.
        missingProperty?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        // useStartDate, useEndDate, isDrabeBex and additionalDriversRequestCount pass through
        // unchecked and may be null. Each !! below cannot fail, because the throw above covers
        // every one of those fields.
        return ResponseGetReservationList.LightReservation(
            internalReservationIdInt = internalReservationIdInt /* 引数 */,
            externalReservationId = externalReservationId!! /* 引数 */,
            reservationStartDate = reservationStartDate!! /* 引数 */,
            reservationEndDate = reservationEndDate!! /* 引数 */,
            useStartDate = useStartDate /* 引数 */,
            useEndDate = useEndDate /* 引数 */,
            reservationPeriod = reservationPeriod!! /* 引数 */,
            reservationStatus = reservationStatus!! /* 引数 */,
            extendPossibleFlag = extendPossibleFlag /* 引数 */,
            lostFlag = lostFlag /* 引数 */,
            departureStation = departureStation!! /* 引数 */,
            arrivalStation = arrivalStation!! /* 引数 */,
            onewayFlag = onewayFlag /* 引数 */,
            isDrabeBex = isDrabeBex /* 引数 */,
            additionalDriversRequestCount = additionalDriversRequestCount /* 引数 */
        )
    }

    /**
     * Writes all fifteen keys in the same order as the options list, handing each nullable value
     * to the writer as it is.
     */
    override fun toJson(writer: JsonWriter, value: ResponseGetReservationList.LightReservation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalReservationId")
        // The property internalReservationIdInt is written under the JSON key
        // internalReservationId, which is the name fromJson reads.
        writer.value(value.internalReservationIdInt)

        writer.name("externalReservationId")
        writer.value(value.externalReservationId)

        writer.name("reservationStartDate")
        offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)

        writer.name("reservationEndDate")
        offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)

        writer.name("useStartDate")
        offsetDateTimeAdapter.toJson(writer, value.useStartDate)

        writer.name("useEndDate")
        offsetDateTimeAdapter.toJson(writer, value.useEndDate)

        writer.name("reservationPeriod")
        this@KotshiResponseGetReservationList_LightReservationJsonAdapter.reservationPeriodAdapter.toJson(writer, value.reservationPeriod)

        writer.name("reservationStatus")
        this@KotshiResponseGetReservationList_LightReservationJsonAdapter.reservationStatusAdapter.toJson(writer, value.reservationStatus)

        writer.name("extendPossibleFlag")
        writer.value(value.extendPossibleFlag)

        writer.name("lostFlag")
        writer.value(value.lostFlag)

        writer.name("departureStation")
        this@KotshiResponseGetReservationList_LightReservationJsonAdapter.responseGetReservationListDepartureStationAdapter.toJson(writer, value.departureStation)

        writer.name("arrivalStation")
        this@KotshiResponseGetReservationList_LightReservationJsonAdapter.responseGetReservationListArrivalStationAdapter.toJson(writer, value.arrivalStation)

        writer.name("onewayFlag")
        writer.value(value.onewayFlag)

        writer.name("isDrabeBex")
        // isDrabeBex and additionalDriversRequestCount may be null here. This adapter still writes
        // their names and passes the null value on to the writer.
        writer.value(value.isDrabeBex)

        writer.name("additionalDriversRequestCount")
        writer.value(value.additionalDriversRequestCount)

        writer.endObject()
    }
}
