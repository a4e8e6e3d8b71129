/*
 * Builds the detail2 ReservationDetailViewModel for one reservation: the Long at parameter index 0
 * becomes its reservationId, and the Application and DataRepository are taken from the scope by
 * type.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.reservation.detail2.ReservationDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongViewModelDefinition : Function2<Scope, ParametersHolder, ReservationDetailViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ReservationDetailViewModel =
      ReservationDetailViewModel(application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
      reservationId = params.elementAt(0, Long::class))
}
