/*
 * Koin definition that builds SupportViewModel from the scope's application and data repository,
 * each resolved by its constructor parameter's type; no parameters are used.
 */
package app.di

import app.support.SupportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryViewModelDefinition : Function2<Scope, ParametersHolder, SupportViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SupportViewModel {
        return SupportViewModel(
            application = scope.get(),
            dataRepository = scope.get()
        )
    }
}
