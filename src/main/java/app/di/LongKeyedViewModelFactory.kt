/*
 * Koin definition function that builds the ReservationViewModel from gardevex. It takes
 * Application, SkbManager, AnalyticsReporter and DataRepository from the scope and a Long from the
 * caller at index 0.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.connection2.SkbManager
import app.data.DataRepository
import gardevex.ReservationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LongKeyedViewModelFactory :
    (Scope, ParametersHolder) -> ReservationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel {
        val longParam = params.elementAt<Long>(0, Long::class)
        // The Long goes last, after the four lookups. TimedServiceFactory builds
        // ReservationViewModel2 with the same arguments in the same order.
        return ReservationViewModel(
            scope.get<Application>(Application::class, null, null),
            scope.get<SkbManager>(SkbManager::class, null, null),
            scope.get<AnalyticsReporter>(AnalyticsReporter::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
