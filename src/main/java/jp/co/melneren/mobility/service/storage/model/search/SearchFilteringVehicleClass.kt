/*
 * Stores one selected vehicle class as an ObjectBox child of SearchFiltering. Its searchFiltering
 * to-one feeds the parent's vehicleClassListToMany backlink. copy builds a fresh, unlinked
 * instance holding classId and className, and toString renders all three values joined by commas.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Suppress("unused")
@Entity

class SearchFilteringVehicleClass(
    /**
     *車両クラスID
     */
    var classId: String = "",
    /**
     * 車両クラス名
     */
    var className: String = "",
    /**
     * 表示順番
     */
    var sortKey: Int = 0,
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * ID
     */
    @Id(assignable = true)
    var id: Long = 0

    /**
     * Feeds SearchFiltering.vehicleClassListToMany; SearchFiltering.copy adds copies through that
     * ToMany because the class list has no setter.
     */
    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringVehicleClassEntityInfo.searchFilteringRelation)
    }

    fun copy(): SearchFilteringVehicleClass {
        val copyObj = SearchFilteringVehicleClass()
        copyObj.classId = classId
        copyObj.className = className
        return copyObj
    }

    /**
     * A default instance renders as classId:,className:,sortKey:0.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("classId").append(":").append(classId)
                .append(",")
                .append("className").append(":").append(className)
                .append(",")
                .append("sortKey").append(":").append(sortKey)
        }.toString()
    }
}
