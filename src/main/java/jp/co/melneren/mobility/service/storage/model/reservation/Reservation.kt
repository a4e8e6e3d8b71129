/*
 * Keeps one vehicle reservation as an ObjectBox entity and derives from it the actions and text
 * that screens show. fromResponse copies a reservation response into the constructor fields, then
 * points nine ToOne relations at related entities built from the same response. The init block
 * must create those ToOne holders before any target is set, which is why targets are assigned only
 * after construction. The Boolean checks combine the id, network mode, period, status and flags to
 * decide whether extending, key requests or a connection apply. The format and display methods
 * turn the booked and actual use times into status and history text. Default is one shared
 * placeholder whose relations point at empty entities.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import app.time.formatDuration
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.reservation.AVPStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationReason
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter
import jp.co.melneren.mobility.service.storage.convert.ReceiptStatusConverter
import jp.co.melneren.mobility.service.storage.convert.ReservationPeriodConverter
import jp.co.melneren.mobility.service.storage.convert.ReservationReasonConverter
import jp.co.melneren.mobility.service.storage.convert.ReservationStatusConverter
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetDateTime.MIN
import org.threeten.bp.Duration.between

/**
 * Enum and OffsetDateTime fields are stored as Int or String columns through the listed
 * converters. The id is assignable, so it is the value the response carries. Only constructor
 * parameters take part in equals, hashCode and copy. copy() runs init again and gets fresh ToOne
 * holders with no targets, so relation targets must be set again on a copy.
 */
