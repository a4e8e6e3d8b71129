package app.di

import android.app.Application
import app.data.DataRepository
import app.user.UserInfoViewModel

object ServiceViewModelDefinition : Function2<hd.a_2, ed.a_2, UserInfoViewModel> {
  /**
   * This is the app.user UserInfoViewModel. Unlike the app.registration class, it needs no
   * PlacesClient.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): UserInfoViewModel = UserInfoViewModel(
      application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null)
  )
}
