/*
 * Stores the group a reservation belongs to as an ObjectBox entity, linked back to its Reservation
 * through a ToOne set in init. fromGroup copies a ResponseGetReservation.Group, replacing a null
 * corporate name with an empty string and a null payment flag with false.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationGroup(
    @Id(assignable = true) var internalReservationId: Long = 0,
    var internalCode: String = "",
    var name: String = "",
    var detail: String = "",
    var corporateName: String = "",
    var isCorporation: Boolean = false,
    var corporatePaymentFlag: Boolean = false
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    lateinit var reservation: ToOne<Reservation>

    init {
        reservation = ToOne(this, ReservationGroupInfo.reservationRelation)
    }

    companion object {

        @JvmStatic
        fun fromGroup(source: ResponseGetReservation.Group?): ReservationGroup {
            return if (source != null) {
                ReservationGroup(
                    internalCode = source.internalGroupCode,
                    name = source.groupName,
                    detail = source.groupDetail,
                    corporateName = source.corporateName ?: "",
                    isCorporation = source.isCorporation,
                    corporatePaymentFlag = source.corporatePaymentFlag ?: false
                )
            } else {
                // A null source still yields an entity with empty strings, false flags and id 0,
                // so callers never receive null.
                ReservationGroup()
            }
        }
    }
}
