/*
 * Error handler for an ObjectBox data subscription: each error reported to it is logged as a
 * warning, and then the subscription is cancelled.
 */
package app.cache

import io.objectbox.reactive.DataSubscription
import app.logging.Logger

class ReservableSubscriptionErrorHandler(private val subscription: DataSubscription): (Throwable?) -> Unit  {
    override fun invoke(error: Throwable?) {
        when {
            else -> {
                when {
                    else -> {
                        when {
                            else -> {
                                Logger.warn(error)
                                // Cancelling stops the subscription from delivering any further
                                // data.
                                subscription.cancel()
                            }
                        }
                    }
                }
            }
        }
    }
}
