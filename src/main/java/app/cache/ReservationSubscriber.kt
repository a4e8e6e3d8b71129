/*
 * Turns a (reservation, error) callback into the completion of a CompletableDeferred that a
 * coroutine awaits. Every call is logged first. A cancelled deferred is left alone, an error
 * completes it exceptionally, and otherwise the reservation, which may be null, becomes its value.
 */
package app.cache

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import kotlinx.coroutines.CompletableDeferred
import app.logging.Logger

class ReservationSubscriber(
    private val deferred: CompletableDeferred<Reservation?>
) : (Reservation?, Throwable?) -> Unit {
    override fun invoke(reservation: Reservation?, e: Throwable?) {
        when {
            else -> {
                when {
                    else -> {
                        when {
                            else -> {
                                // This line runs before the cancellation check, so calls that
                                // arrive after cancellation still appear in the log.
                                Logger.info("subscribe $reservation")
                                if (deferred.isCancelled) {
                                    Logger.info("deferred isCancelled")
                                } else {
                                    if (e != null) {
                                        when {
                                            else -> {
                                                when {
                                                    else -> {
                                                        when {
                                                            else -> {
                                                                deferred.completeExceptionally(e)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A null reservation with a null error is a normal result,
                                        // and the awaiting coroutine receives null, not an
                                        // exception. A CompletableDeferred completes only once, so
                                        // later calls change nothing.
                                        deferred.complete(reservation)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
