/*
 * Holds one reservation entry for a vehicle on a date: the display date, vehicle id, optional
 * start and end times, and a state code. Equality and hashing cover all six fields, including the
 * private dateItem, so two entries are equal only when every field matches. CalendarGraph relies
 * on this when it removes an entry from a filtered list.
 */
package app.calendar

import org.threeten.bp.OffsetDateTime

class CalendarReserveImpInfo
constructor(
    private val dateItem: OffsetDateTime,
    val dateItemDisplay: String,
    val vehicleId: String,
    val reserveImpStartDateTime: OffsetDateTime?,
    val reserveImpEndDateTime: OffsetDateTime?,
    val infoType: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarReserveImpInfo) return false

        if (dateItem != other.dateItem) return false
        if (dateItemDisplay != other.dateItemDisplay) return false
        if (vehicleId != other.vehicleId) return false
        if (reserveImpStartDateTime != other.reserveImpStartDateTime) return false
        if (reserveImpEndDateTime != other.reserveImpEndDateTime) return false
        if (infoType != other.infoType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateItem.hashCode()
        result = 31 * result + dateItemDisplay.hashCode()
        result = 31 * result + vehicleId.hashCode()
        // Null times hash as 0, which keeps hashCode consistent with equals for entries that lack
        // a start or end.
        result = 31 * result + (reserveImpStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (reserveImpEndDateTime?.hashCode() ?: 0)
        result = 31 * result + infoType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarReserveImpInfo(dateItem=$dateItem, dateItemDisplay=$dateItemDisplay, vehicleId=$vehicleId, reserveImpStartDateTime=$reserveImpStartDateTime, reserveImpEndDateTime=$reserveImpEndDateTime, infoType=$infoType)"
    }

}
