package app.cache

import app.log.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategory
import yb.m_2
import kotlin.coroutines.resumeWithException

class VehicleCategoryErrorObserver(private val continuation: m_2<List<VehicleCategory>>) :
    ErrorObserver {

    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
        // Logged first so query errors stay visible even after the caller has cancelled.
        if (continuation.isCancelled) return
        continuation.resumeWithException(throwable)
    }
}
