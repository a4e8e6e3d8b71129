/*
 * Declares callbacks for load completion, retry requests and showing a message.
 */
package app.common.callbacks

interface ToolbarCallbacks {
    fun onLoaded()
    fun onRetry()
    fun showMessage(msg: String)
}
