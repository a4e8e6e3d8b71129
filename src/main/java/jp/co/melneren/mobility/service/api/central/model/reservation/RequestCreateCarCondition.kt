/*
 * Carries a vehicle check for a reservation: the check type, a list of photos, each holding a data
 * string plus its file extension, and an optional report text marked with `En2LineFeedString`.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.reservation.VehicleCheckType
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString

import kotlin.jvm.JvmStatic

data class RequestCreateCarCondition (
    /**
     * 予約ID
     */
    val internalReservationId: Int,

    /**
     * 車両チェック種別
     */
    val vehicleCheckType: VehicleCheckType,

    /**
     * 写真集
     */
    val photoDataList: List<PhotoData>,

    /**
     * レポート内容
     */
    @En2LineFeedString
    val reportDescription: String? = null
) {
    /**
     * Pairs each photo's data string with its extension, so the two always travel together in the
     * list.
     */
    data class PhotoData(
        /**
         * 写真データ
         */
        val photoData: String,

        /**
         * ファイル拡張子
         */
        val fileExtension: String
    )

    /**
     * Narrows the `Long` reservation id with `toInt`, which wraps values outside the `Int` range.
     * The photo list is passed as given, and `reportDescription` defaults to null, the same as the
     * constructor.
     */
    companion object {
        @JvmStatic
        fun from(
            internalReservationId: Long,
            vehicleCheckType: VehicleCheckType,
            photoDataList: List<PhotoData>,
            reportDescription: String? = null
        ) = RequestCreateCarCondition(
            internalReservationId = internalReservationId.toInt(),
            vehicleCheckType = vehicleCheckType,
            photoDataList = photoDataList,
            reportDescription = reportDescription
        )
    }
}
