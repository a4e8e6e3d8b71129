/*
 * A cancellation hook that logs the cause, possibly null, and then cancels the held ObjectBox
 * subscription so it stops delivering data.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataSubscription

class SubscriptionCancelHandler(private val subscription: DataSubscription) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        Logger.trace(error)
        subscription.cancel()
    }
}
