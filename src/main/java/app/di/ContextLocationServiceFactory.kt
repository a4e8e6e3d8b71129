package app.di

import android.content.Context
import app.cache.AppPreferences
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextLocationServiceFactory : Function2<Scope, ParametersHolder, AppPreferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppPreferences {
        // Both the Context and the Moshi instance are resolved from p1.
        return AppPreferences(
            context = p1.get(Context::class, null, null),
            moshi = p1.get(Moshi::class, null, null)
        )
    }
}
