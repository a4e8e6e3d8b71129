package app.di

import app.data.SearchFilteringRepository
import yb.h0_2
import app.cache.ObjectBoxCache

/**
 * Builds SearchFilteringRepository from two scope lookups, h0_2 then ObjectBoxCache. Params is
 * unused.
 */
internal object SingleDependencyFactory :
    (hd.a_2, ed.a_2) -> SearchFilteringRepository {
    override fun invoke(scope: hd.a_2, params: ed.a_2): SearchFilteringRepository {
        return SearchFilteringRepository(
            scope.e<h0_2>(h0_2::class, null, null),
            scope.e<ObjectBoxCache>(ObjectBoxCache::class, null, null)
        )
    }
}
