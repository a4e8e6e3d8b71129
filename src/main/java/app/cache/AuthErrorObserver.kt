/*
 * Ends a waiting Auth coroutine with the error an ObjectBox subscription reports, after logging it
 * at error level.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.auth.Auth
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class AuthErrorObserver(private val continuation: CancellableContinuation<Auth?>) : ErrorObserver {

    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
        // The error has already been logged by now, so a cancelled coroutine still leaves a log
        // entry and only the resume is skipped.
        if (continuation.isCancelled) return
        continuation.resumeWithException(throwable)
    }
}
