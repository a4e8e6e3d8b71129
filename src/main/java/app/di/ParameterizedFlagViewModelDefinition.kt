/*
 * Koin definition that builds NorbeToCancelViewModel: application and data repository come from
 * the scope, while mainScreen and onewayFlag are supplied by the caller.
 */
package app.di

import app.reservation3.NorbeToCancelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParameterizedFlagViewModelDefinition : Function2<Scope, ParametersHolder, NorbeToCancelViewModel> {
    /**
     * Callers pass mainScreen first, then onewayFlag.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NorbeToCancelViewModel {
        // Definition parameters are read by position.
        return NorbeToCancelViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            mainScreen = parameters.component1(),
            onewayFlag = parameters.component2()
        )
    }
}
