package app.format.date

import android.content.Context
import app.time.convertJst
import jp.co.melneren.toyotashare2.R
import md.j_2
import md.k_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// 日時関連のフォーマット
object DateTimeFormatter : KoinComponent {
    private val context: Context by inject()

    fun formatDateTime(value: k_2?): String {
        value ?: return ""
        // A null value or k_2.g both give an empty string.
        if (value == k_2.g) return ""
        return value.convertJst().n(od.b_2.h(context.getString(R.string.format_date_hhmm)))
    }

    fun formatTime(value: j_2?): String {
        value ?: return ""
        if (value == j_2.g) return ""
        return value.convertJst().p(od.b_2.h(context.getString(R.string.format_date_hhmm)))
    }

    fun formatMonthDay(value: j_2?): String {
        value ?: return ""
        if (value == j_2.g) return ""
        return value.convertJst().p(od.b_2.h(context.getString(R.string.format_date_mmdd)))
    }

    fun formatYear(value: j_2?): String {
        value ?: return ""
        if (value == j_2.g) return ""
        return value.convertJst().p(od.b_2.h(context.getString(R.string.format_date_uuuu)))
    }

    fun formatCompactDateTime(value: j_2?): String {
        value ?: return ""
        if (value == j_2.g) return ""
        return value.convertJst().p(od.b_2.h(context.getString(R.string.format_date_uuuummddhhmm)))
    }

    /**
     * Unlike the other formatters, it does not return an empty string for j_2.g.
     */
    fun formatIsoDateTime(value: j_2?): String {
        value ?: return ""
        return value.convertJst()
            .p(od.b_2.h(context.getString(R.string.format_date_iso8601_extended_uuuummddhhmmxxx)))
    }

    // 指定した「分」で切り上げ
    fun ceilToInterval(interval: Int, datetime: j_2): j_2 {
        // With interval 15, a minute of 7 floors to 0 and becomes 15, while a minute of 30 stays
        // 30. A minute of 50 gives 60, and an interval of 0 throws ArithmeticException.
        val flooredMinute = datetime.s() / interval * interval
        val newMinute = flooredMinute + if (flooredMinute == datetime.s()) 0 else interval
        return datetime.W(qd.b_2.HOURS).O(newMinute.toLong())
    }
}
