/*
 * Stores one vehicle category from a car-model list response as an ObjectBox entity, whose
 * classList backlink gathers the VehicleClass entities that point to it as parent. fromCategory
 * copies the category id, name and sort key from the response and leaves the entity id at 0 for
 * the store to assign on put. Equality and hashing cover only these scalar fields, not the class
 * list.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarModelList

@Entity
class VehicleCategory(
    @Id
    var id: Long = 0L,
    var categoryId: String = "",
    var name: String = "",
    var sortKey: Int = 0

) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    @Backlink(to = "parent")
    lateinit var classList: ToMany<VehicleClass>

    init {
        // Creates the relation before any use, because the lateinit field is otherwise unset and
        // throws on access.
        classList = ToMany(this, VehicleCategoryInfo.classRelation)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleCategory) return false

        if (id != other.id) return false
        if (categoryId != other.categoryId) return false
        if (name != other.name) return false
        if (sortKey != other.sortKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Includes id, so a new category with id 0 hashes differently after the store assigns its
        // id.
        var result = id.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sortKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "VehicleCategory(id=$id, categoryId=$categoryId, name=$name, sortKey=$sortKey)"
    }

    // Companion Object Factory
    companion object {

        @JvmStatic
        fun fromCategory(src: ResponseSearchCarModelList.Vehicle.Category): VehicleCategory {
            return VehicleCategory(
                categoryId = src.id,
                name = src.name,
                sortKey = src.sortKey
            )
        }

    }
}
