package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import kotlin.coroutines.resumeWithException
import yb.m_2

internal class ArrivalRefineErrorObserver(
    private val continuation: m_2<ArrivalStationInfoRefine?>
) : ErrorObserver {
    override fun onError(error: Throwable) {
        Logger.e(error)
        // The error is logged before this check, so it is recorded even after cancellation.
        if (continuation.isCancelled) return
        continuation.resumeWithException(error)
    }
}
