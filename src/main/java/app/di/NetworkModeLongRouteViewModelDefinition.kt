package app.di

import android.app.Application
import app.connection2.SkbManager
import app.data.DataRepository
import app.veldevex.ReservationViewModel
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode

object NetworkModeLongRouteViewModelDefinition : Function2<hd.a_2, ed.a_2,
  ReservationViewModel> {
  /**
   * The order is reversed from the other network-mode definitions: reservation id at position 0
   * and NetworkMode at 1. Callers must match this order.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): ReservationViewModel =
      ReservationViewModel(
      application = scope.e<Application>(Application::class, null, null),
      connectionManager = scope.e<SkbManager>(SkbManager::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      reservationId = params.a(0, Long::class),
      networkMode = params.a(1, NetworkMode::class)
  )
}
