/*
 * Koin definition function that builds ReservationDetailViewModel from the scope's Application and
 * DataRepository and a Long the caller passes at index 0.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.detail.ReservationDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimedViewModelFactory :
    (Scope, ParametersHolder) -> ReservationDetailViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReservationDetailViewModel {
        // The Long is read before the lookups, so a missing Long fails before Application or
        // DataRepository is resolved.
        val longParam = params.elementAt<Long>(0, Long::class)
        return ReservationDetailViewModel(
            scope.get<Application>(Application::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
