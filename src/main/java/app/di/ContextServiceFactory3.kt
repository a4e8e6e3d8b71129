/*
 * Koin definition function that builds NotificationHelper from the Context the scope resolves,
 * where its neighbours ask for Application; caller parameters are ignored.
 */
package app.di

import android.content.Context
import app.notification.NotificationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory3 : (Scope, ParametersHolder) -> NotificationHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationHelper {
        return NotificationHelper(scope.get<Context>(Context::class, null, null))
    }
}
