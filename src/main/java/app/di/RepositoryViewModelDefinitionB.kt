/*
 * Koin definition building SplashViewModel from two scope-resolved dependencies, the application
 * and data repository; definition parameters supplied by the caller are ignored.
 */
package app.di

import app.splash.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryViewModelDefinitionB : Function2<Scope, ParametersHolder, SplashViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel {
        return SplashViewModel(
            application = scope.get(),
            dataRepository = scope.get()
        )
    }
}
