/*
 * Stores one credit card attached to a pre-reservation as an ObjectBox entity. Three factories
 * build it by copying card fields from a create pre-reservation response, an update
 * pre-reservation response, or a stored card list entry. Each factory leaves id at 0 so that
 * ObjectBox assigns the id on put. Only the stored-card factory sets isDefault. The preReservation
 * relation is created in init, so it exists before any caller sets its target.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation
import app.group2.CreditCardList

@Entity
data class PreReservationCard(
    @Id
    var id: Long = 0,
    val cardSequence: Int = -1,
    val holderName: String = "",
    val number: String = "",
    val expire: String = "",
    val company: String = "",
    val brand: String = "",
    val isValid: Boolean = false,
    var isDefault: Boolean = false
) {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var preReservation: ToOne<PreReservation>

    init {
        // The relation is assigned in init because reading the lateinit property before it is
        // assigned throws.
        preReservation = ToOne(this, PreReservationCardInfo.preReservationRelation)
    }

    companion object {
        @JvmStatic
        fun fromPreResCreditCard(source: ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard) =
            PreReservationCard(
                cardSequence = source.cardSeq,
                holderName = source.holderName,
                number = source.cardNo,
                expire = source.expire,
                company = source.cardName,
                brand = source.brand,
                isValid = source.cardValidFlag
            )

        @JvmStatic
        fun fromUpdateCard(src: ResponseUpdatePreReservation.ReservationInfo.Card) =
            PreReservationCard(
                cardSequence = src.cardSeq,
                holderName = src.holderName,
                number = src.cardNo,
                expire = src.expire,
                company = src.cardName,
                brand = src.brand,
                isValid = src.isValid
            )

        @JvmStatic
        fun fromStoredCard(src: CreditCardList.CardInfo) =
            PreReservationCard(
                cardSequence = src.cardSequence,
                holderName = src.holderName,
                number = src.number,
                expire = src.expirationDate,
                company = src.cardName,
                brand = src.brand,
                isValid = src.isValid,
                isDefault = src.isDefaultCard
            )
    }
}
