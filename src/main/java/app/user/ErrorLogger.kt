/*
 * Adapts Logger.error into a (Throwable) -> Unit function, used as a subscription error handler.
 */
package app.user

import app.logging.Logger

internal object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.error(throwable)
    }
}
