package app.cache

import app.log.Logger
import io.objectbox.TxCallback
import yb.m_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TxResumeUnitCallbackB(private val continuation: m_2<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, error: Throwable?) {
        if (error != null) {
            Logger.error(error)
            // The error is logged first, so it is recorded even if the caller already cancelled.
            if (continuation.isCancelled) return
            continuation.resumeWithException(error)
        } else {
            Logger.info("success $any")
            continuation.resume(Unit)
        }
    }
}
