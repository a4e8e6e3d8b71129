/*
 * Works as a zero-argument function usable as a lazy provider; each invoke repeats the lookup,
 * since this class keeps no cached result.
 */
package app.datetime

import android.content.ComponentCallbacks
import app.cache.AppPreferences

/**
 * Resolves [AppPreferences] from the dependency container of [callbacks].
 */
class SettingsServiceLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: fd.a_2?,
    private val function: (() -> Any)?
) : () -> AppPreferences {

    override fun invoke(): AppPreferences =
        oc.a_2.a(callbacks).e(AppPreferences::class, qualifier, function)
}
