/*
 * Builds a GroupRegistrationViewModel by taking the Application and DataRepository from the
 * calling Koin scope by type, with no qualifier, and ignores any parameters passed in.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.group.GroupRegistrationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationDependencyServiceDefinition : Function2<Scope, ParametersHolder,
    GroupRegistrationViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): GroupRegistrationViewModel =
      GroupRegistrationViewModel(application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null))
}
