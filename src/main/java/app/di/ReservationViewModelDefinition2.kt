/*
 * Builds a VehicleListViewModel from three caller values and the scope's Application,
 * SearchFilteringRepository and DataRepository.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.data.SearchFilteringRepository
import vehiclelist.VehicleListViewModel
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReservationViewModelDefinition2 : Function2<Scope, ParametersHolder, VehicleListViewModel> {
  /**
   * Callers must pass the ReservationMode, then the station id String, then the Long internal
   * reservation id, as in parametersOf(mode, stationId, 0L); a plain 0 there would be an Int, not
   * a Long.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): VehicleListViewModel =
      VehicleListViewModel(application = scope.get<Application>(Application::class, null, null),
      mode = params.elementAt(0, ReservationMode::class), stationId = params.elementAt(1, String::class),
      internalReservationId = params.elementAt(2, Long::class),
      searchFilteringRepository = scope.get<SearchFilteringRepository>(SearchFilteringRepository::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null))
}
