/*
 * Stores one line of a pre-reservation fee breakdown as an ObjectBox entity. It links back to its
 * PreReservationCharge through a ToOne that the charge's backlinked list fills. Three factories
 * map the create, extend and update response lines. Each copies the rate as a signed BigDecimal
 * and records its sign in plusAndMinus. formattedCharge shows only the magnitude, so the sign has
 * to come from plusAndMinus.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.math.BigDecimal
import java.text.DecimalFormat
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation
import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter
import kotlin.math.abs

@Entity
data class PreReservationChargeOption(
    @Id
    var id: Long = 0,
    val chargeName: String = "",
    val count: Int = 0,
    @Convert(
        converter = BigDecimalConverter::class,
        dbType = String::class
    )
    val charge: BigDecimal = BigDecimal.ZERO,
    val plusAndMinus: Boolean = true
) {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var preReservationCharge: ToOne<PreReservationCharge>

    init {
        preReservationCharge = ToOne(this, PreReservationChargeOptionInfo.preReservationChargeRelation)
    }

    val formattedCharge: String
        get() = DecimalFormat(",###").format(abs(charge.intValueExact()))

    companion object {
        @JvmStatic
        fun fromCreateChargeList(source: ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList) =
            PreReservationChargeOption(
                chargeName = source.rateName,
                count = source.rateNameCount,
                charge = source.rate.toBigDecimal(),
                plusAndMinus = source.rate >= 0
            )

        @JvmStatic
        fun fromExtendCharge(source: ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge) =
            PreReservationChargeOption(
                chargeName = source.rateName,
                count = source.rateNameCount,
                charge = source.rate.toBigDecimal(),
                plusAndMinus = source.rate >= 0
            )

        @JvmStatic
        fun fromUpdateChargeOption(src: ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption) =
            PreReservationChargeOption(
                chargeName = src.rateName,
                count = src.count,
                charge = src.rate.toBigDecimal(),
                plusAndMinus = src.rate >= 0
            )
    }
}
