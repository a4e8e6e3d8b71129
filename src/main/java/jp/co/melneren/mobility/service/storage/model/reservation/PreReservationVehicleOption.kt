/*
 * Stores one selected in-vehicle option of a pre-reservation as an ObjectBox entity, linked to its
 * PreReservationOptions owner through a ToOne relation. Two factories copy the same five fields
 * (display order, option code and name, candidate type and candidate value) from the create and
 * update pre-reservation responses. Both leave id at 0, so ObjectBox assigns an id on put.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation

/**
 * 予約車載品情報(事前予約用)
 *
 */
@Entity
data class PreReservationVehicleOption(
    @Id
    var id: Long = 0L,
    /** 表示順 */
    val sortKey: Int = 0,
    /** 車載品コード */
    val optionId: String = "",
    /** 車載品名 */
    val optionName: String = "",
    /** 車載品の選択タイプ */
    val candidateType: Int = 0,
    /** 車載品の選択候補の値 */
    val candidateName: String = ""
) {
    /**
     * ObjectBox sets this on put or read so the relation can resolve; it is not stored and is not
     * part of equals or copy.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /** PreReservationOptions */
    lateinit var preReservationOptions: ToOne<PreReservationOptions>

    init {
        // Assigned in init because the ToOne constructor needs this instance.
        preReservationOptions = ToOne(this, PreReservationVehicleOptionInfo.preReservationOptionsRelation)
    }

    companion object {
        /**
         * レスポンスデータから生成。<br>
         *
         * @param source 車載品セット
         * @return PreReservationVehicleOption
         */
        @JvmStatic
        fun fromVehicleOptionIdList(source: ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList): PreReservationVehicleOption {
            return PreReservationVehicleOption(
                sortKey = source.sortKey,
                optionId = source.optionId,
                optionName = source.optionName,
                candidateType = source.candidateType,
                candidateName = source.candidateName
            )
        }

        /**
         * レスポンスデータから生成。<br>
         *
         * @param src 車載品セット
         * @return PreReservationVehicleOption
         */
        @JvmStatic
        fun fromResOptionVehicleOption(src: ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption): PreReservationVehicleOption {
            // Same mapping as the create variant; the result has no owner until
            // preReservationOptions is set.
            return PreReservationVehicleOption(
                sortKey = src.sortKey,
                optionId = src.optionId,
                optionName = src.optionName,
                candidateType = src.candidateType,
                candidateName = src.candidateName
            )
        }
    }
}
