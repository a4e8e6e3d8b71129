/*
 * Stores one vehicle-class option of a reservation as an ObjectBox entity, copied field by field
 * from a ResponseGetReservation.VehicleClassOptionCondition by fromResponse. Each option points to
 * its owning ReservationVehicleClassOptionCondition through parent, which is the other side of
 * that condition's vehicleClassOptionList backlink.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationVehicleClassOption @JvmOverloads constructor(
    @Id(assignable = true) var id: Long = 0,
    var sortKey: Int = 0,
    var optionId: String = "",
    var optionName: String = "",
    var limitCount: Int? = 0,
    var unitRate: Int = 0,
    var unitTime: Int = 0,
    var forceSettingFlag: Boolean = false,
    var limitTime: Int = 0,
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    // relation is initialized by the ObjectBox plugin
    lateinit var parent: ToOne<ReservationVehicleClassOptionCondition>

    init {
        // Built in init so the relation exists as soon as the object is constructed; reading the
        // lateinit property without this would throw.
        parent = ToOne(this, ReservationVehicleClassOptionInfo.parentRelation)
    }

    override fun validate() = Unit

    companion object {
        @JvmStatic
        fun fromResponse(source: ResponseGetReservation.VehicleClassOptionCondition) =
            ReservationVehicleClassOption(
                sortKey = source.sortKey,
                optionId = source.optionId,
                optionName = source.optionName,
                limitCount = source.limitCount,
                unitRate = source.unitRate,
                unitTime = source.unitTime,
                forceSettingFlag = source.forceSettingFlag,
                limitTime = source.limitTime,
            )
    }
}
