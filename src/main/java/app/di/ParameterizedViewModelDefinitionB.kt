package app.di

import app.reservation.change2.ReservationDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the change2 ReservationDetailViewModel, not the norbeto one. Parameter order is
 * the same: card, token, devKey, version.
 */
internal object ParameterizedViewModelDefinitionB : Function2<Scope, ParametersHolder, ReservationDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationDetailViewModel {
        // Definition parameters are read by position.
        return ReservationDetailViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            mainScreen = parameters.component1(),
            vehicleImageUrl = parameters.component2(),
            startEndDateTime = parameters.component3(),
            vehicleModelName = parameters.component4()
        )
    }
}
