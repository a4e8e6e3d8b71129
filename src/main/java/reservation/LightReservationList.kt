/*
 * Builds a list of ReservationList entries from a ResponseGetReservationList, keeping the total
 * and returned counts, optionally sorted by start date. The two status properties share one rule:
 * empty with count 0 means NoDataDisplay, a list whose emptiness disagrees with count means
 * BeforeDisplay, and otherwise Display only if some entry qualifies. validate checks that both
 * counts are non-negative, that size equals count, and that each entry is valid.
 */
package reservation

import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservationList
import jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationList
import app.cache.Validator
import app.cache.checkNumberMin
import app.cache.validateEquals

data class LightReservationList(
    val totalCount: Int,
    val count: Int
) : ArrayList<ReservationList>(), Validator {

    companion object {

        @JvmStatic
        fun fromResponse(source: ResponseGetReservationList): LightReservationList =
            LightReservationList(source.reservationCount, source.reservationGetCount).apply {
                addAll(source.reservationList.map(ReservationList.Companion::fromLightReservation))
            }

        @JvmStatic
        fun fromResponseSorted(source: ResponseGetReservationList): LightReservationList =
            fromResponse(source).apply {
                // Lists of zero or one entry are left as they are.
                if (size > 1) {
                    sortWith(ReservationComparator())
                }
            }

        private class ReservationComparator : Comparator<ReservationList> {

            /**
             * Ascending by startDate; compareValues puts null before any value.
             */
            override fun compare(a: ReservationList, b: ReservationList): Int =
                compareValues(a.startDate, b.startDate)
        }
    }

    // Shown only when some reservation is neither for an additional driver nor lost
    val displayStatus: DisplayStatus
        get() = when {
            // Example: an empty list with count 3, or three entries with count 0, both fall
            // through to BeforeDisplay.
            this.isEmpty() && count == 0 -> DisplayStatus.NoDataDisplay
            this.isNotEmpty() && count > 0 -> {
                // Only an explicit false counts; any other isDrabeBex value excludes the
                // entry.
                val hasDrivers = this.any { it.isDrabeBex == false && !it.lostFlag }
                if (hasDrivers) {
                    DisplayStatus.Display
                } else {
                    DisplayStatus.NoDataDisplay
                }
            }
            else -> DisplayStatus.BeforeDisplay
        }

    // Shown only when some reservation is not lost
    val resolveDisplayStatus: DisplayStatus
        get() = when {
            isEmpty() && count == 0 -> DisplayStatus.NoDataDisplay
            isNotEmpty() && count > 0 -> {
                val hasReservations = this.any { !it.lostFlag }
                if (hasReservations) {
                    DisplayStatus.Display
                } else {
                    DisplayStatus.NoDataDisplay
                }
            }
            else -> DisplayStatus.BeforeDisplay
        }

    override fun validate() {
        checkNumberMin(totalCount, 0)
        checkNumberMin(count, 0)
        // Fails when the number of mapped entries differs from the reported get count.
        validateEquals(size, count)
        this.forEach { it.validate() }
    }
}
