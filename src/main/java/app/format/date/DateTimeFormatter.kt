/*
 * Renders OffsetTime and OffsetDateTime values as text after converting them to JST, using pattern
 * strings read from app resources through a Context that Koin injects. A null input gives an empty
 * string. The MIN value is also treated as "no value" by every formatter except the ISO one.
 * ceilToInterval is separate from the formatters and rounds a date-time up to a whole multiple of
 * a minute interval.
 */
package app.format.date

import android.content.Context
import app.time.toJst
import app.time.toJstOffsetTime
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.temporal.ChronoUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// 日時関連のフォーマット
object DateTimeFormatter : KoinComponent {
    /**
     * Resolved lazily on first use, so Koin must already provide a Context before any formatter is
     * called.
     */
    private val context: Context by inject()

    fun formatDateTime(value: OffsetTime?): String {
        value ?: return ""
        // A null value or OffsetTime.MIN both give an empty string.
        if (value == OffsetTime.MIN) return ""
        // The pattern is read from resources and rebuilt on every call. This method formats only
        // the time of day, with the same hour-minute resource as formatTime.
        return value.toJstOffsetTime().format(org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_hhmm)))
    }

    fun formatTime(value: OffsetDateTime?): String {
        value ?: return ""
        // MIN works as an "unset" sentinel, so it is shown as an empty string instead of a real
        // date.
        if (value == OffsetDateTime.MIN) return ""
        return value.toJst().format(org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_hhmm)))
    }

    fun formatMonthDay(value: OffsetDateTime?): String {
        value ?: return ""
        if (value == OffsetDateTime.MIN) return ""
        return value.toJst().format(org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_mmdd)))
    }

    fun formatYear(value: OffsetDateTime?): String {
        value ?: return ""
        if (value == OffsetDateTime.MIN) return ""
        return value.toJst().format(org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_uuuu)))
    }

    fun formatCompactDateTime(value: OffsetDateTime?): String {
        value ?: return ""
        if (value == OffsetDateTime.MIN) return ""
        return value.toJst().format(org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_uuuummddhhmm)))
    }

    /**
     * Unlike the other formatters, it does not return an empty string for OffsetDateTime.MIN.
     */
    fun formatIsoDateTime(value: OffsetDateTime?): String {
        value ?: return ""
        // MIN is not filtered out here, so it still goes through toJst and the ISO pattern.
        return value.toJst()
            .format(org.threeten.bp.format.DateTimeFormatter.ofPattern(context.getString(R.string.format_date_iso8601_extended_uuuummddhhmmxxx)))
    }

    // 指定した「分」で切り上げ
    fun ceilToInterval(interval: Int, datetime: OffsetDateTime): OffsetDateTime {
        // Integer division floors the minute to the interval. For interval 15 and minute 37, 37 /
        // 15 = 2, which gives 30. An interval of 0 throws ArithmeticException.
        val flooredMinute = datetime.minute / interval * interval
        // Adds one interval only when the minute was not already on a boundary. So 37 becomes 45,
        // and 30 stays 30. With minute 50, the result is 60, which rolls into the next hour.
        val newMinute = flooredMinute + if (flooredMinute == datetime.minute) 0 else interval
        // Truncating to the hour drops seconds and nanos before the minutes are added back. So
        // 10:30:20 with interval 15 becomes 10:30:00, because seconds are ignored in the boundary
        // check.
        return datetime.truncatedTo(ChronoUnit.HOURS).plusMinutes(newMinute.toLong())
    }
}
