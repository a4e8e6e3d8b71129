package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * Vehicle model chosen as a search condition, with its class and display order. It is attached to
 * SearchFiltering through its searchFiltering ToOne, which the owner reads as a backlink.
 */
@Suppress("unused", "PropertyName")
@Entity
class SearchFilteringVehicleModel(
    var classId: String = "",
    var modelId: String = "",
    var modelName: String = "",
    var sortKey: Int = 0,
) : BaseEntity2() {
    @Id(assignable = true)
    var id: Long = 0

    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringVehicleModelEntityInfo.searchFilteringRelation)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    fun copy(): SearchFilteringVehicleModel = SearchFilteringVehicleModel(classId, modelId, modelName, sortKey)

    override fun toString(): String = "SearchFilteringVehicleModel(classId=$classId, modelId=$modelId, modelName=$modelName, sortKey=$sortKey)"
}
