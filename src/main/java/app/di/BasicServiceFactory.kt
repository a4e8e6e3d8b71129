/*
 * Koin factory that returns a new GmoHttpClientFactory on each call, with no scope lookups or
 * parameters.
 */
package app.di

import app.gmo.token.GmoHttpClientFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BasicServiceFactory : Function2<Scope, ParametersHolder, GmoHttpClientFactory> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GmoHttpClientFactory {
        return GmoHttpClientFactory()
    }
}
