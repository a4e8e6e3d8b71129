package app.adapters

import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

object TextViewExtensions {

    @JvmStatic
    fun TextView.setHtmlText(data: String) {
        text = Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
        // Needed for link spans produced by the HTML to respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
    //region link click

    /**
     * Disables context clicks
     * on the view.
     */
    private fun disableContextClick(view: View) {
        view.isContextClickable = false
    }

    /**
     * Link movement method that
     * only register onclick on links.
     */
    class ClickableLinkMovementMethod : LinkMovementMethod() {

        /**
         * Clickable span previously touched.
         */
        private var pressedSpan: ClickableSpan? = null

        /**
         * Returns
         * [ClickableSpan] at cursor position.
         *
         * @param widget Current view tapped.
         * @param buffer Span buffer.
         * @param x Cursor position on X-axis.
         * @param y Cursor position on Y-axis.
         * @return ClickableSpan at cursor position.
         */
        private fun findClickableSpanAt(
            widget: TextView,
            buffer: Spannable,
            x: Int,
            y: Int
        ): ClickableSpan? {
            // Maps view coordinates into layout coordinates. With x = 50, paddingLeft 16 and
            // scrollX 0, textX is 34.
            val textX = x - widget.totalPaddingLeft + widget.scrollX
            val textY = y - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(textY)
            val offset = layout.getOffsetForHorizontal(line, textX.toFloat())

            // The zero-length range returns spans that cover this offset. When several overlap,
            // the first is used.
            val link = buffer.getSpans(offset, offset, ClickableSpan::class.java)

            return if (link.isNotEmpty()) link[0] else null
        }

        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            return when (event.action) {
                // Press down, press up or cancel
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val link = findClickableSpanAt(
                        widget, buffer, event.x.toInt(), event.y.toInt()
                    )
                    when (event.action) {
                        // Save current pressed clickable span
                        MotionEvent.ACTION_DOWN -> {
                            // A touch outside a link goes to the base class, but returns false so
                            // the event is not consumed.
                            when (link) {
                                null -> {
                                    super.onTouchEvent(widget, buffer, event)
                                    false
                                }
                                else -> {
                                    pressedSpan = link
                                    true
                                }
                            }
                        }
                        // Press up and check if link was clicked
                        MotionEvent.ACTION_UP -> {
                            // Fires only when the release lands on the same span that was pressed.
                            // It calls the view's click listener, not the span's onClick.
                            if (pressedSpan != null && link === pressedSpan) {
                                widget.callOnClick()
                            }

                            // Cleared on every release, so the next tap starts without a stale
                            // span.
                            pressedSpan = null
                            true
                        }
                        // Reset pressed span on ACTION_CANCEL
                        MotionEvent.ACTION_CANCEL -> {
                            pressedSpan = null
                            true
                        }
                        else -> false
                    }
                }
                // Let base class handle other events
                else -> {
                    super.onTouchEvent(widget, buffer, event)
                    false
                }
            }
        }
    }

    /**
     * Set text html format  and remove link click event.
     * This binding is special case of setHtmlText.
     * @param data : html text
     */
    @JvmStatic
    fun TextView.setHtmlTextNonClickable(data: String) {
        // Link spans are never invoked through this method. A tap on a link reaches the view's
        // click listener instead.
        movementMethod = ClickableLinkMovementMethod()
        text = Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
        // Set after movementMethod, since assigning a movement method makes the TextView clickable
        // and long-clickable again.
        isLongClickable = false
        isClickable = false
        disableContextClick(this)
    } //endregion
}
