package app.di

import android.app.Application
import app.cache.ObjectBoxCache
import jp.co.melneren.mobility.service.MyApplication

object ApplicationHolderFactory : Function2<hd.a_2, ed.a_2, ObjectBoxCache> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): ObjectBoxCache {
        // Throws ClassCastException if the resolved Application is not a MyApplication.
        return ObjectBoxCache(application = p1.e(Application::class, null, null) as MyApplication)
    }
}
