package app.di

import android.app.Application
import app.data.DataRepository
import app.ui.problem.UsageHistoryListViewModel

/**
 * Builds a UsageHistoryListViewModel from two scope lookups; params is never read.
 */
internal object AppViewModelFactory : (hd.a_2, ed.a_2) -> UsageHistoryListViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): UsageHistoryListViewModel {
        return UsageHistoryListViewModel(scope.e<Application>(Application::class, null, null), scope.e<DataRepository>(DataRepository::class, null, null))
    }
}
