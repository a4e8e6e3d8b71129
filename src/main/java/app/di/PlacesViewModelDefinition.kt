package app.di

import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.data.NowDateTimeService
import app.registration.UserInfoViewModel
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * Builds the app.registration UserInfoViewModel, not the app.user class of the same name. Only
 * this variant also receives a PlacesClient and AuthStateManager.
 */
object PlacesViewModelDefinition : Function2<hd.a_2, ed.a_2, UserInfoViewModel> {
  override fun invoke(scope: hd.a_2, params: ed.a_2): UserInfoViewModel = UserInfoViewModel(
      application = scope.e<Application>(Application::class, null, null),
      nowDateTimeService = scope.e<NowDateTimeService>(NowDateTimeService::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null),
      authStateManager = scope.e<AuthStateManager>(AuthStateManager::class, null, null),
      placesClient = scope.e<PlacesClient>(PlacesClient::class, null, null)
  )
}
