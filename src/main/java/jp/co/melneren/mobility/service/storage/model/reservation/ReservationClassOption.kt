/*
 * Stores one vehicle-class option under a reservation option as an ObjectBox entity. fromResponse
 * creates it from the API response, and the init block builds the ToOne link to its parent
 * ReservationOption before any use.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationClassOption(
    @Id(assignable = true)
    var id: Long = 0,
    var sortKey: Int = 0,
    var optionId: String = "",
    var optionName: String = "",
    var count: Int = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<ReservationOption>

    init {
        parent = ToOne(this, ReservationClassOptionInfo.parentRelation)
    }

    override fun validate() {
    }

    companion object {
        @JvmStatic
        fun fromResponse(source: ResponseGetReservation.ReservationOption.VehicleClassOption): ReservationClassOption {
            return ReservationClassOption(
                sortKey = source.sortKey,
                optionId = source.optionId,
                optionName = source.optionName,
                count = source.setCount
            )
        }
    }
}
