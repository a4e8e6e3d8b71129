/*
 * Stores the vehicle picked for a pre-reservation as an ObjectBox entity, built from either of two
 * server responses: the create-pre-reservation check info or the update-pre-reservation
 * reservation info. Each factory copies the response fields into a new instance with id 0, which
 * ObjectBox treats as not yet stored. The owning PreReservation is linked afterwards through the
 * preReservation relation. String fields a factory does not set fall back to an empty string,
 * capacity falls back to 0, and the vehicle and licence fields stay nullable.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation

/**
 * 予約車両情報(事前予約用)
 *
 */
@Entity
data class PreReservationVehicle(
    @Id
    var id: Long = 0L,
    /** 車種ID */
    val classId: String = "",
    /** 車種名 */
    val className: String = "",
    /** 車両モデルID */
    val modelId: String = "",
    /** 車両モデル名 */
    val modelName: String = "",
    /** 車両ID */
    val vehicleId: String? = null,
    /** 画像URL */
    val imageUrl: String = "",
    /** 排気量 */
    val displacement: String = "",
    /** 燃料消費率 */
    val fuelEconomy: String = "",
    /** 定員 */
    val capacity: Int = 0,
    /** 大きさ */
    val size: String = "",
    /** 免許証情報 登録地 */
    val licenceArea: String? = null,
    /** 免許証情報 分類番号 */
    val licenceGroupNumber: String? = null,
    /** 免許証情報 かな */
    val licenceKana: String? = null,
    /** 免許証情報 登録番号 */
    val licenceNumber: String? = null,
    /** 備考 */
    val notes: String? = null,
    /** カテゴリID */
    val categoryId: String = "",
    /** カテゴリ名 */
    val categoryName: String = ""
) {
    /**
     * ObjectBox sets this store reference when the object is put or read, so the relation below
     * can load its target. Because it is declared outside the constructor, it and the relation
     * take no part in equals, hashCode or copy.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /** PreReservation */
    lateinit var preReservation: ToOne<PreReservation>

    init {
        // This is created in init because ToOne needs this instance, so every construction, copy
        // included, gets a fresh empty relation.
        preReservation = ToOne(this, PreReservationVehicleInfo.preReservationRelation)
    }

    companion object {
        /**
         * レスポンスデータから生成。<br>
         *
         * @param src レスポンスの車両情報(事前予約作成)
         * @return PreReservationVehicle
         */
        @JvmStatic
        fun fromVehicleInfo(src: ResponseCreatePreReservation.ReservationCheckInfo.VehicleInfo): PreReservationVehicle {
            // Maps licencePlace, licenceGroupNo and licenceSerialNo onto the licence fields;
            // categoryId and categoryName are not set here, so they stay empty strings.
            return PreReservationVehicle(
                classId = src.vehicleClassId,
                className = src.vehicleClassName,
                modelId = src.vehicleModelId,
                modelName = src.vehicleModelName,
                vehicleId = src.vehicleId,
                imageUrl = src.vehicleImageUrl,
                displacement = src.displacement,
                fuelEconomy = src.fuelEconomy,
                size = src.size,
                capacity = src.capacity,
                licenceArea = src.licencePlace,
                licenceGroupNumber = src.licenceGroupNo,
                licenceKana = src.licenceKana,
                licenceNumber = src.licenceSerialNo,
                notes = src.notes
            )
        }

        /**
         * レスポンスデータから生成。<br>
         *
         * @param src レスポンスの予約情報(事前予約更新)
         * @return PreReservationVehicle
         */
        @JvmStatic
        fun fromReservationVehicle(src: ResponseUpdatePreReservation.ReservationInfo.Vehicle): PreReservationVehicle {
            // Unlike fromVehicleInfo, this sets the category fields but not fuelEconomy or size,
            // which keep their empty-string defaults.
            return PreReservationVehicle(
                classId = src.vehicleClassId,
                className = src.vehicleClassName,
                modelId = src.vehicleModelId,
                modelName = src.vehicleModelName,
                vehicleId = src.vehicleId,
                imageUrl = src.vehicleImageUrl,
                displacement = src.displacement,
                capacity = src.capacity,
                licenceArea = src.licencePlace,
                licenceGroupNumber = src.licenceGroupNo,
                licenceKana = src.licenceKana,
                licenceNumber = src.licenceSerialNo,
                notes = src.notes,
                categoryId = src.vehicleCategoryId,
                categoryName = src.vehicleCategoryName
            )
        }
    }
}
