/*
 * Returns a DataRepository from a lookup chain that starts from the stored ComponentCallbacks and
 * uses the stored qualifier and parameters, repeating the lookup on each invoke.
 */
package app.datetime

import android.content.ComponentCallbacks
import app.data.DataRepository
import kotlin.jvm.functions.Function0

class ComponentGetterOne(
    private val callbacks: ComponentCallbacks,
    private val qualifier: fd.a_2?,
    private val parameters: Function0<*>?,
) : Function0<DataRepository> {
    override fun invoke(): DataRepository =
        oc.a_2.a(callbacks).e(DataRepository::class, qualifier, parameters)
}
