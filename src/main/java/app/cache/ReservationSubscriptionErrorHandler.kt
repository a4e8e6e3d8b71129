/*
 * Error handler for an ObjectBox data subscription: it logs each reported error as a warning and
 * then cancels the subscription.
 */
package app.cache

import io.objectbox.reactive.DataSubscription
import app.logging.Logger

class ReservationSubscriptionErrorHandler(private val subscription: DataSubscription): (Throwable?) -> Unit  {
    override fun invoke(error: Throwable?) {
        when {
            else -> {
                when {
                    else -> {
                        when {
                            else -> {
                                Logger.warn(error)
                                // After cancel the subscription delivers no more data to its
                                // observers.
                                subscription.cancel()
                            }
                        }
                    }
                }
            }
        }
    }
}
