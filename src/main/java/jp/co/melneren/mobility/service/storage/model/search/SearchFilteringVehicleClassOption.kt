/*
 * Stores one vehicle class option and its count as an ObjectBox child of SearchFiltering. The
 * relation is held by the searchFiltering to-one, which the parent's backlinked option list reads.
 * copy duplicates both values into a fresh, unlinked instance with id 0.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Suppress("unused")
@Entity
class SearchFilteringVehicleClassOption(
    /**
     * オプションID
     */
    var optionId: String = "",
    /**
     * カウント数
     */
    var count: Int = 0,
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * ID
     */
    @Id(assignable = true)
    var id: Long = 0

    /**
     * SearchFiltering.vehicleClassOptionListToMany is a backlink to this property.
     */
    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringVehicleClassOptionEntityInfo.searchFilteringRelation)
    }

    fun copy(): SearchFilteringVehicleClassOption {
        val copyObj = SearchFilteringVehicleClassOption()
        copyObj.optionId = optionId
        copyObj.count = count
        return copyObj
    }

    override fun toString(): String {
        val value = StringBuilder().apply {
            // Label and value are joined with no separator, so a default instance prints optionId
            // count0.
            append("optionId").append(optionId).append(" ")
            append("count").append(count)
        }.toString()
        return value
    }
}
