package app.di

import android.app.Application
import app.data.DataRepository
import app.domain.ReservationViewModel

object ApplicationDependencyViewModelDefinitionC : Function2<hd.a_2, ed.a_2,
  ReservationViewModel> {
  /**
   * Builds the app.domain ReservationViewModel, which is separate from the reservation2 and
   * app.veldevex classes of that name.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationViewModel =
      ReservationViewModel(application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null))
}
