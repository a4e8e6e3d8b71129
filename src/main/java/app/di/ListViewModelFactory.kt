package app.di

import android.app.Application
import app.calendar.ReserveCalendarViewModel
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository

internal object ListViewModelFactory :
    (hd.a_2, ed.a_2) -> ReserveCalendarViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): ReserveCalendarViewModel {
        // The String at position 0 goes second to the constructor, and the list at position 1 goes
        // last.
        val stringParam = params.a<String>(0, String::class)
        // The list is looked up by the raw ArrayList class, so its String element type is not
        // checked here.
        val listParam = params.a<ArrayList<String>>(1, ArrayList::class)
        return ReserveCalendarViewModel(
            scope.e<Application>(Application::class, null, null),
            stringParam,
            scope.e<SearchFilteringRepository>(SearchFilteringRepository::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            scope.e<NowDateTimeService>(NowDateTimeService::class, null, null),
            listParam,
        )
    }
}
