package app.di

import android.app.Application
import app.cache.AppPreferences
import app.cache.ObjectBoxCache
import app.connection2.SkbManager
import yb.h0_2

/**
 * Builds SkbManager from four scope lookups in constructor order: h0_2, Application,
 * AppPreferences, ObjectBoxCache. Params is unused.
 */
internal object RepositoryFactory : (hd.a_2, ed.a_2) -> SkbManager {
    override fun invoke(scope: hd.a_2, params: ed.a_2): SkbManager {
        return SkbManager(
            scope.e<h0_2>(h0_2::class, null, null),
            scope.e<Application>(Application::class, null, null),
            scope.e<AppPreferences>(AppPreferences::class, null, null),
            scope.e<ObjectBoxCache>(ObjectBoxCache::class, null, null)
        )
    }
}
