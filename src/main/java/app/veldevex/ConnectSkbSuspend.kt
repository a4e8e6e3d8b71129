package app.veldevex

import app.logging.Logger
import java.util.concurrent.CancellationException

suspend fun VeldeVexViewModel.connectSkbSuspend() {
    // Cancellation goes to isNetworkOnlineFlag and other failures to hasDepartureFlag, each only
    // while observed; otherwise they are only logged.
    try {
        repository.connectSkb(reservationId, false)
    } catch (t: CancellationException) {
        Logger.warn(t)
        if (isNetworkOnlineFlag.hasObservers()) {
            isNetworkOnlineFlag.onError(t)
        }
    } catch (t: Throwable) {
        Logger.error(t)
        if (hasDepartureFlag.hasObservers()) {
            hasDepartureFlag.onError(t)
        }
    }
}
