package app.veldevex

/**
 * Resetting only calls stopAndDisconnectSkb; nothing reconnects here.
 */
suspend fun VeldeVexViewModel.resetSkb() {
    stopAndDisconnectSkb()
}
