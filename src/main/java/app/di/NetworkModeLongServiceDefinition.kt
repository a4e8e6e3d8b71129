/*
 * Builds a SelveViaViewModel from the scope's Application and DataRepository plus two caller
 * values.
 */
package app.di

import android.app.Application
import app.selvevia.SelveViaViewModel
import app.data.DataRepository
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkModeLongServiceDefinition : Function2<Scope, ParametersHolder, SelveViaViewModel> {
  /**
   * The NetworkMode comes first at index 0 and the Long reservation id second at index 1, so
   * callers cannot reuse the argument order of the veldevex ReservationViewModel.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): SelveViaViewModel = SelveViaViewModel(
      application = scope.get<Application>(Application::class, null, null),
      repository = scope.get<DataRepository>(DataRepository::class, null, null),
      mode = params.elementAt(0, NetworkMode::class),
      reservationId = params.elementAt(1, Long::class)
  )
}
