package app.livedata

/**
 * A signal value for events that don't carry any data.
 * Sole value; the event itself is the message, with no payload.
 */
object ClickSignal
