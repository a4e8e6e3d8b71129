/*
 * Stores the campaign discount of a vehicle model from a car and station search as an ObjectBox
 * entity linked to a parent VehicleListRefine, and formats its values for display. The companion
 * create maps the response's campaign object into an entity, or returns null when there is none.
 * The discount text is built once at construction, while the base rate text is rebuilt on each
 * call; both give an empty string for null, zero or negative values.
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
 * campaignData を保存するObject
 */
@Entity
data class CampaignDataRefine(
    @Id var id: Long = 0
    , val campaignName: String? = ""
    , val discountRate: Int? = 0
    , val preDiscountBasicRate: Int? = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * 他テーブルのリレーションを保持
     */
    lateinit var parent: ToOne<VehicleListRefine>

    init {
        // The ToOne needs this instance and the generated relation info, so it is built here;
        // reading the lateinit parent before this would throw.
        parent = ToOne(this, CampaignDataRefineEntityInfo.parentRelation)
    }

    override fun validate() {}

    /**
     * Evaluated once when the object is built, so the context must be usable then; for example, 10
     * is passed into the discount_rate string, while null or 0 gives "".
     */
    val discountRateDisplay =
        if ((discountRate ?: 0) <= 0) {
            ""
        } else {
            context.getString(R.string.discount_rate, discountRate)
        }

    /**
     * For example, 12345 becomes the yen unit string followed by "12,345"; null or 0 gives "".
     */
    fun formatPreDiscountBasicRate(): String {
        return if ((preDiscountBasicRate ?: 0) <= 0) {
            ""
        } else {
            "${context.getString(R.string.currency_unit_yen)}${DecimalFormat(",###").format(preDiscountBasicRate)}"
        }
    }

    companion object {
        /**
         * 生成する
         * @param campaignData
         */
        @JvmStatic
        fun create(campaignData: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseCampaignDataInfo?)
                : CampaignDataRefine? {
            // A null campaign maps to null, so callers get no entity to store.
            return if (campaignData != null) {
                CampaignDataRefine(
                    campaignName = campaignData.campaignName,
                    discountRate = campaignData.discountRate,
                    preDiscountBasicRate = campaignData.preDiscountBasicRate
                )
            } else {
                null
            }

        }
    }
}
