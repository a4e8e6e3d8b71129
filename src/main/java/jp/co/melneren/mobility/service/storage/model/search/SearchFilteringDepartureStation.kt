/*
 * Stores the departure point of a search as an ObjectBox entity: a station id plus latitude and
 * longitude, which default to an empty id at 0.0, 0.0. SearchFiltering reaches it through its own
 * forward to-one, so this entity declares no relation. copy duplicates the three values and leaves
 * id at 0.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Suppress("unused")
@Entity
class SearchFilteringDepartureStation(
    /**
     * ステーションID
     */
    var stationId: String = "",
    /**
     * 緯度
     */
    var latitude: Double = 0.0,
    /**
     * 経度
     */
    var longitude: Double = 0.0,
) : BaseEntity2() {
    /**
     * ID
     */
    @Id(assignable = true)
    var id: Long = 0

    fun copy(): SearchFilteringDepartureStation {
        val copyObj = SearchFilteringDepartureStation()
        copyObj.stationId = stationId
        copyObj.latitude = latitude
        copyObj.longitude = longitude
        return copyObj
    }

    override fun toString(): String {
        // Fields are separated by single spaces with none trailing, for example stationId:S1
        // latitude:35.0 longitude:139.0.
        val value = StringBuilder().apply {
            append("stationId").append(":").append(stationId).append(" ")
            append("latitude").append(":").append(latitude).append(" ")
            append("longitude").append(":").append(longitude)
        }.toString()
        return value
    }
}
