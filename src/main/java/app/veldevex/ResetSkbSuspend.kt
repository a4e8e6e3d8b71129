package app.veldevex

/**
 * Resetting only calls stopAllFor; nothing reconnects here.
 */
suspend fun VeldeVexViewModel.resetSkb() {
    stopAllFor()
}
