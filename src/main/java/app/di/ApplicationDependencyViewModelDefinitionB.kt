package app.di

import android.app.Application
import app.data.DataRepository
import app.groupitem.GroupListViewModel

object ApplicationDependencyViewModelDefinitionB : Function2<hd.a_2, ed.a_2, GroupListViewModel> {
  /**
   * The group list uses scope dependencies only; nothing is taken from params here.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): GroupListViewModel =
      GroupListViewModel(application = scope.e<Application>(Application::class, null, null),
      dataRepository = scope.e<DataRepository>(DataRepository::class, null, null))
}
