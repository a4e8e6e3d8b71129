/*
 * Returns an AppPreferences from a lookup chain that starts from the stored ComponentCallbacks and
 * uses the stored qualifier and parameters, repeating the lookup on each invoke.
 */
package app.datetime

import android.content.ComponentCallbacks
import app.cache.AppPreferences
import kotlin.jvm.functions.Function0

class ComponentGetterTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: fd.a_2?,
    private val parameters: Function0<*>?,
) : Function0<AppPreferences> {
    override fun invoke(): AppPreferences =
        oc.a_2.a(callbacks).e(AppPreferences::class, qualifier, parameters)
}
