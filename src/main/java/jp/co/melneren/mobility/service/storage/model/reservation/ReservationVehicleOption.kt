/*
 * Stores one vehicle option candidate of a reservation option, belonging to a ReservationOption
 * through the parent relation. fromResponse copies sortKey, optionId, candidateType and
 * candidateName from the response's VehicleOption and leaves id at 0 and parent empty, so linking
 * it to its owner is up to the caller.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationVehicleOption @JvmOverloads constructor(
    @Id(assignable = true) var id: Long = 0,
        var sortKey : Int = 0,
        var optionId : String = "",
        var candidateType : Int = 0,
        var candidateName : String = "",
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    // relation is initialized by the ObjectBox plugin
    lateinit var parent: ToOne<ReservationOption>

    init {
        // Created in init so parent can be set right after construction; without it, the lateinit
        // access would throw.
        parent = ToOne(this, ReservationVehicleOptionInfo.parentRelation)
    }

    /**
     * Nothing is checked, so every instance counts as valid.
     */
    override fun validate() {

    }

    companion object {
        @JvmStatic
        fun fromResponse(source: ResponseGetReservation.ReservationOption.VehicleOption) =
            ReservationVehicleOption(
                sortKey = source.sortKey,
                optionId = source.optionId,
                candidateType = source.candidateType,
                candidateName = source.candidateName,
            )
    }
}
