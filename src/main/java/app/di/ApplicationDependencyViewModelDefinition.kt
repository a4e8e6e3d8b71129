package app.di

import android.app.Application
import app.connection.ConnectionViewModel
import app.connection2.SkbManager

object ApplicationDependencyViewModelDefinition : Function2<hd.a_2, ed.a_2,
    ConnectionViewModel> {
  /**
   * Reads nothing from params; the connection view model gets the SkbManager held by the scope.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): ConnectionViewModel =
      ConnectionViewModel(application = scope.e<Application>(Application::class, null, null),
      skbManager = scope.e<SkbManager>(SkbManager::class, null, null))
}
