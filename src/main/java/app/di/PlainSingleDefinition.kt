/*
 * Koin definition constructing the app.gmo.token MoshiParser, a class distinct from
 * app.api.central's, with no dependencies.
 */
package app.di

import app.gmo.token.MoshiParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlainSingleDefinition : Function2<Scope, ParametersHolder, MoshiParser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoshiParser {
        return MoshiParser()
    }
}
