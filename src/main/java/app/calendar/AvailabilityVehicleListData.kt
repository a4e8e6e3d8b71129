/*
 * Holds one vehicle's display fields and its per-date reservation entries, with every field
 * defaulting to zero, empty text or an empty list.
 */
package app.calendar

data class AvailabilityVehicleListData
constructor(
    val id: Long = 0,
    val imageUrl: String = "",
    val name: String = "",
    val welcab: String = "",
    val nonReservableVehicleId: String = "",
    val nonReservableStatus: String = "",
    val dateList: List<Pair<String, List<CalendarReserveImpInfo>>> = arrayListOf(),
)
