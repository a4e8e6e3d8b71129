/*
 * Stores a reservation's arrival station in ObjectBox, keyed by internalReservationId, and builds
 * display text for its holiday comment and opening hours. fromStation maps the API station and
 * turns null times into OffsetTime.MIN. getOpeningHoursText then reads MIN as unset and picks one
 * of four string resources, depending on which of the two times are present.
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
data class ReservationArrivalStation(
    @Id(assignable = true) var internalReservationId: Long = 0L,
    val stationId: String = "",
    override val stationName: String = "",
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class) val openingTime: OffsetTime = OffsetTime.MIN,
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class) val closingTime: OffsetTime = OffsetTime.MIN,
    val holidayComment: String = "",
    val companyCode: String = "",
    val companyName: String = "",
    val shopCode: String = "",
    val shopName: String = "",
    override val latitude: Double = 0.0,
    override val longitude: Double = 0.0,
    val zipCode: String? = null,
    val address: String? = null
) : BaseEntity2(), StationLocatable {
  @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

  companion object {
    /**
     * Null opening or closing times become OffsetTime.MIN, and a null holiday comment becomes "". The
     * display methods below treat both as missing. zipCode and address keep null, and
     * internalReservationId stays 0.
     */
    @JvmStatic
    fun fromStation(source: ResponseGetReservation.Station): ReservationArrivalStation {
      return ReservationArrivalStation(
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
  lateinit var reservation: ToOne<Reservation>

  init {
      reservation = ToOne(this, ReservationArrivalStationInfo.reservationRelation)
  }

  /**
   * This also covers a null API comment, since fromStation stored it as "".
   */
  fun getHolidayCommentOrEmpty(): String =
    holidayComment.ifEmpty { context.getString(R.string.station_holiday_empty) }

  /**
   * Example: with opening 09:00 and closing MIN, the second branch formats only the opening time.
   * With 09:00 and 21:00, the last branch formats both. With MIN for both times, the first branch
   * returns the empty-time resource. The formatted results are trimmed of surrounding whitespace.
   */
  fun getOpeningHoursText(): String = when {
    openingTime == OffsetTime.MIN && closingTime == OffsetTime.MIN -> {
      context.getString(R.string.station_opening_time_empty)
    }
    openingTime != OffsetTime.MIN && closingTime == OffsetTime.MIN -> {
      context.getString(
        R.string.format_two_string_between2,
        DateTimeFormatter.formatDateTime(openingTime)
      ).trim()
    }
    openingTime == OffsetTime.MIN && closingTime != OffsetTime.MIN -> {
      context.getString(
        R.string.format_two_string_between3,
        DateTimeFormatter.formatDateTime(closingTime)
      ).trim()
    }
    else -> {
      // isEqual compares the instant, not the local time. 09:00+09:00 and 00:00Z therefore count
      // as equal and show as open 24 hours, while 09:00+09:00 and 09:00Z do not.
      if (openingTime.isEqual(closingTime)) {
        context.getString(R.string.open_24_hours)
      } else {
        context.getString(
          R.string.format_two_string_between,
          DateTimeFormatter.formatDateTime(openingTime),
          DateTimeFormatter.formatDateTime(closingTime)
        ).trim()
      }
    }
  }
}
