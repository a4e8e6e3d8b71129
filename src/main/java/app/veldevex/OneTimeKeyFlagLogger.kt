package app.veldevex

import app.logging.Logger
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

/** ワンタイムキーの有無 */
val OneTimeKeyFlagLogger = { it: Reservation ->
    Logger.debug("hasOneTimeKey ${it.hasSkbToken()}"); it.hasSkbToken()
}
