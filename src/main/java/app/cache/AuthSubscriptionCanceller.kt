/*
 * Used as a cancellation hook: it logs the cause, which is null when there is none, then cancels
 * the ObjectBox subscription so no more data is delivered.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataSubscription

class AuthSubscriptionCanceller(private val subscription: DataSubscription) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        Logger.trace(error)
        subscription.cancel()
    }
}
