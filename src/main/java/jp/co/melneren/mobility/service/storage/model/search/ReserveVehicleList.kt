/*
 * Stores one vehicle from the calendar fetch response as an ObjectBox entity, with its reservation
 * info and option conditions held as child entities. fromVehicle copies the scalar fields, then
 * converts each ImpInfo and VehicleOption into a child and adds it to the matching to-many list.
 * Both lists are backlinks, so they are resolved from the children's parent relation rather than
 * stored on this entity. validate passes over both lists and calls each child's validate.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch

/**
 * 車両情報
 */
@Entity
@Suppress("ConstructorParameterNaming")
data class ReserveVehicleList(
        @Id
        var id: Long = 0L,

        /** 車両カテゴリID */
        val vehicleCategoryId: String,

        /** 車両カテゴリ名称 */
        val vehicleCategoryName: String,

        /** 車両クラスID */
        val vehicleClassId: String,

        /** 車両クラス */
        val vehicleClassName: String,

        /** 車両モデルID */
        val vehicleModelId: String,

        /** 車両モデル名称 */
        val vehicleModelName: String,

        /** 画像URL */
        val vehicleImageUrl: String,

        /** 並び順 */
        val sortKey: Int,

        /** 車両ID */
        val vehicleId: String
) : Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * Backlink to the parent to-one of VehicleOptionCondition, so the link is stored on the child
     * side only.
     */
    @Backlink(to = "parent")
    lateinit var vehicleOptionConditionList: ToMany<VehicleOptionCondition>

    @Backlink(to = "parent")
    lateinit var reserveImpInfoList: ToMany<ReserveImpInfo>

    /**
     * Both lists are created here so they exist as soon as the constructor returns, which
     * fromVehicle relies on when it adds children inside apply.
     */
    init {
        vehicleOptionConditionList = ToMany(this, ReserveVehicleListEntityInfo.vehicleOptionConditionRelation)
        reserveImpInfoList = ToMany(this, ReserveVehicleListEntityInfo.reserveImpInfoRelation)
    }

    override fun validate() {
        // Reservation info entries are validated before the option conditions.
        reserveImpInfoList.forEach(ReserveImpInfo::validate)
        vehicleOptionConditionList.forEach(VehicleOptionCondition::validate)
    }

    companion object {
        @JvmStatic
        fun fromVehicle(
                src: ResponseCalendarFetch.Vehicle,
                info: List<ResponseCalendarFetch.Vehicle.ImpInfo>,
                option: List<ResponseCalendarFetch.Vehicle.VehicleOption>
        ): ReserveVehicleList {
            // id is passed as 0, so ObjectBox treats the entity as new and assigns an id on put.
            return ReserveVehicleList(
                    id = 0,
                    vehicleCategoryId = src.vehicleCategoryId,
                    vehicleCategoryName = src.vehicleCategoryName,
                    vehicleClassId = src.vehicleClassId,
                    vehicleClassName = src.vehicleClassName,
                    vehicleModelId = src.vehicleModelId,
                    vehicleModelName = src.vehicleModelName,
                    vehicleImageUrl = src.vehicleImageUrl,
                    sortKey = src.sortKey,
                    vehicleId = src.vehicleId
            ).apply {
                // Children are added in input order; for example, two ImpInfo entries give two
                // ReserveImpInfo children, and an empty list leaves the relation empty.
                info.forEach { impInfo -> reserveImpInfoList.add(ReserveImpInfo.create(impInfo)) }
                option.forEach { vehicleOption -> vehicleOptionConditionList.add(VehicleOptionCondition.fromVehicleOption(vehicleOption)) }
            }
        }
    }
}
