/*
 * A diagnostic hook for a User query that only logs when the waiting coroutine ends; unlike the
 * canceller classes, it takes no action on the subscription.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataSubscription
import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.CancellableContinuation

/** Logs the coroutine and subscription state when the user query is cancelled. */
class UserCancellationHandler(
    private val continuation: CancellableContinuation<User>,
    private val subscription: DataSubscription
) : (Throwable?) -> Unit {
    /**
     * Logs the cause as a warning and then the current isCancelled and isCanceled flags; it reads
     * the subscription but never calls cancel on it.
     */
    override fun invoke(cause: Throwable?) {
        Logger.warn(cause, "invokeOnCancellation")
        Logger.info("suspendCancellableCoroutine isCancelled:${continuation.isCancelled}")
        Logger.info("subscription $$subscription, subscription isCanceled:${subscription.isCanceled}")
    }
}
