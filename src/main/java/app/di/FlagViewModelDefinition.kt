/*
 * Koin definition for StartUpViewModel that combines two scope-resolved dependencies with two
 * values the caller supplies.
 */
package app.di

import app.startup.StartUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlagViewModelDefinition : Function2<Scope, ParametersHolder, StartUpViewModel> {
    /**
     * The first parameter becomes startUpProcess and the second isInclude, so callers must pass
     * them in that order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartUpViewModel {
        // Definition parameters are read by position.
        return StartUpViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            startUpProcess = parameters.component1(),
            isInclude = parameters.component2()
        )
    }
}
