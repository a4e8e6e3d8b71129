/*
 * Logs a reservation's oneway flag at debug level, then returns that flag unchanged.
 */
package app.veldevex

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val OnewayFlagLogger = { it: Reservation -> Logger.debug("onewayFlagObservable ${it.onewayFlag}"); it.onewayFlag }
