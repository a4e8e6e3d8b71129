/*
 * Acts as a zero-argument function, so it can serve as a lazy provider; every invoke call repeats
 * the lookup, since nothing is cached here.
 */
package app.datetime

import android.content.ComponentCallbacks
import app.data.DataRepository

/**
 * Resolves [DataRepository] from the dependency container of [callbacks].
 */
class ReservationServiceLazy (
    private val callbacks: ComponentCallbacks,
    private val qualifier: fd.a_2?,
    private val function: (() -> Any?)?
) : () -> DataRepository {

    override fun invoke(): DataRepository =
        oc.a_2.a(callbacks).e(DataRepository::class, qualifier, function)
}
