/*
 * Maps a reservation's ConnectionStage to the three local states, and stages outside the
 * connection window give null.
 */
package app.connection

import jp.co.melneren.mobility.service.storage.model.reservation.ConnectionStage

/** ステータス */
enum class ConnectionState {
    Ready,
    Connecting,
    Connected;

    companion object {
        @JvmStatic
        fun fromStatus(source: ConnectionStage): ConnectionState? = when (source) {
            // BeforeStart and End have no counterpart here, so callers must handle the null
            // result.
            ConnectionStage.BeforeStart,
            ConnectionStage.End -> null
            ConnectionStage.Ready -> Ready
            ConnectionStage.Connecting -> Connecting
            ConnectionStage.Connected -> Connected
        }
    }
}
