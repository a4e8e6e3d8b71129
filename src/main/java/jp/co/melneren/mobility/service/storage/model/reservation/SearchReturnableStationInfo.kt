/*
 * Holds the result of a returnable-station search as an ObjectBox entity whose stations are
 * ArrivalStationInfo rows linked back through their parent. fromResponse maps each station of a
 * ResponseSearchReturnableStation into that list, and validate walks the same list, passing each
 * station to its own validate.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseSearchReturnableStation

@Entity
data class SearchReturnableStationInfo @JvmOverloads constructor(
    @Id var id: Long = 0,
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    // relation is initialized by the ObjectBox plugin
    @Backlink(to = "parent")
    lateinit var returnableStationList: ToMany<ArrivalStationInfo>

    init {
        returnableStationList = ToMany(this, SearchReturnableStationInfoEntityInfo.returnableStationsRelation)
    }

    override fun validate() {
        returnableStationList.forEach(ArrivalStationInfo::validate)
    }

    companion object {
        /**
         * Returns the same shared instance on every call, so a change made through it is seen by
         * every other caller.
         */
        fun defaultInstance() = Default

        private val Default = SearchReturnableStationInfo()

        @JvmStatic
        fun fromResponse(response: ResponseSearchReturnableStation) =
            SearchReturnableStationInfo().apply {
                // A null stationList gives an empty station list instead of failing.
                returnableStationList.addAll(response.stationList?.map {
                    ArrivalStationInfo.fromResponse(it)
                } ?: emptyList())
            }
    }
}
