package app.di

import android.app.Application
import app.data.DataRepository
import app.problemreport.ProblemReportViewModel

object LongDependencyViewModelDefinition : Function2<hd.a_2, ed.a_2,
  ProblemReportViewModel> {
  /**
   * The problem report reads the Long reservation id at params position 0 and nothing else from
   * params.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): ProblemReportViewModel =
      ProblemReportViewModel(application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      reservationId = params.a(0, Long::class))
}
