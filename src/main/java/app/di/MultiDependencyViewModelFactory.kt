package app.di

import android.app.Application
import app.cache.AppPreferences
import app.data.AuthStateManager
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import app.home.TopViewModel
import app.location.LocationTracker
import com.google.android.libraries.places.api.net.PlacesClient

object MultiDependencyViewModelFactory : Function2<hd.a_2, ed.a_2, TopViewModel> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): TopViewModel {
        // All eight collaborators come from p1 and none from p2, so this factory needs no
        // positional values. Named arguments keep each one bound to its parameter regardless of
        // order.
        return TopViewModel(
            application = p1.e(Application::class, null, null),
            nowTime = p1.e(NowDateTimeService::class, null, null),
            repo = p1.e(DataRepository::class, null, null),
            filtering = p1.e(SearchFilteringRepository::class, null, null),
            location = p1.e(LocationTracker::class, null, null),
            placesClient = p1.e(PlacesClient::class, null, null),
            authStateManager = p1.e(AuthStateManager::class, null, null),
            prefs = p1.e(AppPreferences::class, null, null)
        )
    }
}
