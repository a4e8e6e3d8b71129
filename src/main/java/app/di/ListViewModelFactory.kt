/*
 * Koin definition function that builds ReserveCalendarViewModel from a caller String and a caller
 * string list, mixed with scope lookups of Application, SearchFilteringRepository, DataRepository
 * and NowDateTimeService.
 */
package app.di

import android.app.Application
import app.calendar.ReserveCalendarViewModel
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListViewModelFactory :
    (Scope, ParametersHolder) -> ReserveCalendarViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReserveCalendarViewModel {
        val stringParam = params.elementAt<String>(0, String::class)
        // Generics are erased, so only the raw ArrayList class is checked here. A list holding
        // other element types gets through and fails only where its elements are used as String.
        val listParam = params.elementAt<ArrayList<String>>(1, ArrayList::class)
        return ReserveCalendarViewModel(
            scope.get<Application>(Application::class, null, null),
            stringParam,
            scope.get<SearchFilteringRepository>(SearchFilteringRepository::class, null, null),
            scope.get<DataRepository>(DataRepository::class, null, null),
            scope.get<NowDateTimeService>(NowDateTimeService::class, null, null),
            listParam,
        )
    }
}
