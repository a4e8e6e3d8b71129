package app.cache

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo
import yb.v_2

internal class DepartureStationSubscriber(
    private val deferred: v_2<VeldeVexDepartureStationInfo?>
) : (VeldeVexDepartureStationInfo?, Throwable?) -> Unit {
    override fun invoke(info: VeldeVexDepartureStationInfo?, error: Throwable?) {
        Logger.d("subscribe $info")
        // Checked first, so a cancelled deferred receives neither value nor error, though the info
        // is still logged above.
        if (deferred.isCancelled) {
            Logger.d("deferred isCancelled")
            return
        }
        if (error != null) {
            deferred.f0(error)
        } else {
            deferred.g0(info)
        }
    }
}
