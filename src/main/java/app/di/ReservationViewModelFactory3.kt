/*
 * Koin definition function that builds the ReservationViewModel from app.reservation. It takes a
 * ReservationMode and two Longs from the caller, and Application, DataRepository and
 * AuthStateManager from the scope.
 */
package app.di

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.reservation.ReservationViewModel
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReservationViewModelFactory3 :
    (Scope, ParametersHolder) -> ReservationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel {
        val mode = params.elementAt<ReservationMode>(0, ReservationMode::class)
        // Both Longs share a type, so a caller that swaps indices 1 and 2 is not caught here. They
        // reach the constructor in index order, right after the mode.
        val firstLongParam = params.elementAt<Long>(1, Long::class)
        val secondLongParam = params.elementAt<Long>(2, Long::class)
        return ReservationViewModel(
            scope.get<Application>(Application::class, null, null),
            mode,
            firstLongParam,
            secondLongParam,
            scope.get<DataRepository>(DataRepository::class, null, null),
            scope.get<AuthStateManager>(AuthStateManager::class, null, null),
        )
    }
}
