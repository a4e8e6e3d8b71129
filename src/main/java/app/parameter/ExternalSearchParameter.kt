/*
 * Bundles an optional map position, optional departure and arrival times, and two flags: whether
 * to search and whether the launch is fresh.
 */
package app.parameter

import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.OffsetDateTime

data class ExternalSearchParameter(
    val latLng: LatLng?,
    val departureDatetime: OffsetDateTime?,
    val arrivalDateTime: OffsetDateTime?,
    val doSearch: Boolean,
    val isFreshLaunch: Boolean
) {
    companion object
}
