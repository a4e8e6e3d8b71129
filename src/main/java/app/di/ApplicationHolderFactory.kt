/*
 * Builds an ObjectBoxCache for Koin from the scope's Application, which must actually be a
 * MyApplication; any other Application subclass makes the cast throw ClassCastException.
 */
package app.di

import android.app.Application
import app.cache.ObjectBoxCache
import jp.co.melneren.mobility.service.MyApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationHolderFactory : Function2<Scope, ParametersHolder, ObjectBoxCache> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ObjectBoxCache {
        return ObjectBoxCache(application = p1.get(Application::class, null, null) as MyApplication)
    }
}
