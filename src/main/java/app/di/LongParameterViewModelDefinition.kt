/*
 * Koin definition that builds ExtendUsageTimeViewModel from the scope's application and data
 * repository plus one internal reservation id supplied by the caller.
 */
package app.di

import app.reservation4.ExtendUsageTimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LongParameterViewModelDefinition : Function2<Scope, ParametersHolder, ExtendUsageTimeViewModel> {
    /**
     * The id must be the first parameter passed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtendUsageTimeViewModel {
        // Definition parameters are read by position.
        return ExtendUsageTimeViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            internalReservationId = parameters.component1()
        )
    }
}
