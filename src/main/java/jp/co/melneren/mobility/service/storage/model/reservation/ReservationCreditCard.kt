/*
 * Holds the credit card attached to a reservation as an ObjectBox entity, with a ToOne link back
 * to its Reservation and a display string joining brand and number. fromResponse maps the API card
 * fields onto it, renaming cardNo to number and cardName to name.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationCreditCard(
    @Id(assignable = true)
    var internalReservationId: Long = 0,
    var cardSeq: Int = 0,
    var holderName: String = "",
    var number: String = "",
    var expire: String = "",
    var name: String = "",
    var brand: String = "",
    var isValid: Boolean = false
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var reservation: ToOne<Reservation>

    init {
        reservation = ToOne(this, ReservationCreditCardInfo.reservationRelation)
    }

    val brandAndNumber: String
        get() = this.brand + this.number

    companion object {
        @JvmStatic
        fun fromResponse(source: ResponseGetReservation.CreditCard?): ReservationCreditCard? {
            // A null response card yields null rather than an empty entity.
            return source?.let { s ->
                ReservationCreditCard(
                    cardSeq = s.cardSeq,
                    holderName = s.holderName,
                    number = s.cardNo,
                    expire = s.expire,
                    name = s.cardName,
                    brand = s.brand,
                    isValid = s.isValid
                )
            }
        }
    }
}
