/*
 * Koin definition assembling CentralApiService from three scope-resolved dependencies, the HTTP
 * client, Moshi parser and analytics client; each must be registered or resolution fails.
 */
package app.di

import app.api.central.CentralApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreeDependencySingleDefinition : Function2<Scope, ParametersHolder, CentralApiService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CentralApiService {
        return CentralApiService(
            centralOkHttpClient = scope.get(),
            moshiParser = scope.get(),
            analyticsClient = scope.get()
        )
    }
}
