package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * In-car equipment (welcab) option chosen as a search condition, with the chosen candidate. It is
 * attached to SearchFiltering through its searchFiltering ToOne, which the owner reads as a
 * backlink.
 */
@Suppress("unused", "PropertyName")
@Entity
class SearchFilteringWelcabVehicleOption(
    var welcabOptionId: String = "",
    var welcabCandidateId: Int = 0,
    var welcabCandidateName: String = "",
) : BaseEntity2() {
    @Id(assignable = true)
    var id: Long = 0

    lateinit var searchFiltering: ToOne<SearchFiltering>

    init {
        searchFiltering = ToOne(this, SearchFilteringWelcabVehicleOptionEntityInfo.searchFilteringRelation)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    fun copy(): SearchFilteringWelcabVehicleOption = SearchFilteringWelcabVehicleOption(welcabOptionId, welcabCandidateId, welcabCandidateName)

    override fun toString(): String = "SearchFilteringWelcabVehicleOption(welcabOptionId=$welcabOptionId, welcabCandidateId=$welcabCandidateId, welcabCandidateName=$welcabCandidateName)"
}
