/*
 * Defines a persisted ObjectBox row for one entry of the reservation list, built from the central
 * API's list response, plus derived text for display. fromResponseList passes each
 * LightReservation in order through fromLightReservation and stores its position as sortKey. Dates
 * and enums are stored through the converters named on each field. The display getters branch on
 * statusValue: Returned entries prefer the actual use dates when both are present, cancelled
 * entries show the booked dates, and any other status yields empty strings. isModifiable combines
 * the additional-driver flag with the status and period codes.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservationList
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter
import jp.co.melneren.mobility.service.storage.convert.ReservationPeriodConverter
import jp.co.melneren.mobility.service.storage.convert.ReservationStatusConverter
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import app.time.formatDuration

@Entity
data class ReservationList
    /**
     * Every parameter has a default, so a no-argument constructor exists and unset dates fall back
     * to OffsetDateTime.MIN. The id is assignable, so ObjectBox keeps the internalId given here
     * instead of assigning its own.
     */
    constructor(
        @Id(assignable = true) var internalId: Long = 0L,
        var externalReservationId: String = "",
        @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
        val startDate: OffsetDateTime = OffsetDateTime.MIN,
        @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
        val endDate: OffsetDateTime = OffsetDateTime.MIN,
        @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
        val useStartDate: OffsetDateTime? = null,
        @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
        val useEndDate: OffsetDateTime? = null,
        /** 期間のステータス */
        @Convert(converter = ReservationPeriodConverter::class, dbType = Int::class)
        val periodStatusValue: ReservationPeriod = ReservationPeriod.BeforePeriod,
        /** 予約のステータス */
        @Convert(converter = ReservationStatusConverter::class, dbType = Int::class)
        val statusValue: ReservationStatus = ReservationStatus.TemporaryReservation,
        /** 予約の消失フラグ */
        val lostFlag: Boolean = false,
        /** 一覧表示時のソートキー / 0オリジン */
        val sortKey: Int? = 0,
        val departureStationId: String? = "",
        val departureStationName: String? = "",
        val arrivalStationId: String? = "",
        val arrivalStationName: String? = "",
        /** 乗り捨て予約の場合はtrue */
        val onewayFlag: Boolean? = false,
        /** 追加ドライバー登録済みの場合はtrue */
        val isDrabeBex: Boolean? = false,
        /** 追加ドライバー登録依頼済みの数 */
        val additionalDriversRequestCount: Int? = 0,
    ) : BaseEntity2(),
        Validator {
        /** 返却済みで利用日時が揃っていれば利用開始日時、それ以外は予約開始日時 */
        val displayStartDate
            get() =
                when (statusValue) {
                    // Both use dates must be non-null to show the use start. If either is missing,
                    // the booked start is shown; for example, useStartDate set with useEndDate
                    // null gives startDateText.
                    ReservationStatus.Returned -> useStartDate?.let { start ->
                        useEndDate?.let { DateTimeFormatter.formatCompactDateTime(start) }
                    } ?: startDateText
                    // Cancelled entries show the booked start, and every other status shows an
                    // empty string.
                    ReservationStatus.CancelReservation, ReservationStatus.AutomaticCancellation -> startDateText
                    else -> ""
                }

        /** 返却済みで利用日時が揃っていれば利用終了日時、それ以外は予約終了日時 */
        val displayEndDate
            get() =
                when (statusValue) {
                    // This is the same check as displayStartDate, but here it is useEndDate, the
                    // inner lambda's value, that gets formatted. A missing use date falls back to
                    // the booked end.
                    ReservationStatus.Returned -> useStartDate?.let {
                        useEndDate?.let { DateTimeFormatter.formatCompactDateTime(it) }
                    } ?: endDateText
                    ReservationStatus.CancelReservation, ReservationStatus.AutomaticCancellation -> endDateText
                    else -> ""
                }

        // For example, isDrabeBex true gives false whatever the codes are. statusValue code 10
        // with periodStatusValue code 25 gives false. Both codes below 20 with isDrabeBex false or
        // null gives true.
        val isModifiable: Boolean
            get() =
                when {
                    // 追加ドライバーの予約は変更/取消不可
                    isDrabeBex == true -> false
                    // 期間、予約ステータスはどちらもアクティブ(20未満)であること
                    statusValue.value >= 20 || periodStatusValue.value >= 20 -> false
                    else -> true
                }

        // Turns the nullable station names into empty strings for display.
        val arrivalStationNameOrEmpty
            get() = arrivalStationName.orEmpty()

        val departureStationNameOrEmpty
            get() = departureStationName.orEmpty()

        // Gives the booked length from startDate to endDate, formatted with context. An endDate
        // before startDate gives a negative Duration, and the MIN defaults give zero.
        val periodText
            get() = Duration.between(startDate, endDate).formatDuration(context)

        val usagePeriodText
            get() =
                when (statusValue) {
                    // Returned entries use the actual use span when both use dates exist, and the
                    // booked span otherwise.
                    ReservationStatus.Returned -> {
                        val start = useStartDate
                        val end = useEndDate
                        if (start == null || end == null) {
                            periodText
                        } else {
                            Duration.between(start, end).formatDuration(context)
                        }
                    }
                    // Cancelled entries report the booked span; other statuses give an empty
                    // string.
                    ReservationStatus.CancelReservation, ReservationStatus.AutomaticCancellation -> {
                        periodText
                    }
                    else -> {
                        ""
                    }
                }

        // These formatted booked dates are the fallbacks used by displayStartDate and
        // displayEndDate.
        val endDateText
            get() = DateTimeFormatter.formatCompactDateTime(endDate)

        val startDateText
            get() = DateTimeFormatter.formatCompactDateTime(startDate)

        override fun validate() {}

        companion object {
            /**
             * Holds an instance with every default: MIN dates, empty station fields,
             * TemporaryReservation and BeforePeriod.
             */
            val Default = ReservationList()

            /**
             * Copies one API entry field by field, with internalId taken from the server's
             * internal reservation id. Putting a later copy with the same id therefore overwrites
             * the stored row. index defaults to 0 and may be null, which sortKey accepts.
             */
            @JvmStatic
            fun fromLightReservation(
                source: ResponseGetReservationList.LightReservation,
                index: Int? = 0,
            ) = ReservationList(
                internalId = source.internalReservationId,
                externalReservationId = source.externalReservationId,
                startDate = source.reservationStartDate,
                endDate = source.reservationEndDate,
                useStartDate = source.useStartDate,
                useEndDate = source.useEndDate,
                periodStatusValue = source.reservationPeriod,
                statusValue = source.reservationStatus,
                lostFlag = source.lostFlag,
                sortKey = index,
                departureStationId = source.departureStation.stationId,
                departureStationName = source.departureStation.stationName,
                arrivalStationId = source.arrivalStation.stationId,
                arrivalStationName = source.arrivalStation.stationName,
                onewayFlag = source.onewayFlag,
                isDrabeBex = source.isDrabeBex,
                additionalDriversRequestCount = source.additionalDriversRequestCount,
            )

            /**
             * Keeps response order: the zero-based position from mapIndexed becomes sortKey, so
             * the third entry gets 2. An empty reservationList gives an empty list.
             */
            @JvmStatic
            fun fromResponseList(source: ResponseGetReservationList) =
                source.reservationList.mapIndexed { index, reservation ->
                    fromLightReservation(reservation, index)
                }
        }
    }
