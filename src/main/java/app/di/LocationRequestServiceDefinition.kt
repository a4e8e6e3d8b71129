/*
 * Builds a LocationTracker from the scope's Context and LocationRequest, so the request settings
 * are whatever LocationRequest this scope resolves; no caller parameters are read.
 */
package app.di

import android.content.Context
import app.location.LocationTracker
import com.google.android.gms.location.LocationRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationRequestServiceDefinition : Function2<Scope, ParametersHolder, LocationTracker> {
  override fun invoke(scope: Scope, params: ParametersHolder): LocationTracker = LocationTracker(
      context = scope.get<Context>(Context::class, null, null),
      locationRequest = scope.get<LocationRequest>(LocationRequest::class, null, null)
  )
}
