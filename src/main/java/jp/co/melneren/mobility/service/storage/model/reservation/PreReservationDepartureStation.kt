/*
 * Builds the stored departure station of a pre-reservation from the server's create, extend and
 * update responses. All three factories copy the same fields in the same way, so the stored
 * station has one shape whichever call produced it. The shared station fields are passed up to
 * StationInfoBase. In init, each instance opens a ToOne link back to its PreReservation, and the
 * ObjectBox store field lets that link be resolved once the entity is read or put.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation
import org.threeten.bp.OffsetTime

@Entity
@Suppress("LateinitUsage")
class PreReservationDepartureStation(
    id: Long = 0,
    stationId: String = "",
    stationName: String = "",
    openingTime: OffsetTime = OffsetTime.MIN,
    closingTime: OffsetTime = OffsetTime.MIN,
    holidayComment: String = "",
    latitude: Double = 0.0,
    longitude: Double = 0.0,
    zipCode: String? = null,
    address: String? = null
) : StationInfoBase(
    id,
    stationId,
    stationName,
    openingTime,
    closingTime,
    holidayComment,
    latitude,
    longitude,
    zipCode,
    address
) {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Holds the link from this station to its reservation. The target id is stored with this
     * entity when it is put.
     */
    lateinit var preReservation: ToOne<PreReservation>

    /**
     * Runs after the superclass constructor, so the lateinit relation is assigned before any
     * caller can read it and never throws an uninitialized-property error.
     */
    init {
        preReservation = ToOne(this, PreReservationDepartureStationEntityInfo.preReservationRelation)
    }

    companion object {

        // Missing times fall back to OffsetTime.MIN and missing texts to "". So zipCode and address are
        // never null when built here, though the constructor accepts null. id stays 0, so
        // ObjectBox treats the entity as new on put.
        @JvmStatic
        fun fromCreateResponse(source: ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation):
            PreReservationDepartureStation { return PreReservationDepartureStation(
                stationId = source.stationId,
                stationName = source.stationName,
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment ?: "",
                latitude = source.lat,
                longitude = source.lon,
                zipCode = source.zipCode ?: "",
                address = source.address ?: ""
            )
        }
        /**
         * Maps the extend response exactly as the create case does, field for field, so the stored
         * station looks the same after an extension.
         */
        @JvmStatic
        fun fromExtendResponse(source: ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation):
            PreReservationDepartureStation { return PreReservationDepartureStation(
                stationId = source.stationId,
                stationName = source.stationName,
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment ?: "",
                latitude = source.lat,
                longitude = source.lon,
                zipCode = source.zipCode ?: "",
                address = source.address ?: ""
            )
        }
        /**
         * Applies the same mapping to the update response. stationId, stationName, lat and lon are
         * copied unchanged with no fallback.
         */
        @JvmStatic
        fun fromUpdateResponse(source: ResponseUpdatePreReservation.ReservationInfo.DepatureStation):
            PreReservationDepartureStation { return PreReservationDepartureStation(
                stationId = source.stationId,
                stationName = source.stationName,
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment ?: "",
                latitude = source.lat,
                longitude = source.lon,
                zipCode = source.zipCode ?: "",
                address = source.address ?: ""
            )
        }
    }
}
