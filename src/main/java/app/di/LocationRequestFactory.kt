package app.di

import com.google.android.gms.location.LocationRequest

object LocationRequestFactory : Function2<hd.a_2, ed.a_2, LocationRequest> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): LocationRequest {
        // The constants are fixed here, so every call yields identical settings.
        return LocationRequest.a_2(30000L).i(3000L).j(100).a()
    }
}
