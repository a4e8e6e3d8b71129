/*
 * Koin definition function that builds ShareKeyViewModel from three scope lookups (Application,
 * SkbManager and DataRepository), followed by a Long and a String from the caller.
 */
package app.di

import android.app.Application
import app.connection2.SkbManager
import app.data.DataRepository
import app.keyshare.ShareKeyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeyedTimedViewModelFactory: (Scope, ParametersHolder) -> ShareKeyViewModel{
    override fun invoke(scope: Scope, params: ParametersHolder): ShareKeyViewModel{
        // Caller order is fixed: the Long goes at index 0 and the String at index 1. Swapping them
        // makes the typed read fail.
        val longParam = params.elementAt<Long>(0, Long::class)
        val stringParam = params.elementAt<String>(1, String::class)
        return ShareKeyViewModel(
            scope.get<Application>(Application::class, null, null),
            scope.get<SkbManager>(SkbManager::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            longParam,
            stringParam
        )
    }
}
