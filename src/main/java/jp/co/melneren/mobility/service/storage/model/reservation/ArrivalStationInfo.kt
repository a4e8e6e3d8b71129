/*
 * Holds one returnable arrival station as an ObjectBox entity, normally built from an API response
 * station by fromResponse. Every constructor parameter has a default, so Kotlin also provides a
 * no-argument constructor. The opening and closing times are stored as String columns through
 * OffsetTimeConverter. Each record can link to its owning SearchReturnableStationInfo through the
 * parent relation.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseSearchReturnableStation
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import org.threeten.bp.OffsetTime
import app.cache.Validator

@Entity
data class ArrivalStationInfo constructor(
    @Id
    var id: Long = 0,
    // ステーションID
    val stationId: String = "",
    // ステーション名
    val stationName: String = "",
    // 履行開始時刻
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    val openingTime: OffsetTime = OffsetTime.MIN,
    // 履行終了時刻
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    val closingTime: OffsetTime = OffsetTime.MIN,
    // 休止コメント
    val holidayComment: String = "",
    // ステーションの設置緯度
    val lat: Double = 0.0,
    // ステーションの設置経度
    val lon: Double = 0.0,
    // 郵便番号
    val zipCode: String = "",
    // 都道府県
    val prefecture: String = "",
    // 住所1
    val address1: String = "",
    // 住所2
    val address2: String = "",
    // 住所3
    val address3: String = "",
    // ステーション詳細情報を表示するための画像のURL
    val stationImageUrl: String = "",
    // ステーション詳細
    val stationDescription: String = "",
    // ステーションが予約可能か
    val isAvailableStation: Boolean = false
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * The relation takes this entity as its source plus the parent relation info, and it stays
     * empty until a target is set or loaded.
     */
    @JvmField
    var parent: ToOne<SearchReturnableStationInfo> = ToOne(this, ArrivalStationInfoEntityInfo.parentRelation)

    /**
     * The Validator contract is met with an empty body, so validation never rejects an
     * ArrivalStationInfo.
     */
    override fun validate() {}

    companion object {
        /**
         * 返却可能ステーション一覧レスポンスステーションからオブジェクト生成
         * @param response ResponseStation
         * @return ArrivalStationInfo
         */
        @JvmStatic
        fun fromResponse(response: ResponseSearchReturnableStation.ResponseStation): ArrivalStationInfo {
            // Nullable text fields in the response fall back to empty strings, matching the
            // constructor defaults, so stored rows hold no null text. stationId, stationName, both
            // times, the coordinates and the availability flag are passed through without
            // fallback, and id stays 0.
            return ArrivalStationInfo(
                stationId = response.stationId,
                stationName = response.stationName,
                openingTime = response.openingTime,
                closingTime = response.closingTime,
                holidayComment = response.holidayComment ?: "",
                lat = response.lat,
                lon = response.lon,
                zipCode = response.zipCode ?: "",
                prefecture = response.prefecture ?: "",
                address1 = response.address1 ?: "",
                address2 = response.address2 ?: "",
                address3 = response.address3 ?: "",
                stationImageUrl = response.stationImageUrl ?: "",
                stationDescription = response.stationDescription ?: "",
                isAvailableStation = response.isAvailableStation
            )
        }
    }
}
