/*
 * Immutable value holding a zoom scale, its focus coordinates and an optional ImageView scale
 * type.
 */
package app.zoom

import android.widget.ImageView

data class ZoomVariables(
  val scale: Float,
  val focusX: Float,
  val focusY: Float,
  val scaleType: ImageView.ScaleType?,
)
