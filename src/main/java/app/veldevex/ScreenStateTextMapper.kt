/*
 * Maps each connection state to a string resource id; the result type allows null, but every
 * branch here returns an id.
 */
package app.veldevex

import app.connection.ConnectionState
import jp.co.melneren.toyotashare2.R

val ScreenStateTextMapper: (screenState: ConnectionState) -> Int? = {
    when (it) {
        ConnectionState.Connected -> R.string.using_vehicle
        ConnectionState.Connecting -> R.string.connection_start
        ConnectionState.Ready -> R.string.connection_preparing
    }
}
