/*
 * Stores the fee breakdown of a pre-reservation as an ObjectBox entity: the basic charge, the
 * total charge, the tax amount and a list of PreReservationChargeOption lines. Three factories map
 * the create, extend and update responses. Each one builds the entity, then adds one option per
 * response line to chargeOptionList. That list is the backlink of each option's
 * preReservationCharge, so the options become linked to this charge once it is put. The display
 * getters format the stored amounts for the screen.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.math.BigDecimal
import java.text.DecimalFormat
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation
import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter
import jp.co.melneren.toyotashare2.R

@Entity
data class PreReservationCharge(
    @Id
    var id: Long = 0,
    val basicCharge: Int = 0,
    @Convert(
        converter = BigDecimalConverter::class,
        dbType = String::class
    )
    val totalCharge: BigDecimal = BigDecimal.ZERO,
    val taxInclusive: Int = 0
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var preReservation: ToOne<Reservation>

    @Backlink(to = "preReservationCharge")
    lateinit var chargeOptionList: ToMany<PreReservationChargeOption>

    init {
        preReservation = ToOne(this, PreReservationChargeEntityInfo.reservationRelation)
        // The list is created in init, which runs before the factories' apply blocks, so their add
        // calls find it ready.
        chargeOptionList = ToMany(this, PreReservationChargeEntityInfo.chargeOptionsRelation)
    }

    /**
     * Groups thousands and drops any fraction; for example, 1234567 becomes "1,234,567" under a
     * default locale that groups with commas.
     */
    val formattedTotalCharge: String
        get() = DecimalFormat(",###").format(totalCharge)

    /**
     * Puts the yen unit string resource, looked up through context, in front of the same grouped
     * format, so a total of 3300 shows as the unit followed by "3,300".
     */
    val totalChargeDisplay: String
        get() = context.getString(R.string.currency_unit_yen) + DecimalFormat(",###").format(
            totalCharge
        )

    val taxInclusiveDisplay: String
        get() = context.getString(R.string.currency_unit_yen) + DecimalFormat(",###").format(
            taxInclusive
        )

    companion object {
        @JvmStatic
        fun fromCreateInfo(source: ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo) =
            PreReservationCharge(
                basicCharge = source.basicRate,
                totalCharge = source.total.toBigDecimal(),
                taxInclusive = source.taxInclusive ?: 0
            ).apply {
                // A null chargeList adds no options and leaves the charge with an empty list.
                source.chargeList?.forEach {
                    chargeOptionList.add(PreReservationChargeOption.fromCreateChargeList(it))
                }
            }

        @JvmStatic
        fun fromExtendInfo(source: ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo) =
            PreReservationCharge(
                basicCharge = source.basicRate,
                totalCharge = source.total.toBigDecimal(),
                taxInclusive = source.taxInclusive ?: 0
            ).apply {
                source.chargeList?.forEach {
                    chargeOptionList.add(PreReservationChargeOption.fromExtendCharge(it))
                }
            }

        @JvmStatic
        fun fromUpdateInfo(src: ResponseUpdatePreReservation.ReservationInfo.Charge) =
            PreReservationCharge(
                basicCharge = src.basicRate,
                totalCharge = src.total.toBigDecimal(),
                taxInclusive = src.taxInclusive ?: 0
            ).apply {
                src.chargeList?.forEach {
                    chargeOptionList.add(PreReservationChargeOption.fromUpdateChargeOption(it))
                }
            }
    }
}
