/*
 * Two parameterless callbacks, onNavigationUp and onNavigationDown, for implementers to handle.
 */
package app.ui

interface NavigationCallback {
    fun onNavigationUp()
    fun onNavigationDown()
}
