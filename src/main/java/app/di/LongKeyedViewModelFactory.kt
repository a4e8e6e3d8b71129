package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.connection2.SkbManager
import app.data.DataRepository
import gardevex.ReservationViewModel

internal object LongKeyedViewModelFactory :
    (hd.a_2, ed.a_2) -> ReservationViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationViewModel {
        // The caller must supply a Long at params position 0. It goes last to the constructor,
        // after the four scope lookups.
        val longParam = params.a<Long>(0, Long::class)
        return ReservationViewModel(
            scope.e<Application>(Application::class, null, null),
            scope.e<SkbManager>(SkbManager::class, null, null),
            scope.e<AnalyticsReporter>(AnalyticsReporter::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
