/*
 * Persists one vehicle class from a car model search response, tied upward to a VehicleCategory
 * and downward to VehicleModel rows. fromResponse copies only the scalar fields. The id stays 0 so
 * ObjectBox assigns one on put, and both relations start empty for the caller to set.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarModelList

@Entity
data class VehicleClass(
    @Id var id: Long = 0,
    var classId: String = "",
    var name: String = "",
    var sortKey: Int = 0,
    var minimumCharge: Int? = 0
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Filled from each VehicleModel whose parent targets this class, and not stored on this side.
     */
    @Backlink(to = "parent")
    lateinit var modelList: ToMany<VehicleModel>
    lateinit var parent: ToOne<VehicleCategory>

    init {
        modelList = ToMany(this, VehicleClassEntityInfo.modelRelation)
        parent = ToOne(this, VehicleClassEntityInfo.categoryRelation)
    }

    companion object {
        @JvmStatic
        fun fromResponse(src: ResponseSearchCarModelList.Vehicle.Category.VehicleClass) = VehicleClass(
            classId = src.id,
            name = src.name,
            sortKey = src.sortKey,
            minimumCharge = src.minimumCharge
        )
    }
}
