/*
 * Push payload fields; both default to zero.
 */
package app.notify

data class PushNotifyData(
    val controlCode: Int = 0,
    val internalReservationId: Long? = 0,
)
