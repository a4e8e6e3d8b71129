/*
 * Ends the waiting User coroutine with the error reported by an ObjectBox subscription, logging it
 * at warn level with the tag onError.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class UserErrorObserver(private val continuation: CancellableContinuation<User>) : ErrorObserver {
    override fun onError(throwable: Throwable) {
        Logger.warn(throwable, "onError")
        // The warning is written before this check, so it appears even when the coroutine has
        // already been cancelled.
        if (continuation.isCancelled) return
        continuation.resumeWithException(throwable)
    }
}
