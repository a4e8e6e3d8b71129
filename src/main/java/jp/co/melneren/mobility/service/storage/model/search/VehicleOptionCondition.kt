/*
 * Stores one vehicle option from a calendar fetch response as an ObjectBox entity, copying its
 * sort key, option and candidate fields through fromVehicleOption. A row can link to many
 * ReserveVehicleList entities through parent, and validate checks nothing.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch
import kotlin.jvm.JvmStatic

@Entity
data class VehicleOptionCondition(
    @Id var id: Long = 0L,
    var sortKey: Int = 0,
    var optionId: String = "",
    var optionName: String = "",
    var candidateType: Int = 0,
    var candidateName: String = ""
) : Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    @JvmField var parent: ToMany<ReserveVehicleList> = ToMany(this, VehicleOptionConditionInfo.reserveVehicleListRelation)

    override fun validate() {
    }

    companion object {
        @JvmStatic
        fun fromVehicleOption(src: ResponseCalendarFetch.Vehicle.VehicleOption): VehicleOptionCondition {
            // Id 0 marks the object as new, so ObjectBox assigns a real id on the first put.
            return VehicleOptionCondition(
                0,
                src.sortKey,
                src.optionId,
                src.optionName,
                src.candidateType,
                src.candidateName
            )
        }
    }
}