@Entity
data class Reservation constructor(
    @Id(assignable = true)
    var internalReservationId: Long = 0L,
    val externalReservationId: String = "",
    val isDrabeBex: Boolean = false,
    val enableExtend: Boolean = false,
    @Convert(converter = ReservationPeriodConverter::class, dbType = Int::class)
    val reservationPeriod: ReservationPeriod = ReservationPeriod.BeforePeriod,
    @Convert(converter = ReservationStatusConverter::class, dbType = Int::class)
    val reservationStatus: ReservationStatus = ReservationStatus.TemporaryReservation,
    @Convert(converter = ReservationReasonConverter::class, dbType = Int::class)
    val reservationReason: ReservationReason = ReservationReason.Normal,
    val appLostReservation: Boolean = false,
    @Convert(converter = ReceiptStatusConverter::class, dbType = Int::class)
    val receiptStatus: ReceiptStatus = ReceiptStatus.Other,
    val lastName: String = "",
    val firstName: String = "",
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    val reservationStartDateTime: OffsetDateTime = MIN,
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    val reservationEndDateTime: OffsetDateTime = MIN,
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    val useStartDateTime: OffsetDateTime? = null,
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    val useEndDateTime: OffsetDateTime? = null,
    val maxUsefulDate: String? = "",
    val onewayFlag: Boolean = false,
    val switchingTime: Int = 0,
    val checkChargingFlag: Boolean = false,
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var veldeVexTapDateTime: OffsetDateTime? = null,
    @Index
    var skbToken: String? = null,
    @Convert(converter = ResponseServiceTypeConverter::class, dbType = Int::class)
    val serviceType: ResponseServiceType = ResponseServiceType.ToyotaShare,
    val registrationCode: String? = "",
) : BaseEntity2(), Validator {
    // ObjectBox fills this field with the store when it puts or reads the entity, so the ToOne
    // relations can load their targets. Being transient, it is not saved as a column.
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    companion object {
        /**
         * Fallback for the AVP polling interval when the config leaves avpStatusCheckInterval
         * null. It is in the same unit as that config value.
         */
        private const val AVP_INTERVAL_DEFAULT = 5000L

        /**
         * Builds a complete reservation from one response. It copies the scalar fields first, then
         * sets each relation target from the matching part of the response through that entity's
         * own factory.
         */
        @JvmStatic
        fun fromResponse(source: ResponseGetReservation): Reservation {
            // sort() is called on the response itself before any field is read, so every value
            // copied below is taken after it runs.
            source.sort()
            // Nullable response flags fall back to false and a missing receipt status to Other.
            // veldeVexTapDateTime and skbToken are not taken from the response, so a reservation
            // built here always starts with both null.
            val reservation = Reservation(
                internalReservationId = source.internalReservationId,
                externalReservationId = source.externalReservationId,
                isDrabeBex = source.isDrabeBex ?: false,
                enableExtend = source.enableExtend,
                reservationPeriod = source.reservationPeriod,
                reservationStatus = source.reservationStatus,
                reservationReason = if (source.isLostItem) ReservationReason.LostItem else ReservationReason.Normal,
                appLostReservation = source.appLostReservation ?: false,
                receiptStatus = source.receiptStatus ?: ReceiptStatus.Other,
                lastName = source.lastName,
                firstName = source.firstName,
                reservationStartDateTime = source.reservationStartDate,
                reservationEndDateTime = source.reservationEndDate,
                useStartDateTime = source.useStartDate,
                useEndDateTime = source.useEndDate,
                maxUsefulDate = source.maxUsefulDate,
                onewayFlag = source.onewayFlag,
                switchingTime = source.switchingTime,
                checkChargingFlag = source.checkChargingFlag,
                serviceType = source.serviceType,
                registrationCode = source.registrationCode
            )
            // Relations are not constructor parameters, so they are attached after the object
            // exists. Each ToOne is created with the object, so these assignments only set targets.
            reservation.departureStation.target =
                ReservationDepartureStation.fromStation(source.departureStation)
            reservation.arrivalStation.target =
                ReservationArrivalStation.fromStation(source.arrivalStation)
            // This vehicle target is the one getStatusCheckInterval reads avpStatus from.
            reservation.vehicle.target = ReservationVehicle.fromVehicleResponse(source.vehicleInfo)
            reservation.charge.target = ReservationCharge.fromCharge(source.chargeInfo)
            reservation.group.target = ReservationGroup.fromGroup(source.groupInfo)
            reservation.creditCard.target = ReservationCreditCard.fromResponse(source.creditCard)
            reservation.option.target = ReservationOption.fromOptionList(source.reservationOptionList)

            // A null option-condition list becomes an empty list, so the factory always gets a
            // list.
            reservation.changeClassOptionCondition.target =
                    ReservationVehicleClassOptionCondition.fromResponseList(source.vehicleClassOptionConditionList
                        ?: listOf()
                    )

            // As above, missing additional drivers become an empty list rather than a null target
            // input.
            reservation.additionalDriversList.target =
                    ReservationAdditionalDriversList.fromAdditionalDrivers(source.additionalDriversList ?: listOf())

            return reservation
        }

        // Placeholder reservation whose relations point to empty entities (no credit card)
        val Default = Reservation().apply {
            departureStation.target = ReservationDepartureStation()
            arrivalStation.target = ReservationArrivalStation()
            vehicle.target = ReservationVehicle()
            charge.target = ReservationCharge()
            group.target = ReservationGroup()
            creditCard.target = null
            option.target = ReservationOption()
            changeClassOptionCondition.target = ReservationVehicleClassOptionCondition()
            additionalDriversList.target = ReservationAdditionalDriversList()
        }

        /**
         * Returns the same Default object on every call, so a change to its var fields or relation
         * targets is seen by every caller of empty().
         */
        fun empty() = Default
    }

    // Declared lateinit with no initializer because they are created in init with this entity as
    // owner. Reading one before init finishes would throw.
    lateinit var additionalDriversList: ToOne<ReservationAdditionalDriversList>
    lateinit var changeClassOptionCondition: ToOne<ReservationVehicleClassOptionCondition>
    lateinit var option: ToOne<ReservationOption>
    lateinit var creditCard: ToOne<ReservationCreditCard>
    lateinit var group: ToOne<ReservationGroup>
    lateinit var charge: ToOne<ReservationCharge>
    lateinit var vehicle: ToOne<ReservationVehicle>
    lateinit var arrivalStation: ToOne<ReservationArrivalStation>
    lateinit var departureStation: ToOne<ReservationDepartureStation>

    // Each ToOne is bound to this object and to its relation metadata in ReservationInfo, so
    // targets set later are saved with this reservation.
    init {
        additionalDriversList = ToOne(this, ReservationInfo.additionalDriversListRelation)
        changeClassOptionCondition = ToOne(this, ReservationInfo.changeClassOptionConditionRelation)
        option = ToOne(this, ReservationInfo.optionRelation)
        creditCard = ToOne(this, ReservationInfo.creditCardRelation)
        group = ToOne(this, ReservationInfo.groupRelation)
        charge = ToOne(this, ReservationInfo.chargeRelation)
        vehicle = ToOne(this, ReservationInfo.vehicleRelation)
        arrivalStation = ToOne(this, ReservationInfo.arrivalStationRelation)
        departureStation = ToOne(this, ReservationInfo.departureStationRelation)
    }

    // An id of 0, as on Default, or Offline mode gives false. Before and polling periods allow
    // Connected or GetKey, and the during period also allows CanGetKey. Each allowed case then
    // defers to enableExtend. Example: DuringPeriod, CanGetKey and enableExtend true gives true,
    // while BeforePeriod with CanGetKey gives false.
    fun isExtendableWhenNetworkAvailable(networkMode: NetworkMode): Boolean {
        return if (internalReservationId > 0 && networkMode != NetworkMode.Offline) {
            when (reservationPeriod) {
                ReservationPeriod.BeforePeriod, ReservationPeriod.PollingPeriod -> {
                    when (reservationStatus) {
                        ReservationStatus.Connected, ReservationStatus.GetKey -> {
                            enableExtend
                        }
                        else -> false
                    }
                }
                ReservationPeriod.DuringPeriod -> {
                    when (reservationStatus) {
                        ReservationStatus.Connected, ReservationStatus.GetKey, ReservationStatus.CanGetKey -> {
                            enableExtend
                        }
                        else -> false
                    }
                }
                else -> false
            }
        } else false
    }

    // Unlike the check above, this ignores network mode and status. It is true in the before,
    // polling or during period exactly when enableExtend is false. Any other period gives false.
    fun needsExtendAction(): Boolean {
        return if (internalReservationId > 0) {
            when (reservationPeriod) {
                ReservationPeriod.BeforePeriod, ReservationPeriod.PollingPeriod, ReservationPeriod.DuringPeriod -> {
                    !enableExtend
                }
                else -> false
            }
        }  else false
    }

    // The id check keeps Default and other unsaved reservations from counting as finished.
    fun isAfterPeriod(): Boolean {
        return (internalReservationId > 0) && reservationPeriod == ReservationPeriod.AfterPeriod
    }

    // Needs a saved id, a non-Offline mode, a round trip (onewayFlag false), the before or polling
    // period, status CanGetKey and the Normal reason. For example, a LostItem reservation in
    // CanGetKey gives false here.
    fun canStartNormalKeyRequest(networkMode: NetworkMode): Boolean {
        return if (internalReservationId > 0 && networkMode != NetworkMode.Offline && !onewayFlag) {
            when (reservationPeriod) {
                ReservationPeriod.BeforePeriod, ReservationPeriod.PollingPeriod -> {
                    when (reservationStatus) {
                        ReservationStatus.CanGetKey -> {
                            reservationReason == ReservationReason.Normal
                        }
                        else -> false
                    }
                }
                else -> false
            }
        } else false
    }

    // Same as isConnectedOnline but limited to one-way reservations.
    fun isOnewayConnected(networkMode: NetworkMode): Boolean {
        return if (internalReservationId > 0 && networkMode != NetworkMode.Offline && onewayFlag) {
            when (reservationStatus) {
                ReservationStatus.Connected, ReservationStatus.GetKey -> {
                    true
                }
                else -> false
            }
        } else false
    }

    // True for a saved reservation in Connected or GetKey while not Offline. Period and onewayFlag
    // are ignored.
    fun isConnectedOnline(networkMode: NetworkMode): Boolean {
        return if (internalReservationId > 0 && networkMode != NetworkMode.Offline) {
            when (reservationStatus) {
                ReservationStatus.Connected, ReservationStatus.GetKey -> {
                    true
                }
                else -> false
            }
        } else false
    }

    // Unlike canStartNormalKeyRequest, this ignores period and onewayFlag. It only excludes the
    // LostItem reason and requires CanGetKey.
    fun canGetKeyOnline(networkMode: NetworkMode): Boolean {
        return if (internalReservationId > 0 && networkMode != NetworkMode.Offline
            && reservationReason != ReservationReason.LostItem) {
            when (reservationStatus) {
                ReservationStatus.CanGetKey -> {
                    true
                }
                else -> false
            }
        } else false
    }

    fun getUsedStartEndDateTimeText(): String {
        // Fills the resource's two format arguments with the compact start and end texts, in that
        // order.
        return context.getString(
            R.string.used_start_end_datetime,
            formatReservationStartTime(),
            formatReservationEndTime()
        )
    }

    // Polls faster while the vehicle reports an AVP status, otherwise by reservation period
    fun getStatusCheckInterval(externalParameter: ResponseApplicationConfig.AppConfig.ExternalParameter): Long {
        // The AVP branch applies only in CanGetKey with a vehicle avpStatus other than the raw
        // None value. Example: CanGetKey, a non-None avpStatus and a null config interval give
        // 5000. In any other status the period decides, even if an AVP status is set.
        return if (reservationStatus == ReservationStatus.CanGetKey && vehicle.target.avpStatus != AVPStatus.None.value) externalParameter.avpStatusCheckInterval ?: AVP_INTERVAL_DEFAULT
        else when (reservationPeriod) {
            ReservationPeriod.BeforePeriod, ReservationPeriod.PollingPeriod -> externalParameter.reservationStatusCheckAdvanceInterval_ms
            ReservationPeriod.DuringPeriod -> externalParameter.reservationStatusCheckNomalInterval_ms
            ReservationPeriod.AfterPeriod -> externalParameter.reservationStatusCheckShortInterval_ms
        }
    }

    fun getFullName(): String {
        // Family name first, joined by an ordinary space.
        return "$lastName $firstName"
    }

    fun getFullNameWide(): String {
        // Same order, joined by a full-width ideographic space for wide-text layouts.
        return "$lastName　$firstName"
    }

    override fun validate() {}

    fun hasSkbToken(): Boolean {
        // Only null counts as absent, so an empty token still returns true.
        return skbToken != null
    }

    // GetKey counts as started only after veldeVexTapDateTime is set, matching the Connecting and
    // Connected split in getDisplayStatus. Connected always counts.
    fun isUseStarted(): Boolean {
        return if (internalReservationId > 0) {
            when (reservationStatus) {
                ReservationStatus.GetKey -> veldeVexTapDateTime != null
                ReservationStatus.Connected -> true
                else -> false
            }
        } else false
    }

    fun getReservationNumberTitle(): String {
        return context.getString(R.string.reservation_number_title_format, externalReservationId)
    }

    // Branches are tried in order, so the first match wins. A status ordered before Reserved is
    // BeforeStart. GetKey splits on whether veldeVexTapDateTime is set. Any status not matched
    // above maps to End. There is no id check here.
    fun getDisplayStatus(): ConnectionStage {
        return when {
            reservationStatus < ReservationStatus.Reserved -> {
                ConnectionStage.BeforeStart
            }
            reservationStatus == ReservationStatus.CanGetKey -> {
                ConnectionStage.Ready
            }
            reservationStatus == ReservationStatus.GetKey && veldeVexTapDateTime == null -> {
                ConnectionStage.Connecting
            }
            reservationStatus == ReservationStatus.GetKey && veldeVexTapDateTime != null -> {
                ConnectionStage.Connected
            }
            reservationStatus == ReservationStatus.Connected -> {
                ConnectionStage.Connected
            }
            else -> {
                ConnectionStage.End
            }
        }
    }

    // Measures from the booked start to the actual use end rather than the actual use start.
    private fun formatReservationToUseEndDuration(): String {
        val duration = between(reservationStartDateTime, useEndDateTime)
        return duration.formatDuration(context)
    }

    private fun formatUseDuration(): String {
        val duration = between(useStartDateTime, useEndDateTime)
        return duration.formatDuration(context)
    }

    // These delegate to DateTimeFormatter for the booked start and end: month-day, compact
    // date-time, clock time, and the formatYear output for the Weekday variants.
    fun formatReservationStartDate(): String {
        return DateTimeFormatter.formatMonthDay(reservationStartDateTime)
    }

    fun formatReservationStartTime(): String {
        return DateTimeFormatter.formatCompactDateTime(reservationStartDateTime)
    }

    fun formatReservationStartClock(): String {
        return DateTimeFormatter.formatTime(reservationStartDateTime)
    }

    fun formatReservationStartWeekday(): String {
        return DateTimeFormatter.formatYear(reservationStartDateTime)
    }

    fun formatReservationEndDate(): String {
        return DateTimeFormatter.formatMonthDay(reservationEndDateTime)
    }

    fun formatReservationEndTime(): String {
        return DateTimeFormatter.formatCompactDateTime(reservationEndDateTime)
    }

    fun formatReservationEndClock(): String {
        return DateTimeFormatter.formatTime(reservationEndDateTime)
    }

    fun formatReservationEndWeekday(): String {
        return DateTimeFormatter.formatYear(reservationEndDateTime)
    }

    // The private use-time formatters read the nullable actual use start and end. They are reached
    // only through the Returned branches below.
    private fun formatUseEndDate(): String {
        return DateTimeFormatter.formatMonthDay(useEndDateTime)
    }

    private fun formatUseEndTime(): String {
        return DateTimeFormatter.formatTime(useEndDateTime)
    }

    private fun formatUseEndWeekday(): String {
        return DateTimeFormatter.formatYear(useEndDateTime)
    }

    private fun formatUseStartDate(): String {
        return DateTimeFormatter.formatMonthDay(useStartDateTime)
    }

    private fun formatUseStartTime(): String {
        return DateTimeFormatter.formatTime(useStartDateTime)
    }

    private fun formatUseStartWeekday(): String {
        return DateTimeFormatter.formatYear(useStartDateTime)
    }

    // toOffsetTime drops the date, so a start at 23:50 shows 00:05 with no day change.
    fun formatStartPlus15Min(): String {
        // Adds 15 minutes to the reservation start and keeps only its time of day, which
        // formatDateTime shows in JST, so a 10:00 JST start shows as 10:15.
        return DateTimeFormatter.formatDateTime(reservationStartDateTime.plusMinutes(15L).toOffsetTime())
    }

    // Booked length only. For example, 10:00 to 13:00 is a three-hour Duration, which
    // formatDuration renders with the context.
    fun formatReservationDuration(): String {
        val duration = between(reservationStartDateTime, reservationEndDateTime)
        return duration.formatDuration(context)
    }

    // Cancellations show the booked end and Returned shows the actual use end. Any other status
    // gives an empty string, so history rows show a blank.
    fun getStatusDate(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationEndDate()
            ReservationStatus.Returned -> formatUseEndDate()
            else -> ""
        }
    }

    // Same status split as getStatusDate, giving clock time instead of date.
    fun getStatusTime(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationEndClock()
            ReservationStatus.Returned -> formatUseEndTime()
            else -> ""
        }
    }

    // Same status split again, using the Weekday formatters.
    fun getStatusWeekday(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationEndWeekday()
            ReservationStatus.Returned -> formatUseEndWeekday()
            else -> ""
        }
    }

    // Other statuses give an empty label, consistent with the three status getters above.
    fun getStatusLabel(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation -> {
                context.getString(R.string.cancel)
            }
            ReservationStatus.AutomaticCancellation -> {
                context.getString(R.string.auto_cancel)
            }
            ReservationStatus.Returned -> {
                context.getString(R.string.finish_use)
            }
            else -> {
                ""
            }
        }
    }

    // For Returned, the booked start is shown when it precedes the use end, and otherwise the
    // actual use start. Example: booked 10:00 and returned 12:00 shows the 10:00 booked start.
    fun getStartDisplay(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationStartDate()
            ReservationStatus.Returned -> if (reservationStartDateTime < useEndDateTime)
                formatReservationStartDate() else formatUseStartDate()
            else -> ""
        }
    }

    // Same choice as getStartDisplay, giving clock time.
    fun getStartTimeDisplay(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationStartClock()
            ReservationStatus.Returned -> if (reservationStartDateTime < useEndDateTime)
                formatReservationStartClock() else formatUseStartTime()
            else -> ""
        }
    }

    // Same choice as getStartDisplay, using the Weekday formatters.
    fun getStartWeekdayDisplay(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationStartWeekday()
            ReservationStatus.Returned -> if (reservationStartDateTime < useEndDateTime)
                formatReservationStartWeekday() else formatUseStartWeekday()
            else -> ""
        }
    }

    // For Returned with booked start 10:00 and use end 12:30, this gives two and a half hours even
    // if use began at 09:45. If the use end is not after the booked start, it uses the actual use
    // start to end instead.
    fun getUsageDurationText(): String {
        return when (reservationStatus) {
            ReservationStatus.CancelReservation,
            ReservationStatus.AutomaticCancellation -> formatReservationDuration()
            ReservationStatus.Returned -> if (reservationStartDateTime < useEndDateTime)
                formatReservationToUseEndDuration() else formatUseDuration()
            else -> ""
        }
    }

    // Same statuses as isConnectedOnline but without a network check. Ids of 0 or below give
    // false.
    fun isActiveUse(): Boolean {
        if (internalReservationId <= 0) return false
        return when (reservationStatus) {
            ReservationStatus.Connected, ReservationStatus.GetKey -> true
            else -> false
        }
    }

    // Compares the raw stored values of status and period, and both must be below 20. Unlike most
    // checks here it does not look at the id.
    fun isPreUse(): Boolean {
        return reservationStatus.value < 20
                && reservationPeriod.value < 20
    }

}
