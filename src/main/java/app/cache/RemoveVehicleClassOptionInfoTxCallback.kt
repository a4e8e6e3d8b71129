package app.cache

import app.log.Logger
import io.objectbox.TxCallback
import yb.m_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoveVehicleClassOptionInfoTxCallback(private val continuation: m_2<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        if (throwable != null) {
            Logger.error(throwable)
            // The error is logged before the cancel check so failures show in logs even after
            // cancellation.
            if (continuation.isCancelled) return
            continuation.resumeWithException(throwable)
        } else {
            Logger.info("removeVehicleClassOptionInfo success")
            continuation.resume(Unit)
        }
    }
}
