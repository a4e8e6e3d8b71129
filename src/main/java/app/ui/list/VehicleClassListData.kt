/*
 * Header row data for a vehicle class, whose checkStatus the adapter toggles.
 */
package app.ui.list

data class VehicleClassListData(
    val categoryId: String,
    val vehicleClassId: String,
    val vehicleClassName: String,
    val sortKey: Int,
    val minCharge: Int?,
    var checkStatus: Boolean
)
