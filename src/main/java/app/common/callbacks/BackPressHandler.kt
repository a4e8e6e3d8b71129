/*
 * Declares a back-press hook that returns a Boolean to its caller.
 */
package app.common.callbacks

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
