/*
 * Groups the vehicle-class options of one Reservation. fromResponseList turns a list of response
 * conditions into ReservationVehicleClassOption entities and attaches them to a new condition
 * through the vehicleClassOptionList backlink, whose far side is each option's parent. The
 * condition itself hangs off a Reservation through parent.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationVehicleClassOptionCondition @JvmOverloads constructor(
    @Id(assignable = true) var id: Long = 0,
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    // relations are initialized by the ObjectBox plugin
    @Backlink(to = "parent")
    lateinit var vehicleClassOptionList: ToMany<ReservationVehicleClassOption>

    lateinit var parent: ToOne<Reservation>

    init {
        vehicleClassOptionList = ToMany(this, ReservationVehicleClassOptionConditionEntityInfo.vehicleClassOptionsRelation)
        parent = ToOne(this, ReservationVehicleClassOptionConditionEntityInfo.parentRelation)
    }

    override fun validate() = Unit

    companion object {
        @JvmStatic
        fun fromResponseList(source: List<ResponseGetReservation.VehicleClassOptionCondition>) =
            ReservationVehicleClassOptionCondition().apply {
                // Relies on init having already created the ToMany; an empty source yields a
                // condition with an empty list.
                vehicleClassOptionList.addAll(source.map { ReservationVehicleClassOption.fromResponse(it) })
            }
    }
}
