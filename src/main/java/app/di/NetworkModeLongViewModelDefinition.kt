/*
 * Builds a VeldeVexViewModel from five services resolved from the scope and two caller parameters.
 * The ReservationMonitor is passed as its veldeVexObserver and the AnalyticsReporter as its
 * reporting client.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.data.DataRepository
import app.data.ReservationMonitor
import app.veldevex.VeldeVexViewModel
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import app.connection2.SkbManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkModeLongViewModelDefinition : Function2<Scope, ParametersHolder, VeldeVexViewModel>
    {
  /**
   * Callers must pass the NetworkMode at index 0 and the Long internal reservation id at index 1,
   * the same order SelveViaViewModel expects; a missing or misordered value fails when the
   * ViewModel is created.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): VeldeVexViewModel = VeldeVexViewModel(
      application = scope.get<Application>(Application::class, null, null),
      veldeVexObserver = scope.get<ReservationMonitor>(ReservationMonitor::class, null, null),
      skbManager = scope.get<SkbManager>(SkbManager::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
      networkMode = params.elementAt(0, NetworkMode::class),
      internalReservationId = params.elementAt(1, Long::class),
      newRelicClient = scope.get<AnalyticsReporter>(AnalyticsReporter::class, null, null)
  )
}
