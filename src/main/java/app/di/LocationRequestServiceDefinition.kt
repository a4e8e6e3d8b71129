package app.di

import android.content.Context
import app.location.LocationTracker
import com.google.android.gms.location.LocationRequest

object LocationRequestServiceDefinition : Function2<hd.a_2, ed.a_2, LocationTracker> {
  /**
   * Takes nothing from params; the context and the LocationRequest both come from scope.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): LocationTracker = LocationTracker(
      context = scope.e<Context>(Context::class, null, null),
      locationRequest = scope.e<LocationRequest>(LocationRequest::class, null, null)
  )
}
