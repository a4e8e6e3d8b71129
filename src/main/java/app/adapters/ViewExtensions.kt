/*
 * Maps a boolean to VISIBLE or GONE, so hidden views give up their layout space.
 */
package app.adapters

import android.view.View

object ViewExtensions {

    @JvmStatic
    fun View.setVisible(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
