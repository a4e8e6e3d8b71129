package app.di

import android.app.Application
import app.data.DataRepository
import app.data.SearchFilteringRepository
import vehiclelist.VehicleListViewModel
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

object ReservationViewModelDefinition2 : Function2<hd.a_2, ed.a_2, VehicleListViewModel> {
  /**
   * Reads three params by position: 0 as ReservationMode, 1 as startTime and 2 as endTime, so
   * callers must keep this order. The DataRepository goes to the argument named flow.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): VehicleListViewModel =
      VehicleListViewModel(application = scope.e<Application>(Application::class, null, null),
      reservationMode = params.a(0, ReservationMode::class), startTime = params.a(1, String::class),
      endTime = params.a(2, Long::class),
      searchFilteringRepository = scope.e<SearchFilteringRepository>(SearchFilteringRepository::class, null, null),
      flow = scope.e<DataRepository>(DataRepository::class, null, null))
}
