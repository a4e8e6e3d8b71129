/*
 * Stores one vehicle-class option chosen for a pre-reservation as an ObjectBox entity, owned
 * through a ToOne by PreReservationOptions. Two factories copy the option from create or update
 * responses. Those responses name the quantity field differently: setCount in one and count in the
 * other.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation

@Entity
data class PreReservationClassOption(
    @Id
    var id: Long = 0,
    val sortKey: Int = 0,
    val optionId: String = "",
    val optionName: String = "",
    val count: Int = 0
) {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var preReservationOptions: ToOne<PreReservationOptions>

    init {
        // Set in init so the lateinit relation is assigned on every construction, before any
        // access.
        preReservationOptions = ToOne(this, PreReservationClassOptionEntityInfo.preReservationOptionsRelation)
    }

    /**
     * Turns the count into text, so 2 becomes "2", for places that need a String.
     */
    val countString
        get() = "$count"

    companion object {
        @JvmStatic
        fun fromCreateOption(source: ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList) =
            PreReservationClassOption(
                sortKey = source.sortKey,
                optionId = source.optionId,
                optionName = source.optionName,
                count = source.setCount
            )

        @JvmStatic
        fun fromUpdateOption(source: ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption) =
            PreReservationClassOption(
                sortKey = source.sortKey,
                optionId = source.optionId,
                optionName = source.optionName,
                count = source.count
            )
    }
}
