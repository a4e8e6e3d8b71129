/*
 * Koin definition that builds the norbeto ReservationDetailViewModel from two scope-resolved
 * dependencies and four values supplied by the caller.
 */
package app.di

import app.norbeto.ReservationDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParameterizedViewModelDefinition : Function2<Scope, ParametersHolder, ReservationDetailViewModel> {
    /**
     * Callers must pass exactly these four values, in this order: transition type, vehicle image
     * URL, start/end date-time and vehicle model name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationDetailViewModel {
        // Definition parameters are read by position.
        return ReservationDetailViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            transitionType = parameters.component1(),
            vehicleImageUrl = parameters.component2(),
            startEndDateTime = parameters.component3(),
            vehicleModelName = parameters.component4()
        )
    }
}
