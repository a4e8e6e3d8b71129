/*
 * Stores one selected mobility category as an ObjectBox child of SearchFiltering. Its
 * searchFiltering to-one is the link that SearchFiltering's category backlink reads. copy
 * duplicates id, name and sort key into a fresh, unlinked instance, and toString joins them with
 * commas.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Suppress("unused")
@Entity
class SearchFilteringVehicleCategory(
    /**
     *モビリティカテゴリID
     */
    var categoryId: String = "",
    /**
     *モビリティカテゴリ名
     */
    var categoryName: String = "",

    var sortKey: Int = 0
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * ID
     */
    @Id(assignable = true)
    var id: Long = 0

    /**
     * SearchFiltering.vehicleCategoryListToMany is a backlink to this property, so setting its
     * target is what places this category in that list.
     */
    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringVehicleCategoryEntityInfo.searchFilteringRelation)
    }

    /**
     * Copies the three values only; id stays 0 and the new relation has no target.
     */
    fun copy(): SearchFilteringVehicleCategory {
        val copyObj = SearchFilteringVehicleCategory()
        copyObj.categoryId = categoryId
        copyObj.categoryName = categoryName
        copyObj.sortKey = sortKey
        return copyObj
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("categoryId").append(":").append(categoryId)
                .append(",")
                .append("categoryName").append(":").append(categoryName)
                .append(",")
                .append("sortKey").append(":").append(sortKey)
        }.toString()
    }
}
