/*
 * A TextureView that, once it has a nonzero width-to-height ratio, shrinks its measured size so
 * that ratio fits inside the space its parent offers. If either part of the ratio is zero, it
 * takes the offered size unchanged.
 */
package jp.co.melneren.mobility.service.screen.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView : TextureView {
    private var ratioWidth = 0
    private var ratioHeight = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // Compares the offered width with the width the ratio needs at full height, using
            // integer division. For example, 1080x1920 at 4:3 needs a width of 2560, so the view
            // measures 1080x810.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }
}
