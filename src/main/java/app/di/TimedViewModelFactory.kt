package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.detail.ReservationDetailViewModel

internal object TimedViewModelFactory :
    (hd.a_2, ed.a_2) -> ReservationDetailViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationDetailViewModel {
        // The caller must supply a Long at params position 0. It becomes the last constructor
        // argument.
        val longParam = params.a<Long>(0, Long::class)
        return ReservationDetailViewModel(
            scope.e<Application>(Application::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
