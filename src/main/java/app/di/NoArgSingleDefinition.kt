package app.di

import app.data.NowDateTimeService

object NoArgSingleDefinition : Function2<hd.a_2, ed.a_2, NowDateTimeService> {
  /**
   * Has no dependencies; it ignores both scope and params and constructs the service directly.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): NowDateTimeService = NowDateTimeService()
}
