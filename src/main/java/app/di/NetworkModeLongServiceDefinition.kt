package app.di

import android.app.Application
import app.selvevia.SelveViaViewModel
import app.data.DataRepository
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode

object NetworkModeLongServiceDefinition : Function2<hd.a_2, ed.a_2, SelveViaViewModel> {
  /**
   * Uses the same params order as the use-of-car definition: NetworkMode at position 0 and the
   * Long reservation id at 1.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): SelveViaViewModel = SelveViaViewModel(
      application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      networkMode = params.a(0, NetworkMode::class),
      reservationId = params.a(1, Long::class)
  )
}
