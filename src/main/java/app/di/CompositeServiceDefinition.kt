package app.di

import app.analytics.AnalyticsReporter
import app.data.DataRepository
import app.data.ReservationMonitor

object CompositeServiceDefinition : Function2<hd.a_2, ed.a_2, ReservationMonitor> {
    /**
     * All three arguments, including the dispatcher, come from scope; params are never read here.
     */
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationMonitor = ReservationMonitor(
        dispatcher = scope.e<yb.h0_2>(yb.h0_2::class, null, null),
        dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
        analyticsReporter = scope.e<AnalyticsReporter>(AnalyticsReporter::class, null, null)
    )
}
