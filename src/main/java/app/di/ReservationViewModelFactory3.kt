package app.di

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.reservation.ReservationViewModel
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

internal object ReservationViewModelFactory3 :
    (hd.a_2, ed.a_2) -> ReservationViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationViewModel {
        // There are three positional params: ReservationMode at 0, then Longs at 1 and 2. The two
        // Longs share a type, so swapping them still compiles.
        val mode = params.a<ReservationMode>(0, ReservationMode::class)
        val firstLongParam = params.a<Long>(1, Long::class)
        val secondLongParam = params.a<Long>(2, Long::class)
        return ReservationViewModel(
            scope.e<Application>(Application::class, null, null),
            mode,
            firstLongParam,
            secondLongParam,
            scope.e<DataRepository>(DataRepository::class, null, null),
            scope.e<AuthStateManager>(AuthStateManager::class, null, null),
        )
    }
}
