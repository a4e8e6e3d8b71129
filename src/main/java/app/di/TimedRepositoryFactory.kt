/*
 * Koin definition function that builds CyraLinViewModel from the scope's Application and
 * DataRepository plus one caller value.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import cyralin.CyraLinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CyraLinViewModel. The caller must supply a Long at params position 0.
 */
internal object TimedRepositoryFactory :
    (Scope, ParametersHolder) -> CyraLinViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CyraLinViewModel {
        val longParam = params.elementAt<Long>(0, Long::class)
        // The Long goes last, after the two lookups, matching the constructor's order.
        // TimedViewModelFactory builds ReservationDetailViewModel with the same three arguments.
        return CyraLinViewModel(
            scope.get<Application>(Application::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
