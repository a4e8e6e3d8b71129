/*
 * Stores one vehicle option condition from the station search response as an ObjectBox entity,
 * with fromResponse copying the response fields one to one. Each instance gets a to-one parent
 * relation to ReserveImpVehicleListRefine, created in init so it can be used right after
 * construction. validate performs no checks, so any field values are accepted.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation

/**
 * 予約車両オプション指定条件リスト
 */
@Entity
data class ReserveImpVehicleOptionConditionListRefine(
    @Id
    var id: Long = 0L,

    /** 並び順 */
    val sortKey: Int = 0,

    /** オプションID */
    val optionId: String = "",

    /** オプション名 */
    val optionName: String = "",

    /** 選択肢コード */
    val candidateType: Int = 0,

    /** 選択肢名称 */
    val candidateName: String = "",
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    override fun validate() {
    }

    lateinit var parent: ToOne<ReserveImpVehicleListRefine>

    init {
        // The relation is only created here, with no target set; the caller must assign the
        // parent.
        parent = ToOne(this, ReserveImpVehicleOptionConditionListRefineInfo.parentRelation)
    }

    companion object {
        @JvmStatic
        fun fromResponse(
            response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList,
        ): ReserveImpVehicleOptionConditionListRefine {
            // id keeps its default 0L, so ObjectBox treats the entity as new and assigns an id on
            // put.
            return ReserveImpVehicleOptionConditionListRefine(
                sortKey = response.sortKey,
                optionId = response.optionId,
                optionName = response.optionName,
                candidateType = response.candidateType,
                candidateName = response.candidateName,
            )
        }
    }
}
