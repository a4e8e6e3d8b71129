/*
 * Builds the app.user UserInfoViewModel, which takes only the scope's Application and
 * DataRepository, unlike the app.registration class of the same name built in
 * PlacesViewModelDefinition.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.user.UserInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceViewModelDefinition : Function2<Scope, ParametersHolder, UserInfoViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): UserInfoViewModel = UserInfoViewModel(
      application = scope.get<Application>(Application::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null)
  )
}
