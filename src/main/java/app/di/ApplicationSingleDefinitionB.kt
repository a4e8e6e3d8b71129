/*
 * Koin definition creating a TextStateViewModel, with its one constructor argument resolved from
 * the scope by type; parameters are ignored.
 */
package app.di

import app.lending.TextStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationSingleDefinitionB : Function2<Scope, ParametersHolder, TextStateViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextStateViewModel {
        return TextStateViewModel(scope.get())
    }
}
