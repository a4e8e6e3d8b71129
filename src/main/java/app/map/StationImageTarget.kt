/*
 * A Glide target for the fragment's zoomable image view. When the drawable arrives, it sizes the
 * view to the given size times the display density, shows the drawable and sets the zoom to 0.5.
 */
package app.map

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Size

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

class StationImageTarget(
    private val fragment: StationDetailFragment,
    private val size: Size,
    private val metrics: DisplayMetrics
) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        // nothing
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // For example, a width of 200 at density 2.0 gives 400 pixels. The fragment's binding must
        // still exist when loading finishes.
        fragment.binding.touchImageView.layoutParams.width = (size.width * metrics.density).toInt()
        fragment.binding.touchImageView.layoutParams.height = (size.height * metrics.density).toInt()
        fragment.binding.touchImageView.setImageDrawable(resource)
        fragment.binding.touchImageView.setZoom(0.5f)
    }
}
