/*
 * Koin definition for StationSearchViewModel that joins the scope's application and data
 * repository with four values given by the caller.
 */
package app.di

import app.map.StationSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReservationViewModelDefinition : Function2<Scope, ParametersHolder, StationSearchViewModel> {
    /**
     * Required order: reservation mode, available vehicle id list, oneway, station info parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StationSearchViewModel {
        // Definition parameters are read by position.
        return StationSearchViewModel(
            application = scope.get(),
            dataRepository = scope.get(),
            reservationMode = parameters.component1(),
            availableVehicleIdList = parameters.component2(),
            oneway = parameters.component3(),
            stationInfoParameter = parameters.component4()
        )
    }
}
