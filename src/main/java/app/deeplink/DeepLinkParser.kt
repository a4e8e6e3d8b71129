/*
 * Turns the query parameters of a deep link Uri into an ExternalSearchParameter holding location,
 * start and end times, and a search flag. Each private parser works independently and returns null
 * or false when its parameter is absent, empty or unparsable, logging parse exceptions.
 * parseParams then ties them together, keeping the end time only when a start time was parsed.
 */
package app.deeplink

import android.net.Uri
import app.parameter.ExternalSearchParameter
import com.google.android.gms.maps.model.LatLng
import app.logging.Logger
import org.threeten.bp.OffsetDateTime

/**
 * A utility class to parse payloads present in deep links
 */
object DeepLinkParser {

    private fun parseEndDatetime(data: Uri): OffsetDateTime? {
        return if (data.queryParameterNames.contains("endDatetime")) {
            data.getQueryParameter("endDatetime")?.let { param ->
                if (param.isNotEmpty()) {
                    try {
                        // Expects ISO-8601 offset date-time text; anything else throws, is logged
                        // and yields null.
                        OffsetDateTime.parse(param)
                    } catch (ex: Throwable) {
                        Logger.exception(ex)
                        null
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    private fun parseStartDatetime(data: Uri): OffsetDateTime? {
        return if (data.queryParameterNames.contains("startDatetime")) {
            data.getQueryParameter("startDatetime")?.let { param ->
                if (param.isNotEmpty()) {
                    try {
                        // Expects ISO-8601 offset date-time text; anything else throws, is logged
                        // and yields null.
                        OffsetDateTime.parse(param)
                    } catch (ex: Throwable) {
                        Logger.exception(ex)
                        null
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    private fun parseDoSearch(data: Uri): Boolean {
        // toBoolean is true only for "true" in any letter case; any other text or a missing
        // parameter gives false.
        return data.getQueryParameter("doSearch")?.toBoolean() ?: false
    }

    private fun parseSearchLocation(data: Uri): LatLng? {
        return data.queryParameterNames.run {
            if (containsAll(listOf("latitude", "longitude"))) {
                try {
                    // A missing value falls outside the valid range
                    val lat: Double = data.getQueryParameter("latitude")?.toDouble()
                        ?: Double.NEGATIVE_INFINITY
                    val long: Double = data.getQueryParameter("longitude")?.toDouble()
                        ?: Double.NEGATIVE_INFINITY
                    // Out-of-range or NaN values give null, e.g. latitude=95 or latitude=NaN both
                    // fail this check.
                    if (lat in -90.0..90.0 && long in -180.0..180.0) {
                        LatLng(lat, long)
                    } else {
                        null
                    }
                } catch (ex: Throwable) {
                    Logger.exception(ex)
                    null
                }
            } else {
                null
            }
        }
    }

    fun parseParams(uri: Uri, freshLaunch: Boolean): ExternalSearchParameter {
        val location = parseSearchLocation(uri)
        val startDatetime = parseStartDatetime(uri)
        // An end time without a valid start time is dropped, e.g. a valid endDatetime with an
        // empty startDatetime leaves both times null.
        val endDatetime = if (uri.queryParameterNames.containsAll(
                listOf(
                    "endDatetime",
                    "startDatetime"
                )
            ) && startDatetime != null
        ) {
            parseEndDatetime(uri)
        } else null
        val doSearch = parseDoSearch(uri)
        return ExternalSearchParameter(
            latLng = location,
            departureDatetime = startDatetime,
            arrivalDateTime = endDatetime,
            doSearch = doSearch,
            isFreshLaunch = freshLaunch
        )
    }
}
