/*
 * Settles a CompletableDeferred from a (licence, error) callback: any non-null error takes
 * priority and completes it exceptionally; otherwise the licence, possibly null, becomes the
 * value.
 */
package app.cache

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicence
import kotlinx.coroutines.CompletableDeferred

internal class LendingLicenceSubscriber(
    private val deferred: CompletableDeferred<LendingLicence?>
) : (LendingLicence?, Throwable?) -> Unit {
    override fun invoke(licence: LendingLicence?, error: Throwable?) {
        Logger.d("subscribe $licence")
        // Skips completion once the deferred is cancelled.
        if (deferred.isCancelled) {
            Logger.d("deferred isCancelled")
            return
        }
        if (error != null) {
            deferred.completeExceptionally(error)
        } else {
            deferred.complete(licence)
        }
    }
}
