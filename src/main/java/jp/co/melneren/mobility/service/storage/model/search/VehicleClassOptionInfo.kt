/*
 * Groups option counts under one stored parent whose only data is its id and a backlink list of
 * option and count children. fromMap turns each map entry into a child, so {A=2, B=1} yields two
 * children in the map's iteration order, and an empty map yields none. validate passes through to
 * every child.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class VehicleClassOptionInfo(
    @Id var id: Long = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    @Backlink(to = "parent")
    lateinit var vehicleClassOptionConditionList: ToMany<VehicleClassOptionInfoVehicleClassOptionConditionList>

    init {
        vehicleClassOptionConditionList = ToMany(this, ReservationGroupMetadata.conditionListRelation)
    }

    override fun validate() {
        vehicleClassOptionConditionList.forEach { it.validate() }
    }

    companion object {
        @JvmStatic
        fun fromMap(
            list: Map<String, Int>
        ) = VehicleClassOptionInfo().apply {
            list.entries.forEach { entry ->
                vehicleClassOptionConditionList.add(VehicleClassOptionInfoVehicleClassOptionConditionList.fromEntry(entry))
            }
        }
    }
}
