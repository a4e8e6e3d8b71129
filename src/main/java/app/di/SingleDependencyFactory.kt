/*
 * Koin definition function that builds SearchFilteringRepository, which ServiceLocatorFactory and
 * ListViewModelFactory ask the scope for.
 */
package app.di

import app.data.SearchFilteringRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.cache.ObjectBoxCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SearchFilteringRepository from two scope lookups, CoroutineDispatcher then ObjectBoxCache. Params is
 * unused.
 */
internal object SingleDependencyFactory :
    (Scope, ParametersHolder) -> SearchFilteringRepository {
    /**
     * Both lookups pass no qualifier, so each one gets the scope's default definition of its type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchFilteringRepository {
        return SearchFilteringRepository(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
            scope.get<ObjectBoxCache>(ObjectBoxCache::class, null, null)
        )
    }
}
