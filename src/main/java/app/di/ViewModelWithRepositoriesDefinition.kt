/*
 * Koin definition assembling NavMenuViewModel from the application, data repository and auth state
 * manager, each resolved from the scope by its constructor parameter type.
 */
package app.di

import app.menu.NavMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelWithRepositoriesDefinition : Function2<Scope, ParametersHolder, NavMenuViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavMenuViewModel {
        return NavMenuViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            authStateManager = scope.get()
        )
    }
}
