/*
 * Koin definition that creates CardGroupViewModel, resolving both its application and data
 * repository from the scope by type and ignoring definition parameters.
 */
package app.di

import app.melsaren.CardGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryViewModelDefinitionC : Function2<Scope, ParametersHolder, CardGroupViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardGroupViewModel {
        return CardGroupViewModel(
            application = scope.get(),
            dataRepository = scope.get()
        )
    }
}
