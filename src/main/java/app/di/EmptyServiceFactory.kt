/*
 * Koin definition function that returns a new ErrorProcessor on each call; it reads nothing from
 * the scope or from the caller's parameters.
 */
package app.di

import app.data.ErrorProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyServiceFactory : (Scope, ParametersHolder) -> ErrorProcessor {
    override fun invoke(scope: Scope, params: ParametersHolder): ErrorProcessor {
        return ErrorProcessor()
    }
}
