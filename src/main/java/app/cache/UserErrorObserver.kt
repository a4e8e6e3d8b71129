package app.cache

import app.log.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.user.User
import yb.m_2
import kotlin.coroutines.resumeWithException

class UserErrorObserver(private val continuation: m_2<User>) : ErrorObserver {
    override fun onError(throwable: Throwable) {
        // Logged at warn, not error, and before the cancel check so it is always recorded.
        Logger.warn(throwable, "onError")
        if (continuation.isCancelled) return
        continuation.resumeWithException(throwable)
    }
}
