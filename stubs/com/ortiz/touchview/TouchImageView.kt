// Stands in for TouchImageView (com.ortiz.touchview, published outside Maven Central): an ImageView
// whose zoom the app sets; pinch and pan gestures are not stood in.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setZoom(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
