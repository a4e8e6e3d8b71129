/*
 * Stores one price row of a vehicle model from a car and station search as an ObjectBox entity
 * tied to a parent VehicleListRefine, and turns its amounts into display strings through string
 * resources. The create method copies each field of the response price data, leaving id at 0 so
 * ObjectBox assigns one on put. Amounts are grouped with DecimalFormat ",###". Most option
 * formatters fall back to the zero-yen option string when the amount is not positive.
 * formatSafeWPlanPriceWithTime climbs three parent relations, so it needs that chain stored and
 * linked.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.text.DecimalFormat
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.toyotashare2.R

/**
 * PriceDataを保存するObject
 */
@Entity
data class PriceDataRefine(
    @Id var id: Long = 0
    , val sortKey: Int = 0
    , val priceType: Int = 0
    , val unitTime: String = ""
    , val unitPrice: Int = 0
    , val fuelPrice: Int? = 0
    , val disclaimerCompensationPrice: Int = 0
    , val safeWPlanPrice: Int = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * 他テーブルのリレーションを保持
     */
    lateinit var parent: ToOne<VehicleListRefine>

    init {
        parent = ToOne(this, PriceDataRefineEntityInfo.parentRelation)
    }

    override fun validate() {}

    /**
     * There is no zero check here, so 0 prints as "0"; 1500 becomes "1,500" inside the yen string.
     */
    fun formatUnitPrice(): String {
        return context.getString(R.string.price_list_unit_yen, DecimalFormat(",###").format(unitPrice))
    }

    fun formatDisclaimerCompensationPrice(): String {
        // Only strictly positive amounts are printed; 0 or a negative value gives the option_0yen
        // string.
        return if (disclaimerCompensationPrice > 0) {
            context.getString(
                    R.string.price_list_unit_yen,
                    DecimalFormat(",###").format(disclaimerCompensationPrice)
            )
        } else {
            context.getString(R.string.option_0yen)
        }
    }

    /**
     * 免責補償料金 "24時間○○円"フォーマット
     */
    fun formatDisclaimerCompensationPricePer24Hours(): String {
        // Unlike formatDisclaimerCompensationPrice, this does not test for zero, so 0 is printed
        // as "0" in the 24-hour string.
        return context.getString(
                R.string.price_list_unit24time_yen,
                DecimalFormat(",###").format(disclaimerCompensationPrice)
        )
    }

    /**
     * 距離あたりの料金
     */
    fun formatFuelPrice(): String {
        // The value goes into the resource as a raw Int without grouping; a null fuel price gives
        // the hyphen string instead.
        return fuelPrice?.let {
            context.getString(R.string.price_list_distance_unit_rate, it)
        } ?: run {
            context.getString(R.string.price_list_distance_hyphen)
        }
    }

    /**
     * safeWPlanの料金
     */
    fun formatSafeWPlanPrice(): String {
        return if (safeWPlanPrice > 0) {
            context.getString(R.string.option_insurance_unit_rate, DecimalFormat(",###").format(safeWPlanPrice))
        } else {
            context.getString(R.string.option_0yen)
        }
    }

    /**
     * safeWPlanの料金（親のステーション情報の時間付き）
     */
    fun formatSafeWPlanPriceWithTime(): String {
        return if (safeWPlanPrice > 0) {
            // The switching time is read three ToOne targets up from this row, starting at the
            // parent VehicleListRefine, so each target in that chain must be set.
            context.getString(
                    R.string.option_insurance_unit_rate_time,
                    DecimalFormat(",###").format(safeWPlanPrice),
                    parent.target.parent.target.parent.target.switchingTime
            )
        } else {
            context.getString(R.string.option_0yen)
        }
    }

    /**
     * safeWPlanの料金 "24時間○○円"フォーマット
     */
    fun formatSafeWPlanPricePer24Hours(): String {
        return if (safeWPlanPrice > 0) {
            context.getString(
                    R.string.price_list_unit24time_yen,
                    DecimalFormat(",###").format(safeWPlanPrice)
            )
        } else {
            context.getString(R.string.option_0yen)
        }
    }

    /**
     * Returns unitTime unchanged.
     */
    val unitTimeDisplay: String
        get() = unitTime

    companion object {
        @JvmStatic
        fun create(priceData: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponsePriceData): PriceDataRefine =
                PriceDataRefine(
                        sortKey = priceData.sortKey
                        , priceType = priceData.priceType
                        , unitTime = priceData.unitTime
                        , unitPrice = priceData.unitPrice
                        , fuelPrice = priceData.fuelPrice
                        , disclaimerCompensationPrice = priceData.disclaimerCompensationPrice
                        , safeWPlanPrice = priceData.safeWPlanPrice
                )
    }
}
