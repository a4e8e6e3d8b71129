/*
 * Extensions that move times to the fixed UTC+9 offset while keeping the instant, and a helper
 * that formats durations. An instant at 20:00 UTC falls on the next calendar day in UTC+9, so
 * startOfJstDay returns midnight of that next day.
 */
package app.time

import android.content.Context

import jp.co.melneren.toyotashare2.R

import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZoneOffset

private val jstZoneOffset: ZoneOffset = ZoneOffset.ofHours(9)

fun OffsetDateTime.toJst(): OffsetDateTime = withOffsetSameInstant(jstZoneOffset)

fun OffsetTime.toJstOffsetTime(): OffsetTime = withOffsetSameInstant(jstZoneOffset)

fun OffsetDateTime.startOfJstDay(): OffsetDateTime = OffsetDateTime.of(
    withOffsetSameInstant(ZoneOffset.ofHours(9)).toLocalDate(),
    LocalTime.of(0, 0, 0),
    jstZoneOffset
)

/**
 * Returns unitTime minutes past that midnight. LocalTime.of throws unless unitTime is between 0
 * and 59.
 */
fun OffsetDateTime.atJstMinute(unitTime: Int): OffsetDateTime = OffsetDateTime.of(
    withOffsetSameInstant(ZoneOffset.ofHours(9)).toLocalDate(),
    LocalTime.of(0, unitTime, 0),
    jstZoneOffset
)

/**
 * For example, 45 minutes gives hour 0 and uses the mm format. 120 minutes gives 2 hours and 0
 * minutes and uses hh. 90 minutes gives 1 hour and 30 minutes and uses hhmm.
 */
fun Duration.formatDuration(context: Context): String {
    val hour = toHours()
    val minutes = minusHours(hour).toMinutes()
    val timeString = when {
        hour < 1L -> context.getString(R.string.format_duration_mm, minutes)
        hour > 0L && minutes < 1L -> context.getString(R.string.format_duration_hh, hour)
        else -> context.getString(R.string.format_duration_hhmm, hour, minutes)
    }

    return timeString
}
