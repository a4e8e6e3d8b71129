/*
 * Builds an AnalyticsReporter from the scope's Application and AppPreferences, each looked up by
 * type with no qualifier; nothing is read from the parameters holder.
 */
package app.di

import android.app.Application
import app.analytics.AnalyticsReporter
import app.cache.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationServiceDefinition : Function2<Scope, ParametersHolder, AnalyticsReporter> {
  override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsReporter = AnalyticsReporter(
      application = scope.get<Application>(Application::class, null, null),
      preferences = scope.get<AppPreferences>(AppPreferences::class, null, null)
  )
}
