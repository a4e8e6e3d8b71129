/*
 * Koin factory that creates an analytics Tracker from the Context resolved in the scope, ignoring
 * any passed parameters.
 */
package app.di

import analytics.Tracker
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextServiceFactory2 : Function2<Scope, ParametersHolder, Tracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Tracker {
        return Tracker(
            context = p1.get(Context::class, null, null)
        )
    }
}
