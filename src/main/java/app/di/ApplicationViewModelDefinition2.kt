package app.di

import android.app.Application
import app.data.DataRepository
import reservation2.ReservationViewModel

/**
 * Builds the reservation2 ReservationViewModel. Other classes share that simple name, so the
 * import decides which one is built.
 */
object ApplicationViewModelDefinition2 : Function2<hd.a_2, ed.a_2, ReservationViewModel> {
  override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationViewModel = ReservationViewModel(
      application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null)
  )
}
