package app.di

import app.data.ErrorProcessor
import app.transition.TransitionAgent

object SingleWrapperDefinition : Function2<hd.a_2, ed.a_2, TransitionAgent> {
  /**
   * TransitionAgent depends only on the ErrorProcessor; params are not read.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): TransitionAgent = TransitionAgent(
      errorProcessor = scope.e<ErrorProcessor>(ErrorProcessor::class, null, null)
  )
}
