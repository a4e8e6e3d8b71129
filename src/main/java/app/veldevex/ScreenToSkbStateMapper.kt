/*
 * Maps a connection state to an analytics screen id. Connecting and Connected pick their offline
 * variants when online is false, while Ready maps to the same id in both modes.
 */
package app.veldevex

import analytics.ScreenId
import app.connection.ConnectionState
import kotlin.jvm.functions.Function1

class ScreenToSkbStateMapper(private val online: Boolean) : Function1<ConnectionState, ScreenId> {
    override fun invoke(screen: ConnectionState) = when (screen) {
        ConnectionState.Ready -> ScreenId.ReadySKBConnection
        ConnectionState.Connecting -> if (online) ScreenId.StartSKBConnection else ScreenId.StartSKBConnectionInOffline
        ConnectionState.Connected -> if (online) ScreenId.VeldeVex else ScreenId.VeldeVexInOffline
    }
}
