/*
 * Builds the app.veldevex ReservationViewModel from three scope services, namely Application,
 * SkbManager and DataRepository, plus two caller values.
 */
package app.di

import android.app.Application
import app.connection2.SkbManager
import app.data.DataRepository
import app.veldevex.ReservationViewModel
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkModeLongRouteViewModelDefinition : Function2<Scope, ParametersHolder,
  ReservationViewModel> {
  /**
   * The id comes first and the mode second: index 0 must be the Long internal reservation id and
   * index 1 the NetworkMode, which is the reverse of the order NetworkModeLongServiceDefinition
   * reads.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ReservationViewModel =
      ReservationViewModel(
      application = scope.get<Application>(Application::class, null, null),
      skbManager = scope.get<SkbManager>(SkbManager::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
      internalReservationId = params.elementAt(0, Long::class),
      networkMode = params.elementAt(1, NetworkMode::class)
  )
}
