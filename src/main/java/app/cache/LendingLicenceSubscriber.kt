package app.cache

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicence
import yb.v_2

internal class LendingLicenceSubscriber(
    private val deferred: v_2<LendingLicence?>
) : (LendingLicence?, Throwable?) -> Unit {
    override fun invoke(licence: LendingLicence?, error: Throwable?) {
        Logger.d("subscribe $licence")
        // Checked first, so a cancelled deferred gets nothing, while the licence is still logged
        // above.
        if (deferred.isCancelled) {
            Logger.d("deferred isCancelled")
            return
        }
        if (error != null) {
            deferred.f0(error)
        } else {
            deferred.g0(licence)
        }
    }
}
