package app.di

import app.api.central.MoshiParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new MoshiParser; whether it is shared depends on registration.
 */
internal object EmptySingleDefinition : Function2<Scope, ParametersHolder, MoshiParser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoshiParser {
        return MoshiParser()
    }
}
