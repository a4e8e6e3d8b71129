package app.veldevex

import app.logging.Logger
import java.util.concurrent.CancellationException

suspend fun VeldeVexViewModel.connectSkbSuspend() {
    // Cancellation goes to cancelledCommand and other failures to reservationUpdateErrorCommand, each only
    // while observed; otherwise they are only logged.
    try {
        dataRepository.connectAsync(internalReservationId, null, false)
    } catch (t: CancellationException) {
        Logger.warn(t)
        if (cancelledCommand.hasObservers()) {
            cancelledCommand.execute(t)
        }
    } catch (t: Throwable) {
        Logger.error(t)
        if (reservationUpdateErrorCommand.hasObservers()) {
            reservationUpdateErrorCommand.execute(t)
        }
    }
}
