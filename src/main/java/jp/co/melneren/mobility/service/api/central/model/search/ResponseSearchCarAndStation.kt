/*
 * Immutable data classes that together describe one search result of stations and the vehicles at
 * them, nested four levels deep from station down to single vehicle model. The top level pairs a
 * flag and a switching time with one station block, which carries two counts and the station list.
 * Each station may hold two parallel vehicle trees, vehicleList and reserveImpVehicleList, both
 * grouped as service type, then category, then class, then model. The two trees reuse the same
 * simple type names but are distinct nested types with different fields, so code that builds or
 * reads them must qualify each name with its enclosing class.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import org.threeten.bp.OffsetTime
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString

/**
 * Root of the result; every field is non-null, so a value always has a station block, even when
 * that block's list is empty.
 */
data class ResponseSearchCarAndStation(
    val memberGroupSwitchFlag: Boolean,
    val stationVehicleInfo: ResponseStationVehicleInfo,
    val switchingTime: Int
) {
    /**
     * The two counts are plain Ints that nothing here checks against stationList.size or against
     * each other, so callers must not assume either equals the list length.
     */
    data class ResponseStationVehicleInfo(
        val totalStationCount: Int,
        val applicableStationCount: Int,
        val stationList: List<ResponseStationList>
    ) {
        /**
         * Only serviceType, ids, name, coordinates and the two vehicle counts are required; all
         * other fields, including both vehicle trees, may be null, which is a different case from
         * an empty list. The opening and closing times are OffsetTime values from the ThreeTen
         * backport, so each carries a UTC offset but no date.
         */
        data class ResponseStationList(
            val serviceType: ResponseServiceType,
            val stationId: String,
            val stationName: String,
            val openingTime: OffsetTime?,
            val closingTime: OffsetTime?,
            val holidayComment: String?,
            val lat: Double,
            val lon: Double,
            val zipCode: String?,
            val prefecture: String?,
            val address1: String?,
            val address2: String?,
            val address3: String?,
            val distance: Int?,
            val countOwnedVehicles: Int,
            val countAvailableVehicles: Int,
            val solneTorFlag: Boolean?,
            val stationImageUrl: String?,
            val stationDescription: String?,
            val vehicleList: List<ResponseVehicleList>?,
            val reserveImpVehicleList: List<ResponseReserveImpVehicleList>?
        ) {
            /**
             * Groups categories under one service type, and each nested level below carries a
             * sortKey. Nothing in these classes sorts by sortKey, so list order is whatever was
             * supplied.
             */
            data class ResponseVehicleList(
                val serviceType: ResponseServiceType,
                val vehicleCategoryList: List<ResponseVehicleCategoryList>
            ) {
                /**
                 * Category level of the vehicleList tree; its name clashes with the class at the
                 * same depth under ResponseReserveImpVehicleList.
                 */
                data class ResponseVehicleCategoryList(
                    val sortKey: Int,
                    val vehicleCategoryId: String,
                    val vehicleCategoryName: String,
                    val vehicleClassList: List<ResponseVehicleClassList>
                ) {
                    /**
                     * Class level; each entry owns a list of concrete vehicle models.
                     */
                    data class ResponseVehicleClassList(
                        val sortKey: Int,
                        val vehicleClassId: String,
                        val vehicleClassName: String,
                        val vehicleModelList: List<ResponseVehicleModelList>
                    ) {
                        /**
                         * One vehicle with its price data, an optional campaign block and its
                         * option lists. Unlike the reserveImp model, it has basicRate,
                         * trbmPriceFlag, priceData and campaignData but no vehicleStatus. Only
                         * notes is tagged with the En2LineFeedString qualifier from the JSON
                         * adapter package.
                         */
                        data class ResponseVehicleModelList(
                            val sortKey: Int,
                            val vehicleModelId: String,
                            val vehicleModelName: String,
                            val vehicleImageUrl: String,
                            val capacity: Int,
                            val vehicleId: String,
                            val licencePlace: String?,
                            val licenceGroupNo: String?,
                            val licenceKana: String?,
                            val licenceSerialNo: String?,
                            val chargeLevel: Int?,
                            val chargeUpdateDate: String?,
                            val fuelLevel: Int?,
                            val fuelUpdateDate: String?,
                            val basicRate: Int?,
                            val trbmPriceFlag: Boolean,
                            val priceData: List<ResponsePriceData>,
                            val campaignData: ResponseCampaignDataInfo?,
                            val lendingPeriod: Int,
                            val maxReservationTime: Int?,
                            val reservablePeriod: Int,
                            val reservableMinutes: Int?,
                            @En2LineFeedString
                            val notes: String?,
                            val vehicleOptionConditionList: List<ResponseVehicleOptionConditionList>,
                            val vehicleClassOptionConditionList: List<ResponseVehicleClassOptionConditionList>
                        ) {
                            // One price row; unitTime is a String here, while the class option
                            // condition below stores its unitTime as an Int?.
                            data class ResponsePriceData(
                                val sortKey: Int,
                                val priceType: Int,
                                val unitTime: String,
                                val unitPrice: Int,
                                val fuelPrice: Int?,
                                val disclaimerCompensationPrice: Int,
                                val safeWPlanPrice: Int
                            )

                            // Every field is nullable, so a present campaign object may still lack
                            // a name, a rate or a base price.
                            data class ResponseCampaignDataInfo(
                                val campaignName: String?,
                                val discountRate: Int?,
                                val preDiscountBasicRate: Int?
                            )

                            // Per-vehicle option choice; this has the same shape as its namesake
                            // in the reserveImp tree but is a separate type.
                            data class ResponseVehicleOptionConditionList(
                                val sortKey: Int,
                                val optionId: String,
                                val optionName: String,
                                val candidateType: Int,
                                val candidateName: String
                            )

                            // Per-class option with an optional limit, rate and time.
                            // forceSettingFlag is the only required Boolean at this level.
                            data class ResponseVehicleClassOptionConditionList(
                                val sortKey: Int,
                                val optionId: String,
                                val optionName: String,
                                val limitCount: Int?,
                                val unitRate: Int?,
                                val unitTime: Int?,
                                val forceSettingFlag: Boolean
                            )
                        }
                    }
                }
            }

            /**
             * Second vehicle tree with the same grouping as vehicleList but its own nested types,
             * so a value from one tree cannot be passed where the other is expected.
             */
            data class ResponseReserveImpVehicleList(
                val serviceType: ResponseServiceType,
                val vehicleCategoryList: List<ResponseVehicleCategoryList>
            ) {
                /**
                 * Category level of the reserveImp tree.
                 */
                data class ResponseVehicleCategoryList(
                    val sortKey: Int,
                    val vehicleCategoryId: String,
                    val vehicleCategoryName: String,
                    val vehicleClassList: List<ResponseVehicleClassList>
                ) {
                    /**
                     * Class level of the reserveImp tree.
                     */
                    data class ResponseVehicleClassList(
                        val sortKey: Int,
                        val vehicleClassId: String,
                        val vehicleClassName: String,
                        val vehicleModelList: List<ResponseVehicleModelList>
                    ) {
                        /**
                         * Like the vehicleList model but with no rate, price or campaign fields,
                         * plus a required Int vehicleStatus whose values are not defined here.
                         */
                        data class ResponseVehicleModelList(
                            val sortKey: Int,
                            val vehicleModelId: String,
                            val vehicleModelName: String,
                            val vehicleImageUrl: String,
                            val capacity: Int,
                            val vehicleId: String,
                            val licencePlace: String?,
                            val licenceGroupNo: String?,
                            val licenceKana: String?,
                            val licenceSerialNo: String?,
                            val chargeLevel: Int?,
                            val chargeUpdateDate: String?,
                            val fuelLevel: Int?,
                            val fuelUpdateDate: String?,
                            val lendingPeriod: Int,
                            val maxReservationTime: Int?,
                            val reservablePeriod: Int,
                            val reservableMinutes: Int?,
                            @En2LineFeedString
                            val notes: String?,
                            val vehicleOptionConditionList: List<ResponseVehicleOptionConditionList>,
                            val vehicleClassOptionConditionList: List<ResponseVehicleClassOptionConditionList>,
                            val vehicleStatus: Int
                        ) {
                            /**
                             * Has the same fields as the vehicleList version of this class.
                             */
                            data class ResponseVehicleOptionConditionList(
                                val sortKey: Int,
                                val optionId: String,
                                val optionName: String,
                                val candidateType: Int,
                                val candidateName: String
                            )

                            /**
                             * Narrower than its vehicleList namesake: it keeps limitCount but has
                             * no unitRate, unitTime or forceSettingFlag.
                             */
                            data class ResponseVehicleClassOptionConditionList(
                                val sortKey: Int,
                                val optionId: String,
                                val optionName: String,
                                val limitCount: Int?
                            )
                        }
                    }
                }
            }
        }
    }
}
