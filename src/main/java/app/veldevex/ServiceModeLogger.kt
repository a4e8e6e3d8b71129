/*
 * Debug-logs each observed service mode and returns Unit, passing no value on.
 */
package app.veldevex

import app.logging.Logger
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode

val ServiceModeLogger = { mode: ServiceMode -> Logger.debug("observe serviceModeSetting : $mode") }
