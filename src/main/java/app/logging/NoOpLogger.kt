/*
 * A Logger at level NONE whose write discards every message.
 */
package app.logging

class NoOpLogger : Logger(LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) {
        //nop
    }
}
