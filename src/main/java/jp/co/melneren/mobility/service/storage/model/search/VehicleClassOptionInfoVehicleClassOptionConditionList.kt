/*
 * Persists one option id with its count as a child of VehicleClassOptionInfo, whose backlink list
 * is filled from this parent relation.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class VehicleClassOptionInfoVehicleClassOptionConditionList(
    @Id var id: Long = 0,
    val optionId: String = "",
    val count: Int = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<VehicleClassOptionInfo>

    init {
        parent = ToOne(this, BaseViewModel.parentRelation)
    }

    override fun validate() {
    }

    companion object {
        /**
         * Copies the key into optionId and the value into count. The id stays 0 and parent stays
         * unset until the owning VehicleClassOptionInfo links it.
         */
        @JvmStatic
        fun fromEntry(
            entry: Map.Entry<String, Int>
        ) = VehicleClassOptionInfoVehicleClassOptionConditionList(
            optionId = entry.key,
            count = entry.value
        )
    }
}
