package app.di

import app.gmo.token.GmoHttpClientFactory

object BasicServiceFactory : Function2<hd.a_2, ed.a_2, GmoHttpClientFactory> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): GmoHttpClientFactory {
        // Reads nothing from p1 or p2; each invocation constructs a new instance.
        return GmoHttpClientFactory()
    }
}
