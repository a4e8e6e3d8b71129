/*
 * Checks that setHtmlText shows an HTML anchor as plain text carrying one URLSpan with the
 * anchor's href. It also checks that the view's links become tappable through a
 * LinkMovementMethod.
 */
package app.adapters

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.adapters.TextViewExtensions.setHtmlText
import androidx.test.core.app.ApplicationProvider
import jp.co.melneren.mobility.service.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class TextViewExtensionsTest {

    @Test
    fun htmlTextShowsItsLinksAsTappableSpans() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        view.setHtmlText("""Read the <a href="https://example.invalid/terms">terms</a> first""")

        assertEquals("Read the terms first", view.text.toString())
        // The span search covers the whole text. single() fails if the anchor produced no span or
        // more than one.
        val spans = (view.text as Spanned).getSpans(0, view.text.length, URLSpan::class.java)
        assertEquals("https://example.invalid/terms", spans.single().url)
        assertTrue(view.movementMethod is LinkMovementMethod)
    }
}
