package app.di

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.s_2

object LocationSettingsFactory : Function2<hd.a_2, ed.a_2, s_2> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): s_2 {
        // Built around whatever LocationRequest p1 resolves, so its settings follow that object.
        return s_2.a_2().a(p1.e(LocationRequest::class, null, null)).b()
    }
}
