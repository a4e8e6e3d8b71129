package app.di

import android.content.Context
import app.cache.AppPreferences

object ContextLocationServiceFactory : Function2<hd.a_2, ed.a_2, AppPreferences> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): AppPreferences {
        // Both the Context and the v6.s_2 instance are resolved from p1.
        return AppPreferences(
            context = p1.e(Context::class, null, null),
            moshi = p1.e(v6.s_2::class, null, null)
        )
    }
}
