/*
 * Stores a reservation's departure station as an ObjectBox entity and turns its opening hours and
 * holiday note into display text. fromStation copies a ResponseGetReservation.Station, replacing
 * null opening or closing times with OffsetTime.MIN and a null holiday comment with an empty
 * string. The display getters then treat those values as missing and pick a string resource
 * through context. Each instance links back to its Reservation through a ToOne created in init.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetTime

@Entity
data class ReservationDepartureStation(
    @Id(assignable = true) var internalReservationId: Long = 0,
    var stationId: String = "",
    override var stationName: String = "",
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class) var openingTime: OffsetTime = OffsetTime.MIN,
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class) var closingTime: OffsetTime = OffsetTime.MIN,
    var holidayComment: String = "",
    var companyCode: String = "",
    var companyName: String = "",
    var shopCode: String = "",
    var shopName: String = "",
    override var latitude: Double = 0.0,
    override var longitude: Double = 0.0,
    var zipCode: String? = null,
    var address: String? = null
) : BaseEntity2(), StationLocatable {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    lateinit var reservation: ToOne<Reservation>

    init {
        // Binds the relation to this entity using
        // ReservationDepartureStationInfo.reservationRelation, so it exists before any read.
        reservation = ToOne(this, ReservationDepartureStationInfo.reservationRelation)
    }

    /**
     * Falls back to the empty-holiday string resource when holidayComment is empty, including when
     * fromStation mapped a null comment to an empty one.
     */
    val holidayCommentOrDefault: String
        get() = holidayComment.ifEmpty { context.getString(R.string.station_holiday_empty) }

    // The MIN time marks a missing opening or closing time.
    val operatingHoursText: String
        get() {
            // Branch order matters: the both-missing case is tested before isEqual, because two
            // MIN times are equal and would otherwise show as open 24 hours.
            return when {
                openingTime == OffsetTime.MIN && closingTime == OffsetTime.MIN -> {
                    context.getString(R.string.station_opening_time_empty)
                }
                openingTime != OffsetTime.MIN && closingTime == OffsetTime.MIN -> {
                    // Example: opening 09:00 with closing MIN gives the one-sided format holding
                    // only the formatted opening time, trimmed of surrounding spaces.
                    context.getString(R.string.format_two_string_between2, DateTimeFormatter.formatDateTime(openingTime)).trim()
                }
                openingTime == OffsetTime.MIN && closingTime != OffsetTime.MIN -> {
                    context.getString(R.string.format_two_string_between3, DateTimeFormatter.formatDateTime(closingTime)).trim()
                }
                // isEqual compares the instant, so 09:00+09:00 and 00:00Z also count as equal
                // here.
                openingTime.isEqual(closingTime) -> {
                    context.getString(R.string.open_24_hours)
                }
                else -> {
                    context.getString(
                        R.string.format_two_string_between, DateTimeFormatter.formatDateTime(openingTime), DateTimeFormatter.formatDateTime(closingTime)
                    ).trim()
                }
            }
        }

    companion object {

        @JvmStatic
        fun fromStation(source: ResponseGetReservation.Station): ReservationDepartureStation {
            // internalReservationId is not copied and stays 0.
            return ReservationDepartureStation(
                stationId = source.stationId,
                stationName = source.stationName,
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment ?: "",
                companyCode = source.companyCode,
                companyName = source.companyName,
                shopCode = source.shopCode,
                shopName = source.shopName,
                latitude = source.lat,
                longitude = source.lon,
                zipCode = source.zipCode,
                address = source.address
            )
        }
    }
}
