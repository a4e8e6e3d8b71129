/*
 * On any error, logs a warning, then cancels the held ObjectBox data subscription.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataSubscription

internal class ErrorCancelSubscriber(private val subscription: DataSubscription) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        Logger.w(error)
        subscription.cancel()
    }
}
