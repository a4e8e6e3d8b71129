package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.connection2.SkbManager
import app.data.DataRepository
import gardevex.ReservationViewModel2

internal object TimedServiceFactory :
    (hd.a_2, ed.a_2) -> ReservationViewModel2 {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationViewModel2 {
        // This has the same shape as LongKeyedViewModelFactory but builds ReservationViewModel2.
        // The Long at params position 0 must come from the caller.
        val longParam = params.a<Long>(0, Long::class)
        return ReservationViewModel2(
            scope.e<Application>(Application::class, null, null),
            scope.e<SkbManager>(SkbManager::class, null, null),
            scope.e<AnalyticsReporter>(AnalyticsReporter::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
