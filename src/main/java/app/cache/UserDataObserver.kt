/*
 * Passes each User, or null, that an ObjectBox subscription emits to the waiting coroutine,
 * logging every value at debug level and dropping values that arrive after cancellation.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserDataObserver(private val continuation: CancellableContinuation<User?>) :
    DataObserver<User?> {
    override fun onData(user: User?) {
        user.onUser()
    }

    private fun User?.onUser() {
        Logger.debug("observer user? $this")
        // Values that arrive once the coroutine is cancelled are logged and ignored instead of
        // being used to resume it.
        if (continuation.isCancelled) {
            Logger.debug("observer canceled")
            return
        }
        continuation.resume(this)
    }
}
