/*
 * Stores one charge option of a reservation charge as an ObjectBox entity, built from the API
 * response and linked back to its ReservationCharge through a ToOne relation. fromResponse keeps
 * the signed amount in charge and its sign in plusAndMinus. formatCharge then renders the amount
 * without its sign.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.math.BigDecimal
import java.text.DecimalFormat
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter
import kotlin.math.absoluteValue

@Entity
data class ReservationChargeOption(
    @Id(assignable = true)
    var internalReservationId: Long = 0,
    var chargeName: String = "",
    var count: Int = 0,
    @Convert(converter = BigDecimalConverter::class, dbType = String::class)
    var charge: BigDecimal = BigDecimal.ZERO,
    var plusAndMinus: Boolean = true
) : BaseEntity2() {
    /**
     * Marked transient so it is not persisted; ObjectBox relation objects use this field to reach
     * the store.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var reservationCharge: ToOne<ReservationCharge>

    init {
        reservationCharge = ToOne(this, ReservationChargeOptionInfo.reservationChargeRelation)
    }

    // Absolute amount with thousands separators; the sign is kept in plusAndMinus.
    fun formatCharge(): String {
        // intValueExact throws ArithmeticException if charge has a fractional part or falls
        // outside the Int range; a charge of -1500 gives 1,500.
        return DecimalFormat(",###").format(charge.intValueExact().absoluteValue)
    }

    companion object {
        @JvmStatic
        fun fromResponse(source: ResponseGetReservation.Charge.ChargeOption): ReservationChargeOption {
            return ReservationChargeOption(
                chargeName = source.chargeName,
                count = source.count,
                charge = BigDecimal(source.charge),
                plusAndMinus = source.charge >= 0
            )
        }
    }
}
