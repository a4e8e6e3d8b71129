package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.data.DataRepository
import app.data.ReservationMonitor
import app.veldevex.VeldeVexViewModel
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import app.connection2.SkbManager

object NetworkModeLongViewModelDefinition : Function2<hd.a_2, ed.a_2, VeldeVexViewModel>
    {
  /**
   * Reads two values from params by position: 0 as NetworkMode and 1 as the Long reservation id.
   * The auth argument gets the ReservationMonitor.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): VeldeVexViewModel = VeldeVexViewModel(
      application = scope.e<Application>(Application::class, null, null),
      auth = scope.e<ReservationMonitor>(ReservationMonitor::class, null, null),
      connectionManager = scope.e<SkbManager>(SkbManager::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      networkMode = params.a(0, NetworkMode::class),
      reservationId = params.a(1, Long::class),
      trackingProvider = scope.e<AnalyticsReporter>(AnalyticsReporter::class, null, null)
  )
}
