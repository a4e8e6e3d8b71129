package app.time

import android.content.Context

import jp.co.melneren.toyotashare2.R

import md.d_2
import md.h_2
import md.j_2
import md.k_2
import md.p_2

private val jstZoneOffset: p_2 = p_2.A(9)

fun j_2.toJst(): j_2 = d0(jstZoneOffset)

fun k_2.toJstOffsetTime(): k_2 = A(jstZoneOffset)

/**
 * Returns midnight of the current JST calendar day, with the JST offset.
 */
fun j_2.startOfJstDay(): j_2 = j_2.G(
    d0(p_2.A(9)).S(),
    h_2.z(0, 0, 0),
    jstZoneOffset
)

/**
 * Returns the same JST day at 00:unitTime:00.
 */
fun j_2.atJstMinute(unitTime: Int): j_2 = j_2.G(
    d0(p_2.A(9)).S(),
    h_2.z(0, unitTime, 0),
    jstZoneOffset
)

/**
 * Hours-only text when the minutes are zero, minutes-only text under one hour.
 */
fun d_2.formatDuration(context: Context): String {
    val hour = n()
    val minutes = g(hour).o()
    val timeString = when {
        hour < 1L -> context.getString(R.string.format_duration_mm, minutes)
        hour > 0L && minutes < 1L -> context.getString(R.string.format_duration_hh, hour)
        else -> context.getString(R.string.format_duration_hhmm, hour, minutes)
    }

    return timeString
}
