package app.di

import analytics.Tracker
import android.content.Context

object ContextServiceFactory2 : Function2<hd.a_2, ed.a_2, Tracker> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): Tracker {
        // Each invocation builds a new Tracker around the Context that p1 resolves.
        return Tracker(
            context = p1.e(Context::class, null, null)
        )
    }
}
