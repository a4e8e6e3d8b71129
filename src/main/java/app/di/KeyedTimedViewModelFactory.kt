package app.di

import android.app.Application
import app.connection2.SkbManager
import app.data.DataRepository
import app.keyshare.ShareKeyViewModel

internal object KeyedTimedViewModelFactory: (hd.a_2, ed.a_2) -> ShareKeyViewModel{
    override fun invoke(scope: hd.a_2, params: ed.a_2): ShareKeyViewModel{
        // There are two positional params, a Long at 0 and a String at 1. Both must be supplied in
        // that order and are passed last.
        val longParam = params.a<Long>(0, Long::class)
        val stringParam = params.a<String>(1, String::class)
        return ShareKeyViewModel(
            scope.e<Application>(Application::class, null, null),
            scope.e<SkbManager>(SkbManager::class, null, null),
            scope.e<DataRepository>(DataRepository::class, null, null),
            longParam,
            stringParam
        )
    }
}
