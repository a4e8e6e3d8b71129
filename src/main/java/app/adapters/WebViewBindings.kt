/*
 * Loads the bound url into a WebView whenever the binding fires.
 */
package app.adapters

import android.webkit.WebView
import androidx.databinding.BindingAdapter
import app.logging.Logger
import kotlin.jvm.JvmStatic

object WebViewBindings {
    @JvmStatic
    @BindingAdapter("url")
    fun WebView.loadUrl(url: String) {
        Logger.log("loadUrlByBinding $url")
        // This call resolves to WebView's member loadUrl, not to this extension.
        loadUrl(url)
    }
}
