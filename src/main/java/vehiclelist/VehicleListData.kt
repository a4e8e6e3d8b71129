/*
 * Holds one vehicle row's values for VehicleListAdapter; every field has a default, so an instance
 * can be built with no arguments.
 */
package vehiclelist

/**
 * When fuelLevel and chargeLevel are both zero, the adapter hides the level icon and label.
 */
data class VehicleListData(
        val id: Long = 0,
        val categoryId: String = "",
        val categorySort: Int = 0,
        val vehicleClassId: String = "",
        val vehicleClassSort: Int = 0,
        val vehicleModelId: String = "",
        val vehicleModelSort: Int = 0,
        val vehicleId: String = "",
        val imageUrl: String = "",
        val name: String = "",
        val capacity: String = "",
        val rateStructure: String = "",
        val discountRate: String = "",
        val preDiscountBasicRate: String = "",
        val rate: String = "",
        val welcab: String = "",
        val nonReservableStatus: String = "",
        val sortKey: Int = 0,
        val chargeLevel: Int = 0,
        val fuelLevel: Int = 0)
