package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * Boarding-support option chosen as a search condition, with the chosen candidate. It is attached
 * to SearchFiltering through its searchFiltering ToOne, which the owner reads as a backlink.
 */
@Suppress("unused", "PropertyName")
@Entity
class SearchFilteringVehicleOption(
    var optionId: String = "",
    var candidateId: Int = 0,
    var candidateName: String = "",
) : BaseEntity2() {
    @Id(assignable = true)
    var id: Long = 0

    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringVehicleOptionEntityInfo.searchFilteringRelation)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    fun copy(): SearchFilteringVehicleOption = SearchFilteringVehicleOption(optionId, candidateId, candidateName)

    override fun toString(): String = "SearchFilteringVehicleOption(optionId=$optionId, candidateId=$candidateId, candidateName=$candidateName)"
}
