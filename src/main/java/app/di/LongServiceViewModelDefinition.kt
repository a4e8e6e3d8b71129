/*
 * Builds a ReservationConfirmViewModel whose internalResId is the Long that the caller passes
 * first, while the Application and DataRepository come from the scope; without that parameter,
 * creation fails.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.confirm.ReservationConfirmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongServiceViewModelDefinition : Function2<Scope, ParametersHolder,
    ReservationConfirmViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ReservationConfirmViewModel =
      ReservationConfirmViewModel(application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
      internalResId = params.elementAt(0, Long::class))
}
