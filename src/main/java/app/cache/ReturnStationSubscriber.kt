package app.cache

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo
import yb.v_2

internal class ReturnStationSubscriber(
    private val deferred: v_2<VeldeVexReturnStationInfo?>
) : (VeldeVexReturnStationInfo?, Throwable?) -> Unit {
    override fun invoke(info: VeldeVexReturnStationInfo?, error: Throwable?) {
        Logger.d("subscribe $info")
        if (deferred.isCancelled) {
            Logger.d("deferred isCancelled")
            return
        }
        // error takes precedence: when both arguments are non-null, info is dropped and only the
        // error is delivered.
        if (error != null) {
            deferred.f0(error)
        } else {
            deferred.g0(info)
        }
    }
}
