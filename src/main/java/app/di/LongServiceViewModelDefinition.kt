package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.confirm.ReservationConfirmViewModel

object LongServiceViewModelDefinition : Function2<hd.a_2, ed.a_2,
    ReservationConfirmViewModel> {
  /**
   * Reservation confirmation reads the Long reservation id at params position 0; no other values
   * are read.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationConfirmViewModel =
      ReservationConfirmViewModel(application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      reservationId = params.a(0, Long::class))
}
