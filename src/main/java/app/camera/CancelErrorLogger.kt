/*
 * Logs each throwable from the cancel-button subscription through Logger.
 */
package app.camera

import app.logging.Logger

internal object CancelErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.error(throwable)
    }
}
