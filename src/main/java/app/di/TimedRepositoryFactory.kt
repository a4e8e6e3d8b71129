package app.di

import android.app.Application
import app.data.DataRepository
import cyralin.CyraLinViewModel

/**
 * Builds CyraLinViewModel. The caller must supply a Long at params position 0.
 */
internal object TimedRepositoryFactory :
    (hd.a_2, ed.a_2) -> CyraLinViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): CyraLinViewModel {
        val longParam = params.a<Long>(0, Long::class)
        return CyraLinViewModel(
            scope.e<Application>(Application::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            longParam,
        )
    }
}
