/*
 * Koin definition building OneIdAuthClient from the oneIdOkHttpClient and moshiParser
 * dependencies, both resolved from the scope by their parameter types, so both must be registered.
 */
package app.di

import oneid.auth.OneIdAuthClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceSingleDefinition : Function2<Scope, ParametersHolder, OneIdAuthClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OneIdAuthClient =
        OneIdAuthClient(
            oneIdOkHttpClient = scope.get(),
            moshiParser = scope.get()
        )
}
