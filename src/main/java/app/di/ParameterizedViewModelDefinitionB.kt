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
            reservationCard = parameters.component1(),
            accessToken = parameters.component2(),
            devKey = parameters.component3(),
            appVersion = parameters.component4()
        )
    }
}
