/*
 * A cancellation hook that traces the cause, which may be null, and then cancels the ObjectBox
 * subscription it was given.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataSubscription

class UserSubscriptionCanceller(private val subscription: DataSubscription) :
    (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        Logger.trace(error)
        subscription.cancel()
    }
}
