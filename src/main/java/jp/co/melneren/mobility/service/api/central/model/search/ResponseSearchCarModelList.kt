/*
 * Models the parsed result of a car model search as a four-level tree: each Vehicle carries a
 * service type and its categories, each Category carries its vehicle classes, and each
 * VehicleClass carries its models. The @Json annotations bind longer wire names such as
 * vehicleCategoryList to shorter property names, so renaming a property does not change the JSON
 * key it reads. The sortKey at three levels is only carried as data, and nothing here orders the
 * lists by it.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import com.squareup.moshi.Json

data class ResponseSearchCarModelList(
    val vehicleList: List<Vehicle>
) {
    data class Vehicle(
        val serviceType: ResponseServiceType,
        @Json(name = "vehicleCategoryList")
        val categories: List<Category>
    ) {
        data class Category(
            val sortKey: Int,
            @Json(name = "vehicleCategoryId")
            val id: String,
            @Json(name = "vehicleCategoryName")
            val name: String,
            val vehicleClassList: List<VehicleClass>
        ) {
            data class VehicleClass(
                val sortKey: Int,
                @Json(name = "vehicleClassId")
                val id: String,
                @Json(name = "vehicleClassName")
                val name: String,
                val minimumCharge: Int?,
                @Json(name = "vehicleModelList")
                val models: List<Model>
            ) {
                data class Model(
                    val sortKey: Int,
                    @Json(name = "vehicleModelId")
                    val id: String,
                    @Json(name = "vehicleModelName")
                    val name: String,
                    @Json(name = "vehicleImageUrl")
                    val imgUrl: String?,
                    val capacity: Int?,
                    val notes: String?
                )
            }
        }
    }
}
