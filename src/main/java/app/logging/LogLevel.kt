package app.logging

/**
 * Logging priority level of each logger.
 */
enum class LogLevel {
    /**
     * Order matters: Logger compares levels by enum order, so NONE must stay last.
     */
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
