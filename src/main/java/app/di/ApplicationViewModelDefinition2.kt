/*
 * Builds the reservation2 ReservationViewModel, a different class from the others of that simple
 * name, from the scope's Application and DataRepository; any parameters passed at lookup are
 * ignored.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import reservation2.ReservationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationViewModelDefinition2 : Function2<Scope, ParametersHolder, ReservationViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel = ReservationViewModel(
      application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null)
  )
}
