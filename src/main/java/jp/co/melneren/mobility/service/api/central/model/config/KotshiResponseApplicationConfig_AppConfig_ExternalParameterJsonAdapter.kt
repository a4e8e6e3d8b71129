/*
 * Converts between JSON objects and ResponseApplicationConfig.AppConfig.ExternalParameter values
 * through Moshi's JsonReader and JsonWriter. fromJson matches each key against a fixed name table
 * and stores its value in a nullable local. Boolean flags record which required or defaulted
 * properties were seen, and after the object closes every missing required property is reported in
 * one JsonDataException. Properties fall into three groups: plain nullable ones that stay null
 * when absent, required ones that must appear with a non-null value, and four defaulted ones that
 * keep their constructor default unless their key appears. toJson writes every property back under
 * the same key names, in the same order as the name table.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string passed to NamedJsonAdapter is this adapter's readable name, returned by its toString;
 * parsing does not use it.
 */
class KotshiResponseApplicationConfig_AppConfig_ExternalParameterJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.ExternalParameter>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.ExternalParameter)") {
    /**
     * selectName returns a matched key's position in this list, so this order must stay in step
     * with the numbered branches in fromJson; inserting a name shifts every later index. Keys are
     * matched exactly, so spellings such as "Nomal" and the missing "_ms" suffix on
     * avpStatusCheckInterval must match the JSON as written.
     */
    private val options = JsonReader.Options.of("memberStatusCheckInterval_ms",
            "reservationStatusCheckAdvanceInterval_ms",
            "reservationStatusCheckNomalInterval_ms",
            "reservationStatusCheckShortInterval_ms",
            "avpStatusCheckInterval",
            "keyStatusCheckInterval_ms",
            "topSearchScreenRefreshPollingNomalInterval_ms",
            "topSearchScreenRefreshPollingShortInterval_ms",
            "searchResultStationMaximumDisplayNumber",
            "usageHistoryStationMaximumDisplayNumber",
            "reservableStationSearchRadius",
            "interfaceCallingRetryTimes",
            "communicationStabilityJudgmentRetryTimes",
            "currentTimeFromReservationAvailableTimeHour",
            "availableTimeUpperLimit_hour",
            "currentTimeFromReservationAvailableMonths",
            "availableTimeUpperLimit_month",
            "onewayCurrentTimeFromReservationAvailableTime_minute",
            "onewayAvailableTimeUpperLimit_hour",
            "reservationUnitTime_minute",
            "reservationBeginMarginTime_minute",
            "onewayReservationBeginMarginTime_minute",
            "availableTimeLostReservation_minute",
            "searchScaleLimit",
            "licenceImageLongSidePixels",
            "carScratchImageLongSidePixels",
            "carScratchImageNumber",
            "refuelingReceiptImageLongSidePixels",
            "refuelingReceiptImageNumber",
            "biometricsExpireIn",
            "remainingTimeOfReservation",
            "maxValueToDisplayOvertime"
    )

    /**
     * Returns null for a JSON null and otherwise an ExternalParameter. Throws JsonDataException
     * when any required property is absent or null, or when a value does not suit the nextLong,
     * nextInt or nextDouble call made for its key.
     */
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.ExternalParameter? {
        // A top-level JSON null is consumed by nextNull, which yields null, so the whole value can
        // be null without the object ever being entered.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // beginObject throws if the next token is anything other than an object start, for example
        // an array or a number.
        reader.beginObject()
        // Each local starts as null and then holds the last non-null value read for its key. A
        // duplicate key overwrites an earlier value, but a later null does not clear it, because
        // the null branches only skip.
        var __memberStatusCheckInterval_ms: Long? = null
        var __reservationStatusCheckAdvanceInterval_ms: Long? = null
        var __reservationStatusCheckNomalInterval_ms: Long? = null
        var __reservationStatusCheckShortInterval_ms: Long? = null
        var __avpStatusCheckInterval: Long? = null
        var __keyStatusCheckInterval_ms: Long? = null
        var __topSearchScreenRefreshPollingNomalInterval_ms: Long? = null
        var __topSearchScreenRefreshPollingShortInterval_ms: Long? = null
        var __searchResultStationMaximumDisplayNumber: Int? = null
        var __usageHistoryStationMaximumDisplayNumber: Int? = null
        var __reservableStationSearchRadius: Int? = null
        var __interfaceCallingRetryTimes: Int? = null
        var __communicationStabilityJudgmentRetryTimes: Int? = null
        var __currentTimeFromReservationAvailableTimeHour: Int? = null
        var __availableTimeUpperLimit_hour: Int? = null
        var __currentTimeFromReservationAvailableMonths: Int? = null
        var __availableTimeUpperLimit_month: Int? = null
        var __onewayCurrentTimeFromReservationAvailableTime_minute: Int? = null
        var __onewayAvailableTimeUpperLimit_hour: Int? = null
        var __reservationUnitTime_minute: Int? = null
        var __reservationBeginMarginTime_minute: Int? = null
        var __onewayReservationBeginMarginTime_minute: Int? = null
        var __availableTimeLostReservation_minute: Long? = null
        var __searchScaleLimit: Double? = null
        var __licenceImageLongSidePixels: Int? = null
        var __carScratchImageLongSidePixels: Int? = null
        var __carScratchImageNumber: Int? = null
        var __refuelingReceiptImageLongSidePixels: Int? = null
        var __refuelingReceiptImageNumber: Int? = null
        var __biometricsExpireIn: Int? = null
        var __remainingTimeOfReservation: Long? = null
        var __maxValueToDisplayOvertime: Long? = null
        // Flags exist only for the required and the four defaulted properties
        // (avpStatusCheckInterval, biometricsExpireIn, remainingTimeOfReservation,
        // maxValueToDisplayOvertime). A required flag turns true only after a non-null value, so a
        // key given as null counts as missing. A defaulted flag turns true on any occurrence of
        // its key, null included.
        var __reservationStatusCheckAdvanceInterval_mis_set = false
        var __reservationStatusCheckNomalInterval_mis_set = false
        var __reservationStatusCheckShortInterval_mis_set = false
        var __avpStatusCheckInterval_mis_set = false
        var __keyStatusCheckInterval_mis_set = false
        var __topSearchScreenRefreshPollingNomalInterval_mis_set = false
        var __topSearchScreenRefreshPollingShortInterval_mis_set = false
        var __reservableStationSearchRadius_mis_set = false
        var __communicationStabilityJudgmentRetryTimes_mis_set = false
        var __currentTimeFromReservationAvailableTimeHour_mis_set = false
        var __availableTimeUpperLimit_hour_mis_set = false
        var __currentTimeFromReservationAvailableMonths_mis_set = false
        var __availableTimeUpperLimit_month_mis_set = false
        var __reservationUnitTime_minute_mis_set = false
        var __reservationBeginMarginTime_minute_mis_set = false
        var __searchScaleLimit_mis_set = false
        var __licenceImageLongSidePixels_mis_set = false
        var __carScratchImageLongSidePixels_mis_set = false
        var __carScratchImageNumber_mis_set = false
        var __refuelingReceiptImageLongSidePixels_mis_set = false
        var __refuelingReceiptImageNumber_mis_set = false
        var __biometricsExpireIn_mis_set = false
        var __remainingTimeOfReservation_mis_set = false
        var __maxValueToDisplayOvertime_mis_set = false
        // Loops until the object's closing brace. Keys may arrive in any order, because each one
        // is dispatched by its index.
        while (reader.hasNext()) {
            // selectName yields 0 to 31 for a key in options and -1 for any other key; in the -1
            // case the name is left unconsumed for that branch to skip.
            when (reader.selectName(options)) {
                // Optional property without a flag: an absent key or a null value leaves it null,
                // and the constructor receives null.
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextLong also accepts a quoted numeric string, and it throws
                        // JsonDataException for a fractional number or one outside the Long range.
                        __memberStatusCheckInterval_ms = reader.nextLong()
                    }
                }
                // Required property: a null value is skipped without setting the flag, so
                // {"reservationStatusCheckAdvanceInterval_ms": null} fails the check after
                // endObject in the same way as an absent key.
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __reservationStatusCheckAdvanceInterval_ms = reader.nextLong()
                        __reservationStatusCheckAdvanceInterval_mis_set = true
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __reservationStatusCheckNomalInterval_ms = reader.nextLong()
                        __reservationStatusCheckNomalInterval_mis_set = true
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __reservationStatusCheckShortInterval_ms = reader.nextLong()
                        __reservationStatusCheckShortInterval_mis_set = true
                    }
                }
                // Defaulted property: its flag is set after the if/else rather than inside it, so
                // an explicit null still marks it as present.
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __avpStatusCheckInterval = reader.nextLong()
                    }
                    // Set even when the value was null. So {"avpStatusCheckInterval": null}
                    // replaces the constructor default with null in the copy step, while omitting
                    // the key keeps the default.
                    __avpStatusCheckInterval_mis_set = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __keyStatusCheckInterval_ms = reader.nextLong()
                        __keyStatusCheckInterval_mis_set = true
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __topSearchScreenRefreshPollingNomalInterval_ms = reader.nextLong()
                        __topSearchScreenRefreshPollingNomalInterval_mis_set = true
                    }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __topSearchScreenRefreshPollingShortInterval_ms = reader.nextLong()
                        __topSearchScreenRefreshPollingShortInterval_mis_set = true
                    }
                }
                // nextInt throws JsonDataException when the number has a fractional part or does
                // not fit in an Int, for example 3000000000.
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __searchResultStationMaximumDisplayNumber = reader.nextInt()
                    }
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __usageHistoryStationMaximumDisplayNumber = reader.nextInt()
                    }
                }
                // Required Int: the same rule as case 1 applies, so a null or absent value is
                // reported as missing.
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __reservableStationSearchRadius = reader.nextInt()
                        __reservableStationSearchRadius_mis_set = true
                    }
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __interfaceCallingRetryTimes = reader.nextInt()
                    }
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __communicationStabilityJudgmentRetryTimes = reader.nextInt()
                        __communicationStabilityJudgmentRetryTimes_mis_set = true
                    }
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __currentTimeFromReservationAvailableTimeHour = reader.nextInt()
                        __currentTimeFromReservationAvailableTimeHour_mis_set = true
                    }
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __availableTimeUpperLimit_hour = reader.nextInt()
                        __availableTimeUpperLimit_hour_mis_set = true
                    }
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __currentTimeFromReservationAvailableMonths = reader.nextInt()
                        __currentTimeFromReservationAvailableMonths_mis_set = true
                    }
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __availableTimeUpperLimit_month = reader.nextInt()
                        __availableTimeUpperLimit_month_mis_set = true
                    }
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __onewayCurrentTimeFromReservationAvailableTime_minute = reader.nextInt()
                    }
                }
                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __onewayAvailableTimeUpperLimit_hour = reader.nextInt()
                    }
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __reservationUnitTime_minute = reader.nextInt()
                        __reservationUnitTime_minute_mis_set = true
                    }
                }
                20 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __reservationBeginMarginTime_minute = reader.nextInt()
                        __reservationBeginMarginTime_minute_mis_set = true
                    }
                }
                21 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __onewayReservationBeginMarginTime_minute = reader.nextInt()
                    }
                }
                22 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Read as a Long even though the neighbouring minute values are Ints. It
                        // is optional and has no flag, so absence or null simply leaves it null.
                        __availableTimeLostReservation_minute = reader.nextLong()
                    }
                }
                23 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The only property read as a Double; an integer JSON number such as 5 is
                        // accepted and becomes 5.0.
                        __searchScaleLimit = reader.nextDouble()
                        __searchScaleLimit_mis_set = true
                    }
                }
                24 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The image size and count properties from here through case 28 are all
                        // required, and each sets its flag only on a non-null value.
                        __licenceImageLongSidePixels = reader.nextInt()
                        __licenceImageLongSidePixels_mis_set = true
                    }
                }
                25 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __carScratchImageLongSidePixels = reader.nextInt()
                        __carScratchImageLongSidePixels_mis_set = true
                    }
                }
                26 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __carScratchImageNumber = reader.nextInt()
                        __carScratchImageNumber_mis_set = true
                    }
                }
                27 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __refuelingReceiptImageLongSidePixels = reader.nextInt()
                        __refuelingReceiptImageLongSidePixels_mis_set = true
                    }
                }
                28 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __refuelingReceiptImageNumber = reader.nextInt()
                        __refuelingReceiptImageNumber_mis_set = true
                    }
                }
                29 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __biometricsExpireIn = reader.nextInt()
                    }
                    // Defaulted like case 4: the flag is set whether or not the value was null.
                    __biometricsExpireIn_mis_set = true
                }
                30 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __remainingTimeOfReservation = reader.nextLong()
                    }
                    // For a repeated key such as 10 followed later by null, the local keeps 10 and
                    // the flag stays true, so 10 reaches the copy step.
                    __remainingTimeOfReservation_mis_set = true
                }
                31 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __maxValueToDisplayOvertime = reader.nextLong()
                    }
                    __maxValueToDisplayOvertime_mis_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unknown name unread, so skipName consumes it and
                    // skipValue then drops its value, including any nested object or array.
                    // Unknown keys are therefore ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // The checks below run only after the whole object has been consumed, so every missing
        // property can be reported together.
        reader.endObject()
        // Stays null while no required property is missing. appendNullableError creates the
        // builder on the first missing name and appends each further one, so a single message
        // lists all of them.
        var __errors: StringBuilder? = null
        // Only the 20 required properties are checked here; plain nullable and defaulted
        // properties never cause this error.
        if (!__reservationStatusCheckAdvanceInterval_mis_set) __errors = __errors.appendNullableError("reservationStatusCheckAdvanceInterval_ms")
        if (!__reservationStatusCheckNomalInterval_mis_set) __errors = __errors.appendNullableError("reservationStatusCheckNomalInterval_ms")
        if (!__reservationStatusCheckShortInterval_mis_set) __errors = __errors.appendNullableError("reservationStatusCheckShortInterval_ms")
        if (!__keyStatusCheckInterval_mis_set) __errors = __errors.appendNullableError("keyStatusCheckInterval_ms")
        if (!__topSearchScreenRefreshPollingNomalInterval_mis_set) __errors = __errors.appendNullableError("topSearchScreenRefreshPollingNomalInterval_ms")
        if (!__topSearchScreenRefreshPollingShortInterval_mis_set) __errors = __errors.appendNullableError("topSearchScreenRefreshPollingShortInterval_ms")
        if (!__reservableStationSearchRadius_mis_set) __errors = __errors.appendNullableError("reservableStationSearchRadius")
        if (!__communicationStabilityJudgmentRetryTimes_mis_set) __errors = __errors.appendNullableError("communicationStabilityJudgmentRetryTimes")
        if (!__currentTimeFromReservationAvailableTimeHour_mis_set) __errors = __errors.appendNullableError("currentTimeFromReservationAvailableTimeHour")
        if (!__availableTimeUpperLimit_hour_mis_set) __errors = __errors.appendNullableError("availableTimeUpperLimit_hour")
        if (!__currentTimeFromReservationAvailableMonths_mis_set) __errors = __errors.appendNullableError("currentTimeFromReservationAvailableMonths")
        if (!__availableTimeUpperLimit_month_mis_set) __errors = __errors.appendNullableError("availableTimeUpperLimit_month")
        if (!__reservationUnitTime_minute_mis_set) __errors = __errors.appendNullableError("reservationUnitTime_minute")
        if (!__reservationBeginMarginTime_minute_mis_set) __errors = __errors.appendNullableError("reservationBeginMarginTime_minute")
        // An object that has every key except searchScaleLimit throws with only searchScaleLimit
        // named.
        if (!__searchScaleLimit_mis_set) __errors = __errors.appendNullableError("searchScaleLimit")
        if (!__licenceImageLongSidePixels_mis_set) __errors = __errors.appendNullableError("licenceImageLongSidePixels")
        if (!__carScratchImageLongSidePixels_mis_set) __errors = __errors.appendNullableError("carScratchImageLongSidePixels")
        if (!__carScratchImageNumber_mis_set) __errors = __errors.appendNullableError("carScratchImageNumber")
        if (!__refuelingReceiptImageLongSidePixels_mis_set) __errors = __errors.appendNullableError("refuelingReceiptImageLongSidePixels")
        if (!__refuelingReceiptImageNumber_mis_set) __errors = __errors.appendNullableError("refuelingReceiptImageNumber")
        // The message ends with the reader's path at the point after the object was closed, which
        // locates the object within the whole input; for a top-level object this is "$".
        if (__errors != null) {
            throw JsonDataException(__errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Every !! below is guarded by the check above, which throws whenever a required flag is
        // false, and a required flag is true only after a non-null value was stored. The four
        // defaulted properties are left out of this call, so the constructor supplies their
        // defaults before the copy replaces any that appeared. For example, JSON without
        // "biometricsExpireIn" keeps the default, {"biometricsExpireIn": 30} gives 30, and
        // {"biometricsExpireIn": null} gives null.
        val _result = ResponseApplicationConfig.AppConfig.ExternalParameter(
                memberStatusCheckInterval_ms = __memberStatusCheckInterval_ms,
                reservationStatusCheckAdvanceInterval_ms = __reservationStatusCheckAdvanceInterval_ms!!,
                reservationStatusCheckNomalInterval_ms = __reservationStatusCheckNomalInterval_ms!!,
                reservationStatusCheckShortInterval_ms = __reservationStatusCheckShortInterval_ms!!,
                keyStatusCheckInterval_ms = __keyStatusCheckInterval_ms!!,
                topSearchScreenRefreshPollingNomalInterval_ms = __topSearchScreenRefreshPollingNomalInterval_ms!!,
                topSearchScreenRefreshPollingShortInterval_ms = __topSearchScreenRefreshPollingShortInterval_ms!!,
                searchResultStationMaximumDisplayNumber = __searchResultStationMaximumDisplayNumber,
                usageHistoryStationMaximumDisplayNumber = __usageHistoryStationMaximumDisplayNumber,
                reservableStationSearchRadius = __reservableStationSearchRadius!!,
                interfaceCallingRetryTimes = __interfaceCallingRetryTimes,
                communicationStabilityJudgmentRetryTimes = __communicationStabilityJudgmentRetryTimes!!,
                currentTimeFromReservationAvailableTimeHour = __currentTimeFromReservationAvailableTimeHour!!,
                availableTimeUpperLimit_hour = __availableTimeUpperLimit_hour!!,
                currentTimeFromReservationAvailableMonths = __currentTimeFromReservationAvailableMonths!!,
                availableTimeUpperLimit_month = __availableTimeUpperLimit_month!!,
                onewayCurrentTimeFromReservationAvailableTime_minute = __onewayCurrentTimeFromReservationAvailableTime_minute,
                onewayAvailableTimeUpperLimit_hour = __onewayAvailableTimeUpperLimit_hour,
                reservationUnitTime_minute = __reservationUnitTime_minute!!,
                reservationBeginMarginTime_minute = __reservationBeginMarginTime_minute!!,
                onewayReservationBeginMarginTime_minute = __onewayReservationBeginMarginTime_minute,
                availableTimeLostReservation_minute = __availableTimeLostReservation_minute,
                searchScaleLimit = __searchScaleLimit!!,
                licenceImageLongSidePixels = __licenceImageLongSidePixels!!,
                carScratchImageLongSidePixels = __carScratchImageLongSidePixels!!,
                carScratchImageNumber = __carScratchImageNumber!!,
                refuelingReceiptImageLongSidePixels = __refuelingReceiptImageLongSidePixels!!,
                refuelingReceiptImageNumber = __refuelingReceiptImageNumber!!
        )
        // Properties with defaults keep them unless present in the JSON.
        return _result.copy(
                avpStatusCheckInterval = if (__avpStatusCheckInterval_mis_set) __avpStatusCheckInterval else _result.avpStatusCheckInterval,
                biometricsExpireIn = if (__biometricsExpireIn_mis_set) __biometricsExpireIn else _result.biometricsExpireIn,
                remainingTimeOfReservation = if (__remainingTimeOfReservation_mis_set) __remainingTimeOfReservation else _result.remainingTimeOfReservation,
                maxValueToDisplayOvertime = if (__maxValueToDisplayOvertime_mis_set) __maxValueToDisplayOvertime else _result.maxValueToDisplayOvertime
        )
    }

    /**
     * Writes a JSON null for a null value, and otherwise one object holding all 32 properties,
     * including the optional and defaulted ones.
     */
    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.ExternalParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("memberStatusCheckInterval_ms")
        // memberStatusCheckInterval_ms may be null. A null passed to writer.value goes through the
        // writer's null handling, so when serializeNulls is off Moshi also drops the name and the
        // key is absent from the output.
        writer.value(value.memberStatusCheckInterval_ms)
        writer.name("reservationStatusCheckAdvanceInterval_ms")
        writer.value(value.reservationStatusCheckAdvanceInterval_ms)
        writer.name("reservationStatusCheckNomalInterval_ms")
        writer.value(value.reservationStatusCheckNomalInterval_ms)
        writer.name("reservationStatusCheckShortInterval_ms")
        writer.value(value.reservationStatusCheckShortInterval_ms)
        writer.name("avpStatusCheckInterval")
        // avpStatusCheckInterval may be null. If the writer omits nulls, reading this output back
        // restores the constructor default instead of null, because fromJson overrides a default
        // only when its key appears.
        writer.value(value.avpStatusCheckInterval)
        writer.name("keyStatusCheckInterval_ms")
        writer.value(value.keyStatusCheckInterval_ms)
        writer.name("topSearchScreenRefreshPollingNomalInterval_ms")
        writer.value(value.topSearchScreenRefreshPollingNomalInterval_ms)
        writer.name("topSearchScreenRefreshPollingShortInterval_ms")
        writer.value(value.topSearchScreenRefreshPollingShortInterval_ms)
        writer.name("searchResultStationMaximumDisplayNumber")
        // searchResultStationMaximumDisplayNumber and usageHistoryStationMaximumDisplayNumber may
        // be null and follow the same null handling as memberStatusCheckInterval_ms.
        writer.value(value.searchResultStationMaximumDisplayNumber)
        writer.name("usageHistoryStationMaximumDisplayNumber")
        writer.value(value.usageHistoryStationMaximumDisplayNumber)
        writer.name("reservableStationSearchRadius")
        writer.value(value.reservableStationSearchRadius)
        writer.name("interfaceCallingRetryTimes")
        writer.value(value.interfaceCallingRetryTimes)
        writer.name("communicationStabilityJudgmentRetryTimes")
        writer.value(value.communicationStabilityJudgmentRetryTimes)
        writer.name("currentTimeFromReservationAvailableTimeHour")
        writer.value(value.currentTimeFromReservationAvailableTimeHour)
        writer.name("availableTimeUpperLimit_hour")
        writer.value(value.availableTimeUpperLimit_hour)
        writer.name("currentTimeFromReservationAvailableMonths")
        writer.value(value.currentTimeFromReservationAvailableMonths)
        writer.name("availableTimeUpperLimit_month")
        writer.value(value.availableTimeUpperLimit_month)
        writer.name("onewayCurrentTimeFromReservationAvailableTime_minute")
        writer.value(value.onewayCurrentTimeFromReservationAvailableTime_minute)
        writer.name("onewayAvailableTimeUpperLimit_hour")
        writer.value(value.onewayAvailableTimeUpperLimit_hour)
        writer.name("reservationUnitTime_minute")
        writer.value(value.reservationUnitTime_minute)
        writer.name("reservationBeginMarginTime_minute")
        writer.value(value.reservationBeginMarginTime_minute)
        writer.name("onewayReservationBeginMarginTime_minute")
        writer.value(value.onewayReservationBeginMarginTime_minute)
        writer.name("availableTimeLostReservation_minute")
        writer.value(value.availableTimeLostReservation_minute)
        writer.name("searchScaleLimit")
        // Written as a double, so a whole value appears with a fractional part, for example 5.0.
        writer.value(value.searchScaleLimit)
        writer.name("licenceImageLongSidePixels")
        writer.value(value.licenceImageLongSidePixels)
        writer.name("carScratchImageLongSidePixels")
        writer.value(value.carScratchImageLongSidePixels)
        writer.name("carScratchImageNumber")
        writer.value(value.carScratchImageNumber)
        writer.name("refuelingReceiptImageLongSidePixels")
        writer.value(value.refuelingReceiptImageLongSidePixels)
        writer.name("refuelingReceiptImageNumber")
        writer.value(value.refuelingReceiptImageNumber)
        // The last three properties are defaulted in fromJson and, like avpStatusCheckInterval,
        // may be null, so the same round-trip effect applies when nulls are omitted.
        writer.name("biometricsExpireIn")
        writer.value(value.biometricsExpireIn)
        writer.name("remainingTimeOfReservation")
        writer.value(value.remainingTimeOfReservation)
        writer.name("maxValueToDisplayOvertime")
        writer.value(value.maxValueToDisplayOvertime)
        writer.endObject()
    }
}
