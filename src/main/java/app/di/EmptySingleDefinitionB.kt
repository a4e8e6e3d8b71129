package app.di

import app.api.central.LendingLicenceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new LendingLicenceInfo; whether it is shared depends on registration.
 */
internal object EmptySingleDefinitionB : Function2<Scope, ParametersHolder, LendingLicenceInfo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LendingLicenceInfo {
        return LendingLicenceInfo()
    }
}
