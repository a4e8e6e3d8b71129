package app.di

import android.content.Context
import app.notification.NotificationHelper

/**
 * NotificationHelper needs only a Context from scope; params is unused.
 */
internal object ContextServiceFactory3 : (hd.a_2, ed.a_2) -> NotificationHelper {
    override fun invoke(scope: hd.a_2, params: ed.a_2): NotificationHelper {
        return NotificationHelper(scope.e<Context>(Context::class, null, null))
    }
}
