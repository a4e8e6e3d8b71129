package app.di

import app.api.central.CentralOkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new CentralOkHttpClient; whether it is shared depends on registration.
 */
internal object EmptySingleDefinitionB : Function2<Scope, ParametersHolder, CentralOkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CentralOkHttpClient {
        return CentralOkHttpClient()
    }
}
