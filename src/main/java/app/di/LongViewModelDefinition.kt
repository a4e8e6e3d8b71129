package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.detail2.ReservationDetailViewModel

object LongViewModelDefinition : Function2<hd.a_2, ed.a_2, ReservationDetailViewModel> {
  /**
   * Reads only position 0 of params, as the Long reservation id for the detail screen.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationDetailViewModel =
      ReservationDetailViewModel(application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      reservationId = params.a(0, Long::class))
}
