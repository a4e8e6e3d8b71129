/*
 * Koin factory that builds TopViewModel purely from scope lookups of eight types: Application,
 * NowDateTimeService, DataRepository, SearchFilteringRepository, LocationTracker, PlacesClient,
 * AuthStateManager and AppPreferences. No parameters are read, so every one of these types needs a
 * registered definition or creation fails.
 */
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MultiDependencyViewModelFactory : Function2<Scope, ParametersHolder, TopViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TopViewModel {
        // Arguments are named, so their order here need not follow the constructor's.
        return TopViewModel(
            application = p1.get(Application::class, null, null),
            nowTime = p1.get(NowDateTimeService::class, null, null),
            repo = p1.get(DataRepository::class, null, null),
            filtering = p1.get(SearchFilteringRepository::class, null, null),
            location = p1.get(LocationTracker::class, null, null),
            placesClient = p1.get(PlacesClient::class, null, null),
            authStateManager = p1.get(AuthStateManager::class, null, null),
            prefs = p1.get(AppPreferences::class, null, null)
        )
    }
}
