/*
 * Builds the app.registration UserInfoViewModel, a different class from the app.user one of the
 * same name, from five dependencies taken from the scope, including a NowDateTimeService, an
 * AuthStateManager and a Places SDK PlacesClient.
 */
package app.di

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.data.NowDateTimeService
import app.registration.UserInfoViewModel
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlacesViewModelDefinition : Function2<Scope, ParametersHolder, UserInfoViewModel> {
  /**
   * No caller parameters are read, so each of the five dependencies, the PlacesClient included,
   * needs a definition reachable from this scope.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): UserInfoViewModel = UserInfoViewModel(
      application = scope.get<Application>(Application::class, null, null),
      nowDateTimeService = scope.get<NowDateTimeService>(NowDateTimeService::class, null, null),
      dataRepository = scope.get<DataRepository>(DataRepository::class, null, null),
      authStateManager = scope.get<AuthStateManager>(AuthStateManager::class, null, null),
      placesClient = scope.get<PlacesClient>(PlacesClient::class, null, null)
  )
}
