package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.cache.AppPreferences

object ApplicationServiceDefinition : Function2<hd.a_2, ed.a_2, AnalyticsReporter> {
  /**
   * The reporter takes AppPreferences from scope; params are ignored, so callers pass nothing.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): AnalyticsReporter = AnalyticsReporter(
      application = scope.e<Application>(Application::class, null, null),
      appPreferences = scope.e<AppPreferences>(AppPreferences::class, null, null)
  )
}
