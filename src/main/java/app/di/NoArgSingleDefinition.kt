/*
 * Builds a NowDateTimeService with its no-argument constructor, needing nothing from the scope or
 * from caller parameters.
 */
package app.di

import app.data.NowDateTimeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoArgSingleDefinition : Function2<Scope, ParametersHolder, NowDateTimeService> {
  override fun invoke(scope: Scope, params: ParametersHolder): NowDateTimeService = NowDateTimeService()
}
