/*
 * Builds the request body for a station and vehicle search. An outer data class holds four
 * nullable Boolean flags and one RequestSearchCondition. That condition holds the service type,
 * either a station ID or a latitude/longitude/radius area, optional use start and end times, and
 * four filter lists. Callers use the companion's public factory methods. Each one fills a
 * RequestSearchCondition for one case and passes it to the private from, which only forwards its
 * arguments to the constructor. Any flag a factory does not pass stays null, because from defaults
 * it to null.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.google.android.gms.maps.model.LatLng
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import kotlin.jvm.JvmStatic
import org.threeten.bp.OffsetDateTime

/**
 * 出発ステーション・車両検索リクエスト
 */
data class RequestSearchCarAndStation(
    val searchCondition: RequestSearchCondition,
    val chargeCalFlag: Boolean?,
    val reserveImpVehicleSearchFlag: Boolean?,
    val onewayFlag: Boolean?,
    val reservablePeriodSkipFlag: Boolean?
) {

    /**
     * Search criteria. The factories set either departureStationId or lat/lon/radius, never both:
     * the station-based factories leave the three location fields null, and createForTop leaves
     * both station IDs null. arrivalStationId is null in every factory shown. The four lists have
     * non-null types, so the factories pass an empty list where no filter applies.
     */
    data class RequestSearchCondition(
        val serviceType: RequestServiceType,
        val departureStationId: String?,
        val arrivalStationId: String?,
        val lat: Double?,
        val lon: Double?,
        val radius: Int?,
        @RequestJstOffsetDateTime
        val useStartDate: OffsetDateTime?,
        @RequestJstOffsetDateTime
        val useEndDate: OffsetDateTime?,
        val vehicleClassList: List<RequestVehicleClassList>,
        val vehicleModelList: List<RequestVehicleModelList>,
        val vehicleOptionIdList: List<RequestVehicleOptionIdList>,
        val vehicleClassOptionIdList: List<RequestVehicleClassOptionIdList>,
        val searchType: RequestSearchType?,
    ) {
        /**
         * One vehicle class filter entry, identified only by its ID string.
         */
        data class RequestVehicleClassList(
            val vehicleClassId: String
        )

        /**
         * One vehicle model filter entry, identified only by its ID string.
         */
        data class RequestVehicleModelList(
            val vehicleModelId: String
        )

        /**
         * One option filter entry. candidateType is a plain Int passed through unchanged, with no
         * range check here.
         */
        data class RequestVehicleOptionIdList(
            val optionId: String,
            val candidateType: Int
        )

        /**
         * Option entry paired with a count. Every factory in this file passes an empty list of
         * these.
         */
        data class RequestVehicleClassOptionIdList(
            val optionId: String,
            val setCount: Int,
        )

        /**
         * This companion declares no members. It gives extension functions a
         * RequestSearchCondition.Companion receiver to target.
         */
        companion object
    }

    companion object {

        /**
         * 利用可否車両検索リクエストを生成する。
         */
        @JvmStatic
        fun createForAvailabilityVehicleRequest(
            departureStationId: String,
            useStartDate: OffsetDateTime?,
            useEndDate: OffsetDateTime?,
            onewayFlag: Boolean?,
        ): RequestSearchCarAndStation {
            // Sets chargeCalFlag, reserveImpVehicleSearchFlag and reservablePeriodSkipFlag to true
            // and searchType to All, with no filters. The dates and onewayFlag may be null and
            // pass through as given. This is the only factory that sets reservablePeriodSkipFlag.
            return from(
                chargeCalFlag = true,
                searchCondition = RequestSearchCondition(
                    serviceType = RequestServiceType.ToyotaShare,
                    departureStationId = departureStationId,
                    arrivalStationId = null,
                    lat = null,
                    lon = null,
                    radius = null,
                    useStartDate = useStartDate,
                    useEndDate = useEndDate,
                    vehicleClassList = listOf(),
                    vehicleModelList = listOf(),
                    vehicleOptionIdList = listOf(),
                    vehicleClassOptionIdList = listOf(),
                    searchType = RequestSearchType.All
                ),
                reserveImpVehicleSearchFlag = true,
                onewayFlag = onewayFlag,
                reservablePeriodSkipFlag = true
            )
        }

        /**
         * 出発ステーション選択リクエストを生成する。<br>
         */
        @JvmStatic
        fun createForDepartureStationRequest(
            departureStationId: String,
            useStartDate: OffsetDateTime,
            useEndDate: OffsetDateTime,
            onewayFlag: Boolean
        ): RequestSearchCarAndStation {
            // Only the station, dates and onewayFlag are set. searchType is explicitly null, and
            // chargeCalFlag, reserveImpVehicleSearchFlag and reservablePeriodSkipFlag stay null
            // through from's defaults. Unlike the availability factory, the dates and onewayFlag
            // are non-null parameters here.
            return from(
                searchCondition = RequestSearchCondition(
                    serviceType = RequestServiceType.ToyotaShare,
                    departureStationId = departureStationId,
                    arrivalStationId = null,
                    lat = null,
                    lon = null,
                    radius = null,
                    useStartDate = useStartDate,
                    useEndDate = useEndDate,
                    vehicleClassList = listOf(),
                    vehicleModelList = listOf(),
                    vehicleOptionIdList = listOf(),
                    vehicleClassOptionIdList = listOf(),
                    searchType = null
                ),
                onewayFlag = onewayFlag
            )
        }

        /**
         * TOP画面新規検索リクエスト
         */
        fun createForTop(
            serviceType: RequestServiceType,
            latLng: LatLng,
            radius: Int,
            useStartDate: OffsetDateTime?,
            useEndDate: OffsetDateTime?,
            vehicleClassList: List<RequestSearchCondition.RequestVehicleClassList>,
            vehicleModelList: List<RequestSearchCondition.RequestVehicleModelList>,
            vehicleOptionIdList: List<RequestSearchCondition.RequestVehicleOptionIdList>,
            searchType: RequestSearchType,
            reserveImpVehicleSearchFlag: Boolean?,
            onewayFlag: Boolean?
        ): RequestSearchCarAndStation {
            // Area search around a map point: latLng is split into lat and lon, which go out with
            // radius and no station ID. chargeCalFlag is not passed, so it stays null, unlike the
            // two vehicle-list factories. The class-option list is always empty.
            return from(
                searchCondition = RequestSearchCondition(
                    serviceType = serviceType,
                    departureStationId = null,
                    arrivalStationId = null,
                    lat = latLng.latitude,
                    lon = latLng.longitude,
                    radius = radius,
                    useStartDate = useStartDate,
                    useEndDate = useEndDate,
                    vehicleClassList = vehicleClassList,
                    vehicleModelList = vehicleModelList,
                    vehicleOptionIdList = vehicleOptionIdList,
                    vehicleClassOptionIdList = mutableListOf(),
                    searchType = searchType,
                ),
                reserveImpVehicleSearchFlag = reserveImpVehicleSearchFlag,
                onewayFlag = onewayFlag
            )
        }

        /**
         * 検索後検索リクエスト
         */
        fun createForVehicleListChange(
            departureStationId: String,
            useStartDate: OffsetDateTime?,
            useEndDate: OffsetDateTime?,
            vehicleClassList: List<RequestSearchCondition.RequestVehicleClassList>,
            vehicleModelList: List<RequestSearchCondition.RequestVehicleModelList>,
            vehicleOptionIdList: List<RequestSearchCondition.RequestVehicleOptionIdList>,
            searchType: RequestSearchType,
            reserveImpVehicleSearchFlag: Boolean?,
            onewayFlag: Boolean
        ): RequestSearchCarAndStation {
            // When onewayFlag is true, the caller's filters are dropped: the three filter lists
            // become empty and searchType becomes All, so a one-way request carries no filters.
            // For example, onewayFlag = true with two vehicleClassList entries and a narrower
            // searchType sends an empty class list and All. With onewayFlag = false, the lists and
            // searchType pass through unchanged.
            return from(
                chargeCalFlag = true,
                searchCondition = RequestSearchCondition(
                    serviceType = RequestServiceType.ToyotaShare,
                    departureStationId = departureStationId,
                    arrivalStationId = null,
                    lat = null,
                    lon = null,
                    radius = null,
                    useStartDate = useStartDate,
                    useEndDate = useEndDate,
                    vehicleClassList = if (onewayFlag) emptyList() else vehicleClassList,
                    vehicleModelList = if (onewayFlag) emptyList() else vehicleModelList,
                    vehicleOptionIdList = if (onewayFlag) emptyList() else vehicleOptionIdList,
                    vehicleClassOptionIdList = emptyList(),
                    searchType = if (onewayFlag) RequestSearchType.All else searchType
                ),
                reserveImpVehicleSearchFlag = reserveImpVehicleSearchFlag,
                onewayFlag = onewayFlag
            )
        }

        /**
         * 検索後検索リクエスト
         */
        @JvmStatic
        fun createForVehicleListRegister(
            departureStationId: String,
            useStartDate: OffsetDateTime?,
            useEndDate: OffsetDateTime?,
            vehicleClassList: List<RequestSearchCondition.RequestVehicleClassList>,
            vehicleModelList: List<RequestSearchCondition.RequestVehicleModelList>,
            vehicleOptionIdList: List<RequestSearchCondition.RequestVehicleOptionIdList>,
            searchType: RequestSearchType,
            reserveImpVehicleSearchFlag: Boolean?,
            onewayFlag: Boolean
        ): RequestSearchCarAndStation {
            // For the same arguments, this produces the same field values as
            // createForVehicleListChange, including clearing the filters when onewayFlag is true.
            // It differs only in carrying @JvmStatic.
            return from(
                chargeCalFlag = true,
                searchCondition = RequestSearchCondition(
                    serviceType = RequestServiceType.ToyotaShare,
                    departureStationId = departureStationId,
                    arrivalStationId = null,
                    lat = null,
                    lon = null,
                    radius = null,
                    useStartDate = useStartDate,
                    useEndDate = useEndDate,
                    vehicleClassList = if (onewayFlag) emptyList() else vehicleClassList,
                    vehicleModelList = if (onewayFlag) emptyList() else vehicleModelList,
                    vehicleOptionIdList = if (onewayFlag) emptyList() else vehicleOptionIdList,
                    vehicleClassOptionIdList = emptyList(),
                    searchType = if (onewayFlag) RequestSearchType.All else searchType
                ),
                reserveImpVehicleSearchFlag = reserveImpVehicleSearchFlag,
                onewayFlag = onewayFlag
            )
        }

        /**
         * Every factory builds its result through this call. The parameters default to null, so
         * each factory names only the flags it sets. searchCondition is the only parameter without
         * a default and must always be given. Call sites use named arguments, so argument order
         * there does not matter.
         */
        @JvmStatic
        private fun from(
            chargeCalFlag: Boolean? = null,
            searchCondition: RequestSearchCondition,
            reserveImpVehicleSearchFlag: Boolean? = null,
            onewayFlag: Boolean? = null,
            reservablePeriodSkipFlag: Boolean? = null,
        ): RequestSearchCarAndStation {
            // Copies each argument into the property of the same name, with no checks or
            // transformation.
            return RequestSearchCarAndStation(
                searchCondition = searchCondition,
                chargeCalFlag = chargeCalFlag,
                reserveImpVehicleSearchFlag = reserveImpVehicleSearchFlag,
                onewayFlag = onewayFlag,
                reservablePeriodSkipFlag = reservablePeriodSkipFlag
            )
        }
    }
}
