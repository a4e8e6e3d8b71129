/*
 * Koin definition function that builds UsageHistoryListViewModel from the scope's unqualified
 * Application and DataRepository; the caller's parameters are never read, so any or none may be
 * passed.
 */
package app.di

import android.app.Application
import app.data.DataRepository
import app.ui.problem.UsageHistoryListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppViewModelFactory : (Scope, ParametersHolder) -> UsageHistoryListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): UsageHistoryListViewModel {
        return UsageHistoryListViewModel(scope.get<Application>(Application::class, null, null), scope.get<DataRepository>(DataRepository::class, null, null))
    }
}
