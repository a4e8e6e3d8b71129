/*
 * Stores, as an ObjectBox entity, the arrival station of a pre-reservation, together with a to-one
 * link back to its owning PreReservation. The companion factories copy the arrival station from a
 * create, extend or update pre-reservation response into a new entity. Each factory replaces
 * missing response values with fixed defaults instead of storing nulls. All station fields are
 * passed to StationInfoBase through the secondary constructor.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation
import org.threeten.bp.OffsetTime

@Entity
class PreReservationArrivalStation : StationInfoBase {
    /**
     * Transient and excluded from the stored columns, this is where ObjectBox attaches the store
     * so that the preReservation relation can resolve its target.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    lateinit var preReservation: ToOne<PreReservation>

    /**
     * The relation is built on each instance, including those made by the no-argument constructor,
     * so preReservation is never left uninitialised.
     */
    init {
        preReservation = ToOne(this, PreReservationArrivalStationInfo.preReservationRelation)
    }

    companion object {

        /**
         * A null lat or lon becomes Double.MIN_VALUE, the smallest positive double, unlike the
         * constructor's 0.0 default. Null times become OffsetTime.MIN, and null zipCode or address
         * become empty strings rather than null.
         */
        @JvmStatic
        fun fromCreateInfo(source: ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation): PreReservationArrivalStation {
            return PreReservationArrivalStation(
                stationId = source.stationId.orEmpty(),
                stationName = source.stationName.orEmpty(),
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment.orEmpty(),
                latitude = source.lat ?: Double.MIN_VALUE,
                longitude = source.lon ?: Double.MIN_VALUE,
                zipCode = source.zipCode.orEmpty(),
                address = source.address.orEmpty()
            )
        }

        @JvmStatic
        fun fromExtendInfo(source: ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation): PreReservationArrivalStation {
            return PreReservationArrivalStation(
                stationId = source.stationId.orEmpty(),
                stationName = source.stationName.orEmpty(),
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment.orEmpty(),
                latitude = source.lat ?: Double.MIN_VALUE,
                longitude = source.lon ?: Double.MIN_VALUE,
                zipCode = source.zipCode.orEmpty(),
                address = source.address.orEmpty()
            )
        }

        fun fromUpdateInfo(source: ResponseUpdatePreReservation.ReservationInfo.ArrivalStation): PreReservationArrivalStation {
            return PreReservationArrivalStation(
                stationId = source.stationId.orEmpty(),
                stationName = source.stationName.orEmpty(),
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment.orEmpty(),
                latitude = source.lat ?: Double.MIN_VALUE,
                longitude = source.lon ?: Double.MIN_VALUE,
                zipCode = source.zipCode.orEmpty(),
                address = source.address.orEmpty()
            )
        }
    }

    /**
     * Gives JVM code a true no-argument constructor, which the defaulted secondary constructor
     * does not provide, and delegates with id 0.
     */
    constructor() : this(0L)

    constructor(id: Long = 0L,
                stationId: String = "",
                stationName: String = "",
                openingTime: OffsetTime = OffsetTime.MIN,
                closingTime: OffsetTime = OffsetTime.MIN,
                holidayComment: String = "",
                latitude: Double = 0.0,
                longitude: Double = 0.0,
                zipCode: String? = null,
                address: String? = null) : super(id, stationId, stationName, openingTime, closingTime, holidayComment,
            latitude, longitude, zipCode, address)
}
