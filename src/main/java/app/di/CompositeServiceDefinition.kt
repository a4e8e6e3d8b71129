/*
 * Builds a ReservationMonitor from three dependencies resolved from the scope: a
 * CoroutineDispatcher, the DataRepository and the AnalyticsReporter, which is passed as its
 * reporting client. No caller parameters are used.
 */
package app.di

import app.analytics.AnalyticsReporter
import app.data.DataRepository
import app.data.ReservationMonitor
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeServiceDefinition : Function2<Scope, ParametersHolder, ReservationMonitor> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReservationMonitor = ReservationMonitor(
        coroutineDispatcher = scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
        dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
        newRelicClient = scope.get<AnalyticsReporter>(AnalyticsReporter::class, null, null)
    )
}
