/*
 * Levelled logging: each call is checked against the instance's level and then handed to write,
 * which subclasses implement; the companion object and Tagged write through Timber. The many
 * short-named overloads all route through at, which builds the message only when the level is
 * enabled. It formats with String.format when arguments are given and appends the Throwable's
 * stack trace.
 */
package app.logging

import android.util.Log
import timber.log.Timber

/**
 * Common interface for methods to be implemented, such as logging.
 */
@Suppress("unused")
abstract class Logger(private var level: LogLevel) {

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    fun warn(msg: String) {
        log(LogLevel.WARNING, msg)
    }

    /**
     * Uses the enum order DEBUG < INFO < WARNING < ERROR < NONE. At level INFO, debug is skipped
     * and warn is written; at level NONE, only a NONE message passes.
     */
    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    fun log(lvl: LogLevel, msg: String) {
        if (isEnabled(lvl)) {
            write(lvl, msg)
        }
    }

    /**
     * Because the function is inline with a crossinline lambda, the message is built only when the
     * level is enabled, so costly formatting is skipped otherwise.
     */
    inline fun logLazy(lvl: LogLevel, crossinline msg: () -> String) {
        if (isEnabled(lvl)) {
            write(lvl, msg())
        }
    }

    abstract fun write(level: LogLevel, msg: String)

    /** Joins an optional format, its arguments and a cause into one message at lvl. */
    private fun at(lvl: LogLevel, t: Throwable?, msg: String?, args: Array<out Any?>) = logLazy(lvl) {
        // Formatting is skipped when args is empty, so a plain message containing % is not parsed
        // as a format string. Example: ("id=%d", [5]) with a cause gives "id=5", a newline, then
        // the trace; with message and cause both null the text is empty.
        listOfNotNull(msg?.let { if (args.isEmpty()) it else it.format(*args) }, t?.let(Log::getStackTraceString)).joinToString("\n")
    }

    /**
     * A single String argument resolves to the non-vararg debug above, which does no formatting.
     * These overloads apply once arguments or a Throwable are passed.
     */
    fun debug(msg: String?, vararg args: Any?) = at(LogLevel.DEBUG, null, msg, args)
    fun debug(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.DEBUG, t, msg, args)
    fun d(msg: String?, vararg args: Any?) = at(LogLevel.DEBUG, null, msg, args)
    fun d(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.DEBUG, t, msg, args)
    fun log(msg: String?, vararg args: Any?) = at(LogLevel.DEBUG, null, msg, args)
    fun logf(msg: String?, vararg args: Any?) = at(LogLevel.DEBUG, null, msg, args)
    fun trace(t: Throwable?) = at(LogLevel.DEBUG, t, null, emptyArray())
    fun info(msg: String?, vararg args: Any?) = at(LogLevel.INFO, null, msg, args)
    fun info(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.INFO, t, msg, args)
    fun i(msg: String?, vararg args: Any?) = at(LogLevel.INFO, null, msg, args)
    fun i(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.INFO, t, msg, args)
    fun notice(msg: String?, vararg args: Any?) = at(LogLevel.INFO, null, msg, args)
    fun cancel(t: Throwable?, msg: String? = null) = at(LogLevel.INFO, t, msg, emptyArray())
    fun warn(msg: String?, vararg args: Any?) = at(LogLevel.WARNING, null, msg, args)
    fun warn(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.WARNING, t, msg, args)
    fun w(msg: String?, vararg args: Any?) = at(LogLevel.WARNING, null, msg, args)
    fun w(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.WARNING, t, msg, args)
    fun warning(t: Throwable?, msg: String? = null) = at(LogLevel.WARNING, t, msg, emptyArray())
    fun error(msg: String?, vararg args: Any?) = at(LogLevel.ERROR, null, msg, args)
    fun error(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.ERROR, t, msg, args)
    fun e(t: Throwable?, msg: String? = null, vararg args: Any?) = at(LogLevel.ERROR, t, msg, args)
    fun logError(t: Throwable?) = at(LogLevel.ERROR, t, null, emptyArray())
    fun exception(t: Throwable?) = at(LogLevel.ERROR, t, null, emptyArray())
    fun exceptionWithMessage(t: Throwable?, msg: String?) = at(LogLevel.ERROR, t, msg, emptyArray())
    fun errorWithMessage(t: Throwable?, msg: String?) = at(LogLevel.ERROR, t, msg, emptyArray())

    /** One logger for a tag, writing through Timber at the static logger's level. */
    private class Tagged(private val tag: String) : Logger(LogLevel.DEBUG) {
        // Priority is Log.DEBUG plus the enum ordinal, so DEBUG maps to 3, INFO to 4, WARNING to 5
        // and ERROR to 6, matching android.util.Log's DEBUG, INFO, WARN and ERROR.
        override fun write(level: LogLevel, msg: String) = Timber.tag(tag).log(Log.DEBUG + level.ordinal, msg)
    }

    /** The app's logger, called statically (Logger.d/e/…); writes through Timber. */
    companion object : Logger(LogLevel.DEBUG) {
        override fun write(level: LogLevel, msg: String) = Timber.log(Log.DEBUG + level.ordinal, msg)

        /**
         * Each call creates a new Tagged instance with its own DEBUG level.
         */
        fun tag(tag: String): Logger = Tagged(tag)
    }
}
