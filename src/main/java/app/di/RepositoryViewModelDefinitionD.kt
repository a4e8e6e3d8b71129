/*
 * Koin definition creating OneIdAuthViewModel; its application and repository arguments are both
 * looked up in the scope by their declared types, without definition parameters.
 */
package app.di

import app.login.OneIdAuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryViewModelDefinitionD : Function2<Scope, ParametersHolder, OneIdAuthViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OneIdAuthViewModel {
        return OneIdAuthViewModel(
            application = scope.get(),
            repository = scope.get()
        )
    }
}
