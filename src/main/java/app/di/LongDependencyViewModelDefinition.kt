/*
 * Builds a ProblemReportViewModel from the scope's Application and DataRepository plus an internal
 * reservation id, which the caller must supply as a Long at parameter index 0.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.problemreport.ProblemReportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongDependencyViewModelDefinition : Function2<Scope, ParametersHolder,
  ProblemReportViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ProblemReportViewModel =
      ProblemReportViewModel(application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
      internalReservationId = params.elementAt(0, Long::class))
}
