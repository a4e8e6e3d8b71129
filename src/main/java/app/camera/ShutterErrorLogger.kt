/*
 * Logs each throwable from the shutter-button subscription through Logger.
 */
package app.camera

import app.logging.Logger

internal object ShutterErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.error(throwable)
    }
}
