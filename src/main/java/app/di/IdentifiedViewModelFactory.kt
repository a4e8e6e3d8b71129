/*
 * Koin definition function that builds SolneTorDescriptionViewModel from the scope's Application
 * and DataRepository plus a SealedSerializable the caller passes.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.ui.SealedSerializable
import solnetor.SolneTorDescriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdentifiedViewModelFactory :
    (Scope, ParametersHolder) -> SolneTorDescriptionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SolneTorDescriptionViewModel {
        // The caller's value must sit at index 0. It is passed between Application and
        // DataRepository, which matches the constructor's parameter order.
        val sealedParam = params.elementAt<SealedSerializable>(0, SealedSerializable::class)
        return SolneTorDescriptionViewModel(
            scope.get<Application>(Application::class, null, null),
            sealedParam,
            scope.get<DataRepository>(DataRepository::class, null, null),
        )
    }
}
