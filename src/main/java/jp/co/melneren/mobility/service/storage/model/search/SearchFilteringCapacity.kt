/*
 * Stores a passenger capacity range as an ObjectBox entity, 2 to 8 by default, with a to-one
 * relation back to a SearchFiltering. copy duplicates only the two bounds, and createEmpty returns
 * a range of 0 to 0.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Suppress("unused")
@Entity
class SearchFilteringCapacity(
    /**
     * 最小地値
     */
    var capacityMin: Int = 2,
    /**
     * 最大値
     */
    var capacityMax: Int = 8
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * ID
     */
    @Id(assignable = true)
    var id: Long = 0

    /**
     * Created in init below; a copy gets a new, unlinked relation rather than this one's target.
     */
    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringCapacityEntityInfo.searchFilteringRelation)
    }

    fun copy(): SearchFilteringCapacity {
        val copyObj = SearchFilteringCapacity()
        copyObj.capacityMin = capacityMin
        copyObj.capacityMax = capacityMax
        return copyObj
    }

    override fun toString(): String {
        return StringBuilder().apply {
            // A default instance renders as capacityMin:2,capacityMax:8.
            append("capacityMin").append(":").append(capacityMin)
                .append(",")
                .append("capacityMax").append(":").append(capacityMax)
        }.toString()
    }

    companion object {
        /**
         * 最小値・最大値とも0の乗車定員を返す
         */
        fun createEmpty(): SearchFilteringCapacity {
            // Constructed with the 2 and 8 defaults, then both bounds are overwritten with 0.
            val capacity = SearchFilteringCapacity()
            capacity.capacityMin = 0
            capacity.capacityMax = 0
            return capacity
        }
    }
}
