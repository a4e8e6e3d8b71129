/*
 * Koin definition creating a MessageViewModel whose application argument is resolved from the
 * scope by its declared type; definition parameters are unused.
 */
package app.di

import app.lending.MessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationSingleDefinition : Function2<Scope, ParametersHolder, MessageViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageViewModel {
        return MessageViewModel(application = scope.get())
    }
}
