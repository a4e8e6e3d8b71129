/*
 * Koin factory that assembles a CardTokenService from a GmoHttpClientFactory and a MoshiParser
 * resolved in the scope, so both definitions must be registered before this runs.
 */
package app.di

import app.gmo.token.CardTokenService
import app.gmo.token.GmoHttpClientFactory
import app.gmo.token.MoshiParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeServiceFactory : Function2<Scope, ParametersHolder, CardTokenService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardTokenService {
        return CardTokenService(
            gmoOkHttpClient = p1.get(GmoHttpClientFactory::class, null, null),
            moshiParser = p1.get(MoshiParser::class, null, null)
        )
    }
}
