/*
 * Builds a ConnectionViewModel from the scope's Application and SkbManager; no caller parameters
 * are read, so creation fails if either one has no definition in this scope.
 */
package app.di

import android.app.Application
import app.connection.ConnectionViewModel
import app.connection2.SkbManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationDependencyViewModelDefinition : Function2<Scope, ParametersHolder,
    ConnectionViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ConnectionViewModel =
      ConnectionViewModel(application = scope.get<Application>(Application::class, null, null),
      skbManager = scope.get<SkbManager>(SkbManager::class, null, null))
}
