/*
 * Completes a CompletableDeferred from a (record, error) callback: a non-null error wins and
 * completes it exceptionally, otherwise the return station record, null included, becomes the
 * result.
 */
package app.cache

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo
import kotlinx.coroutines.CompletableDeferred

internal class ReturnStationSubscriber(
    private val deferred: CompletableDeferred<VeldeVexReturnStationInfo?>
) : (VeldeVexReturnStationInfo?, Throwable?) -> Unit {
    override fun invoke(info: VeldeVexReturnStationInfo?, error: Throwable?) {
        Logger.d("subscribe $info")
        // Once cancelled, the deferred is not completed.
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
