/*
 * Stores one return station's details as an ObjectBox entity and builds display strings from them
 * through Android string resources read via context. from() copies every field of an
 * ArrivalStationInfo response, and OffsetTimeConverter persists the two OffsetTime fields as
 * Strings. OffsetTime.MIN, the default for both times, marks a time that is not set, and
 * openingHoursText branches on it. Every display getter reads context when it is accessed, so
 * context must be usable at that point.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetTime

/**
 * レスポンス返却駅の情報
 */
@Entity
data class ArrivalStationInfoRefine(
    @Id
    var id: Long = 0,

    /** 返却駅ID */
    val stationId: String = "",

    /** 返却駅名 */
    val stationName: String = "",

    /** 返却駅営業時間（from） */
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    val openingTime: OffsetTime = OffsetTime.MIN,

    /** 返却駅営業時間（to） */
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    val closingTime: OffsetTime = OffsetTime.MIN,

    /** 返却駅定休日情報 */
    val holidayComment: String = "",

    /** 返却駅緯度 */
    val lat: Double = 0.0,

    /** 返却駅経度 */
    val lon: Double = 0.0,

    /** 返却駅郵便番号 */
    val zipCode: String = "",

    /** 返却駅都道府県 */
    val prefecture: String = "",

    /** 返却駅住所1 */
    val address1: String = "",

    /** 返却駅住所2 */
    val address2: String = "",

    /** 返却駅住所3 */
    val address3: String = "",

    /** 返却駅駅画像URL */
    val stationImageUrl: String = "",

    /** 返却駅説明 */
    val stationDescription: String = "",

    /** 返却駅が利用可能か */
    @get:JvmName("isAvailableStation")
    val isAvailableStation: Boolean = false,
) : BaseEntity2(), Validator {
    /**
     * Passes the prefecture and the three address parts, in that order, to the address_format
     * resource; empty parts are passed as empty strings.
     */
    val formattedAddress: String
        get() = context.getString(R.string.address_format, prefecture, address1, address2, address3)

    /**
     * "1234567" becomes "123" and "4567"; a value shorter than 7 characters, including the empty
     * default, is returned unchanged.
     */
    val formattedZipCode: String
        get() = if (zipCode.length < 7) zipCode else context.getString(R.string.zip_code_hyphen, zipCode.substring(0, 3), zipCode.substring(3, 7))

    /**
     * Chooses among five texts by comparing each time to the OffsetTime.MIN sentinel.
     */
    val openingHoursText: String
        get() = when {
            // This case must come first, because both times being MIN would also satisfy the
            // equality check further down and show the 24-hour text.
            openingTime == OffsetTime.MIN && closingTime == OffsetTime.MIN -> {
                // 営業時間 空
                context.getString(R.string.station_opening_time_empty)
            }
            // Only the opening time is set, so only that time is formatted; trim() removes the
            // whitespace the resource leaves around the missing part.
            openingTime != OffsetTime.MIN && closingTime == OffsetTime.MIN -> {
                context.getString(R.string.format_two_string_between2, DateTimeFormatter.formatDateTime(openingTime)).trim()
            }
            // Only the closing time is set; this mirrors the case above with the between3
            // resource.
            openingTime == OffsetTime.MIN && closingTime != OffsetTime.MIN -> {
                context.getString(R.string.format_two_string_between3, DateTimeFormatter.formatDateTime(closingTime)).trim()
            }
            // Both times are set here. isEqual compares instants, so 09:00+09:00 and 00:00Z count
            // as equal, and equal times mean 24-hour opening.
            openingTime.isEqual(closingTime) -> {
                // 24時間営業
                context.getString(R.string.open_24_hours)
            }
            else -> {
                // Both times are set and differ, for example 09:00 and 18:00, so both are
                // formatted into the range resource.
                context.getString(R.string.format_two_string_between, DateTimeFormatter.formatDateTime(openingTime), DateTimeFormatter.formatDateTime(closingTime)).trim()
            }
        }

    /**
     * An empty holidayComment falls back to the station_holiday_empty resource text.
     */
    val holidayCommentOrEmpty: String
        get() = holidayComment.ifEmpty { context.getString(R.string.station_holiday_empty) }

    /**
     * Does nothing, so validation never fails for this entity.
     */
    override fun validate() {}

    companion object {
        /**
         * Makes from() callable as a static method from Java. The built object keeps id 0, so
         * ObjectBox treats it as new when it is put.
         */
        @JvmStatic
        fun from(response: ArrivalStationInfo): ArrivalStationInfoRefine {
            return ArrivalStationInfoRefine(
                stationId = response.stationId,
                stationName = response.stationName,
                openingTime = response.openingTime,
                closingTime = response.closingTime,
                holidayComment = response.holidayComment,
                lat = response.lat,
                lon = response.lon,
                zipCode = response.zipCode,
                prefecture = response.prefecture,
                address1 = response.address1,
                address2 = response.address2,
                address3 = response.address3,
                stationImageUrl = response.stationImageUrl,
                stationDescription = response.stationDescription,
                isAvailableStation = response.isAvailableStation
            )
        }
    }
}
