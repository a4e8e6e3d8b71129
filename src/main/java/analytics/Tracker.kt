/*
 * Accepts event, screen and page-view tracking calls with categories, labels and search
 * parameters; these method bodies are empty, and wrapUrl returns its url unchanged.
 */
package analytics

import android.content.Context

class Tracker(context: Context) {
    fun trackEvent(category: AnalyticsCategory, action: AnalyticsLabel, vararg customDimension: SearchParameter) {
    }

    fun trackScreen(screen: ScreenId, vararg customDimension: SearchParameter) {
    }

    fun trackPageView(title: String, url: String) {
    }

    fun wrapUrl(url: String) = url

    companion object {
    }
}
