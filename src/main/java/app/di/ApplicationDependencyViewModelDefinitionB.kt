/*
 * Builds a GroupListViewModel from the Application and DataRepository resolved by type from the
 * current Koin scope, with no qualifiers; the parameters holder passed in is ignored.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.groupitem.GroupListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationDependencyViewModelDefinitionB : Function2<Scope, ParametersHolder, GroupListViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): GroupListViewModel =
      GroupListViewModel(application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null))
}
