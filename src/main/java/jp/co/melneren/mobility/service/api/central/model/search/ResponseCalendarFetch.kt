/*
 * Holds a parsed calendar response as a list of vehicles, each with category, class and model IDs
 * and names, an image URL, a sort key, a list of ImpInfo entries carrying start and end dates, and
 * a list of option conditions.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.Json

data class ResponseCalendarFetch(
    val vehicleList: List<Vehicle>
) {
    data class Vehicle(
        val vehicleCategoryId: String,
        val vehicleCategoryName: String,
        val vehicleClassId: String,
        val vehicleClassName: String,
        val vehicleModelId: String,
        val vehicleModelName: String,
        val vehicleImageUrl: String,
        val sortKey: Int,
        val vehicleId: String,
        @Json(name = "reserveImpInfo") val reserveImpInfo: List<ImpInfo>,
        @Json(name = "vehicleOptionConditionList") val vehicleOptionConditionList: List<VehicleOption>
    ) {
        /**
         * Both dates stay as raw strings, and this class neither parses them nor checks that the
         * start comes before the end.
         */
        data class ImpInfo(
            val infoType: String,
            val reserveImpStartDate: String,
            val reserveImpEndDate: String
        )

        data class VehicleOption(
            val sortKey: Int,
            val optionId: String,
            val optionName: String,
            val candidateType: Int,
            val candidateName: String
        )
    }
}
