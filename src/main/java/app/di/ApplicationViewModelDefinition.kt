/*
 * Koin definition creating an ApplicationViewModel from one scope-resolved dependency, looked up
 * by the constructor parameter's type; definition parameters go unused.
 */
package app.di

import app.startup.ApplicationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationViewModelDefinition : Function2<Scope, ParametersHolder, ApplicationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationViewModel {
        return ApplicationViewModel(scope.get())
    }
}
