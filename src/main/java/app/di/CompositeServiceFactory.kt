package app.di

import app.gmo.token.CardTokenService
import app.gmo.token.GmoHttpClientFactory
import app.gmo.token.MoshiParser

object CompositeServiceFactory : Function2<hd.a_2, ed.a_2, CardTokenService> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): CardTokenService {
        // Both collaborators come from p1, so they must be resolvable there before this runs.
        return CardTokenService(
            clientFactory = p1.e(GmoHttpClientFactory::class, null, null),
            moshiParser = p1.e(MoshiParser::class, null, null)
        )
    }
}
