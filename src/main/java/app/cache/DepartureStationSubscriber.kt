/*
 * Completes a CompletableDeferred from a (record, error) callback: a non-null error completes it
 * exceptionally even when a record also arrived, otherwise it completes with the record, null
 * included.
 */
package app.cache

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo
import kotlinx.coroutines.CompletableDeferred

internal class DepartureStationSubscriber(
    private val deferred: CompletableDeferred<VeldeVexDepartureStationInfo?>
) : (VeldeVexDepartureStationInfo?, Throwable?) -> Unit {
    override fun invoke(info: VeldeVexDepartureStationInfo?, error: Throwable?) {
        Logger.d("subscribe $info")
        // A cancelled deferred is left untouched.
        if (deferred.isCancelled) {
            Logger.d("deferred isCancelled")
            return
        }
        if (error != null) {
            deferred.completeExceptionally(error)
        } else {
            deferred.complete(info)
        }
    }
}
