package app.logging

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
     * Passes when lvl is at or above the logger's level. Example: level WARNING lets WARNING and
     * ERROR through and drops DEBUG and INFO.
     */
    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    fun log(lvl: LogLevel, msg: String) {
        if (isEnabled(lvl)) {
            write(lvl, msg)
        }
    }

    /**
     * The message lambda runs only when the level is enabled, so costly strings are never built
     * for dropped messages.
     */
    inline fun logLazy(lvl: LogLevel, crossinline msg: () -> String) {
        if (isEnabled(lvl)) {
            write(lvl, msg())
        }
    }

    abstract fun write(level: LogLevel, msg: String)
}
