package jp.co.melneren.mobility.service.api.central.model.search

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.Json

data class RequestSearchCarModelList(
    val sortType: Int,
    val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE,
    val vehicleCategoryList: List<VehicleCategory>? = null,
    val vehicleClassList: List<VehicleClass>? = null
) {
    companion object {

        /**
         * Sets only the sort order. serviceType keeps its default from AppConstants, and both
         * filter lists stay null, so no category or class filter is set.
         */
        fun from(sort: Int): RequestSearchCarModelList =
            RequestSearchCarModelList(sort)
    }

    data class VehicleCategory(
        @Json(name = "vehicleCategoryId") val id: String?
    ) {
        companion object
    }

    data class VehicleClass(
        @Json(name = "vehicleClassId") val id: String?
    ) {
        companion object
    }
}
