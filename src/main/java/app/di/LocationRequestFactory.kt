/*
 * Builds the fixed LocationRequest that Koin hands out.
 */
package app.di

import com.google.android.gms.location.LocationRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationRequestFactory : Function2<Scope, ParametersHolder, LocationRequest> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocationRequest {
        // Requests updates every 30000 ms, accepts them as often as every 3000 ms, at priority
        // 100, the high-accuracy level.
        return LocationRequest.Builder(30000L).setMinUpdateIntervalMillis(3000L).setPriority(100).build()
    }
}
