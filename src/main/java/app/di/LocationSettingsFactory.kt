/*
 * Koin factory that wraps the scope's LocationRequest in a LocationSettingsRequest, so a settings
 * check is made against that same request's interval and priority.
 */
package app.di

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationSettingsFactory : Function2<Scope, ParametersHolder, LocationSettingsRequest> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocationSettingsRequest {
        return LocationSettingsRequest.Builder().addLocationRequest(p1.get(LocationRequest::class, null, null)).build()
    }
}
