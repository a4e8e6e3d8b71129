/*
 * Hands each Auth value, or null, that an ObjectBox data subscription delivers straight to the
 * waiting coroutine through resume, with no logging or cancellation check.
 */
package app.cache

import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.auth.Auth
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AuthDataObserver(private val continuation: CancellableContinuation<Auth?>) :
    DataObserver<Auth?> {

    override fun onData(auth: Auth?) {
        auth.onAuth()
    }

    private fun Auth?.onAuth() {
        continuation.resume(this)
    }
}
