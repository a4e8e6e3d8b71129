package app.di

import android.app.Application
import app.data.DataRepository
import app.domain.ReservationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationDependencyViewModelDefinitionC : Function2<Scope, ParametersHolder,
  ReservationViewModel> {
  /**
   * Builds the app.domain ReservationViewModel, which is separate from the reservation2 and
   * app.veldevex classes of that name.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel =
      ReservationViewModel(application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null))
}
