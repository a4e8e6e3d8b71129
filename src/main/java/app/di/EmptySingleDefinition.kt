package app.di

import app.api.central.ApiCodeSet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new ApiCodeSet; whether it is shared depends on registration.
 */
internal object EmptySingleDefinition : Function2<Scope, ParametersHolder, ApiCodeSet> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiCodeSet {
        return ApiCodeSet()
    }
}
