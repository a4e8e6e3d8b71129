package app.di

import android.app.Application
import app.data.DataRepository
import app.group.GroupRegistrationViewModel

object ApplicationDependencyServiceDefinition : Function2<hd.a_2, ed.a_2,
    GroupRegistrationViewModel> {
  /**
   * Only scope dependencies are used; group registration takes no per-call values from params.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): GroupRegistrationViewModel =
      GroupRegistrationViewModel(application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null))
}
