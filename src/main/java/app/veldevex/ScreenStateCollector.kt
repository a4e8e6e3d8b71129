/*
 * Asks dataRepository to cancel the reservation identified by internalReservationId and returns
 * the result. A coroutine CancellationException is logged at info level and yields Unit. Any other
 * failure is logged, recorded through newRelicClient together with the current screen-state text
 * and reservation id, and also yields Unit.
 */
package app.veldevex

import app.connection.ConnectionState
import app.logging.Logger

internal suspend fun VeldeVexViewModel.collectScreenState(): Any? =
    try {
        dataRepository.cancelReservation(internalReservationId)
    } catch (e: kotlinx.coroutines.CancellationException) {
        Logger.info(e)
        Unit
    } catch (e: Throwable) {
        Logger.error(e)
        val screenStateText = newRelicClient.getScreenStateText(
            screenStateRxProperty.get() as ConnectionState,
            networkMode
        )
        newRelicClient.recordException(screenStateText, e, internalReservationId)
        Unit
    }
