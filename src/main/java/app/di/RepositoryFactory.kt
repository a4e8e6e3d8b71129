/*
 * Koin definition function that constructs SkbManager. ServiceLocatorFactory and several view
 * model builders in this package request SkbManager from the scope.
 */
package app.di

import android.app.Application
import app.cache.AppPreferences
import app.cache.ObjectBoxCache
import app.connection2.SkbManager
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SkbManager from four scope lookups in constructor order: CoroutineDispatcher, Application,
 * AppPreferences, ObjectBoxCache. Params is unused.
 */
internal object RepositoryFactory : (Scope, ParametersHolder) -> SkbManager {
    /**
     * This builder asks for neither DataRepository nor SkbManager itself. If any of the four types
     * has no definition, the whole build fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SkbManager {
        return SkbManager(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
            scope.get<Application>(Application::class, null, null),
            scope.get<AppPreferences>(AppPreferences::class, null, null),
            scope.get<ObjectBoxCache>(ObjectBoxCache::class, null, null)
        )
    }
}
