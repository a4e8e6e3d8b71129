/*
 * Builds a TransitionAgent whose one dependency, passed as serviceResultJudge, is the
 * ErrorProcessor resolved from the scope by type.
 */
package app.di

import app.data.ErrorProcessor
import app.transition.TransitionAgent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleWrapperDefinition : Function2<Scope, ParametersHolder, TransitionAgent> {
  override fun invoke(scope: Scope, params: ParametersHolder): TransitionAgent = TransitionAgent(
      serviceResultJudge = scope.get<ErrorProcessor>(ErrorProcessor::class, null, null)
  )
}
