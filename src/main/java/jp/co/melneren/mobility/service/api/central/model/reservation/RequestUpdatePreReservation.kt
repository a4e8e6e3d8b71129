package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import kotlin.collections.emptyList
import kotlin.jvm.JvmStatic
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.Json

/**
 * 日時変更申請リクエスト。
 *
 * @property preReservationUpdateData 予約変更データ
 */
data class RequestUpdatePreReservation(
        val preReservationUpdateData: PreReservationUpdateData
) {
    /**
     * This companion adds no factory, so callers build the payload with
     * PreReservationUpdateData.from or updateDateTime. Both narrow the Long reservation ID with
     * toInt(), so values above Int.MAX_VALUE wrap without error: 4294967297 becomes 1. Neither
     * ever sets arrivalStationId, which stays null. updateDateTime also sends null vehicle class,
     * model and vehicle IDs and empty option lists, so only the dates carry new values.
     */
    companion object {}

    /**
     * 予約日時変更更新データ。
     *
     * @property internalResId                  内部予約コード
     * @property reservationStartDate           予約開始日時
     * @property reservationEndDate             予約終了日時
     * @property vehicleClassId                 車種ID
     * @property vehicleModelId                 車種モデルID
     * @property vehicleId                      車両ID
     * @property vehicleOptionIdList            車種選択オプションリスト
     * @property vehicleClassOptionIdList       車種数量選択方式オプションリスト
     */
    data class PreReservationUpdateData(
            @Json(name = "internalReservationId")
            val internalResId: Int,
            @RequestJstOffsetDateTime // 出発日時と返却日時をJSTとしてリクエスト
            val reservationStartDate: OffsetDateTime?,
            @RequestJstOffsetDateTime // 出発日時と返却日時をJSTとしてリクエスト
            val reservationEndDate: OffsetDateTime?,
            val arrivalStationId: String? = null,
            val vehicleClassId: String?,
            val vehicleModelId: String?,
            val vehicleId: String?,
            val vehicleOptionIdList: List<VehicleOption>,
            val vehicleClassOptionIdList: List<VehicleClassOption>
    ) {
        /**
         * 車種数量選択方式オプションリスト。
         *
         * @property optionId 車種オプションコード
         * @property count オプション注文に指定された車種オプションの数
         */
        data class VehicleClassOption(
                val optionId: String,
                @Json(name = "setCount")
                val count: Int
        ) {
            /**
             * 変換クラス
             */
            companion object {
                /**
                 * 車種数量選択方式オプションリスト変換処理
                 *
                 * @param optionId 車種オプションコード
                 * @param count オプション注文に指定された車種オプションの数
                 */
                @JvmStatic
                fun from(optionId: String, count: Int) = VehicleClassOption(optionId, count)
            }
        }

        /**
         * オプションに関する情報。
         *
         * @property optionId 車種オプション
         * @property candidateType 候補カテゴリ
         * (1：高優先）
         */
        data class VehicleOption(
                val optionId: String,
                val candidateType: Int
        ) {
            /**
             * 変換クラス
             */
            companion object {
                /**
                 * オプションに関する情報変換処理
                 *
                 * @param optionId 車種オプション
                 * @param candidateType (1：高優先）
                 */
                @JvmStatic
                fun from(optionId: String, candidateType: Int) = VehicleOption(optionId, candidateType)
            }
        }
        /**
         * 変換クラス
         */
        companion object {
            /**
             * 予約日時変更更新データ変換処理
             *
             * @param internalReservationId             予約ID
             * @param startDateTime                     出発日時
             * @param endDateTime                       返却日時
             * @param classId                           車種ID
             * @param modelId                           車種モデルID
             * @param vehicleId                         車両ID
             * @param optList                           車種選択オプションリスト
             * @param classOptList                      車種数量選択方式オプションリスト
             */
            @JvmStatic
            fun from(internalReservationId: Long,
                     startDateTime: OffsetDateTime,
                     endDateTime: OffsetDateTime,
                     classId: String?,
                     modelId: String?,
                     vehicleId: String?,
                     optList: List<VehicleOption>,
                     classOptList: List<VehicleClassOption>
            ) = from(
                    internalReservationId.toInt(), startDateTime, endDateTime,   null, classId, modelId, vehicleId, optList, classOptList)

            /**
             * 予約日時変更更新データ変換処理
             *
             * @param internalReservationId             予約ID
             * @param startDateTime                     出発日時
             * @param endDateTime                       返却日時
             */
            @JvmStatic
            fun updateDateTime(internalReservationId: Long,
                               startDateTime: OffsetDateTime,
                               endDateTime: OffsetDateTime) = from(
                    internalReservationId.toInt(), startDateTime, endDateTime,   null, null,  null, null, emptyList(), emptyList())

            /**
             * 予約日時変更更新データ変換処理
             *
             * @param internalReservationId             予約ID
             * @param startDateTime                     出発日時
             * @param endDateTime                       返却日時
             * @param arrivalStationId                  ステーションID
             * @param vehicleClassId                    車種ID
             * @param vehicleModelId                    車種モデルID
             * @param vehicleId                         車両ID
             * @param vehicleOptionIdList               車種選択オプションリスト
             * @param vehicleClassOptionIdList          車種数量選択方式オプションリスト
             */
            private fun from(internalReservationId: Int,
                             startDateTime: OffsetDateTime,
                             endDateTime: OffsetDateTime,
                             arrivalStationId: String?,
                             vehicleClassId: String?,
                             vehicleModelId: String?,
                             vehicleId: String?,
                             vehicleOptionIdList: List<VehicleOption>,
                             vehicleClassOptionIdList: List<VehicleClassOption>
            ) = PreReservationUpdateData(internalReservationId, startDateTime, endDateTime, arrivalStationId, vehicleClassId, vehicleModelId, vehicleId, vehicleOptionIdList, vehicleClassOptionIdList)
        }
    }
}
