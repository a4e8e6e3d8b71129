/*
 * Koin definition function that builds ReservationViewModel2 from Application, SkbManager,
 * AnalyticsReporter and DataRepository in the scope and a Long the caller passes at index 0.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.connection2.SkbManager
import app.data.DataRepository
import gardevex.ReservationViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimedServiceFactory :
    (Scope, ParametersHolder) -> ReservationViewModel2 {
    override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel2 {
        // An empty parameter holder, or a non-Long at index 0, fails here, before any scope lookup
        // runs.
        val longParam = params.elementAt<Long>(0, Long::class)
        return ReservationViewModel2(
            scope.get<Application>(Application::class, null, null),
            scope.get<SkbManager>(SkbManager::class, null, null),
            scope.get<AnalyticsReporter>(AnalyticsReporter::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
