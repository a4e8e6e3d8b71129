/*
 * Stores a reservation's charge summary and its option lines in ObjectBox. The options sit in a
 * ToMany backlinked through their reservationCharge relation. Amounts are formatted with thousands
 * grouping. fromCharge maps a nullable API charge, and null yields a default entity with zero
 * amounts and no options.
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
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter
import jp.co.melneren.toyotashare2.R

@Entity
data class ReservationCharge(
    @Id(assignable = true) var internalReservationId: Long = 0L,
    val chargeStatusText: String = "",
    val basicCharge: Int = 0,
    @Convert(converter = BigDecimalConverter::class, dbType = String::class) val totalCharge: BigDecimal = BigDecimal.ZERO,
    val taxInclusive: Int = 0
) : BaseEntity2() {
  @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

  companion object {
    @JvmStatic
    fun fromCharge(source: ResponseGetReservation.Charge?): ReservationCharge {
      return source?.run {
        ReservationCharge(
          basicCharge = basicCharge,
          chargeStatusText = chargeStatusText,
          totalCharge = BigDecimal(totalCharge),
          taxInclusive = taxInclusive ?: 0
        ).apply {
          this@run.chargeOptionList.forEach { chargeOption ->
            ReservationChargeOption.fromResponse(chargeOption).run {
              chargeOptionList.add(this)
            }
          }
        }
      } ?: ReservationCharge()
    }
  }
  @Backlink(to = "reservationCharge")
  lateinit var chargeOptionList: ToMany<ReservationChargeOption>
  lateinit var reservation: ToOne<Reservation>

  init {
      chargeOptionList = ToMany(this, ReservationChargeInfo.chargeOptionsRelation)
      reservation = ToOne(this, ReservationChargeInfo.reservationRelation)
  }

  /**
   * The ",###" pattern groups thousands and drops the fraction. DecimalFormat rounds half-even, so
   * 1234567.5 gives "1,234,568" and 1234.5 gives "1,234". The separator follows the default
   * locale.
   */
  fun getTotalChargeFormatted(): String = DecimalFormat(",###").format(totalCharge)

  /**
   * The yen unit resource goes before the digits, so 1500 shows as that unit followed by "1,500".
   */
  fun getTaxInclusiveDisplay(): String =
    context.getString(R.string.currency_unit_yen) + DecimalFormat(",###").format(
      taxInclusive
    )

  fun getTotalChargeDisplay(): String =
    context.getString(R.string.currency_unit_yen) + DecimalFormat(",###").format(
      totalCharge
    )
}
