/*
 * Shows the notice page in a WebView with a toolbar and an up arrow. onCreateView inflates the
 * data-bound layout and passes it NoticeViewModel, onViewCreated configures the WebView, and
 * onDestroyView drops the binding. Each finished page is reported by title and URL to
 * sessionViewModel, while followed links go to openUri instead of loading in place.
 */
package app.notice

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.WebViewBinding3
import app.logging.Logger
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoticeFragment : BaseScreenFragment() {

    private val viewModel: NoticeViewModel by viewModel()

    private val webViewType = ScreenId.WebView

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.notice)
            .build()
    }

    override val screenInfo: ScreenId get() = webViewType

    private var _binding: WebViewBinding3? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * reading this throws.
     */
    private val binding: WebViewBinding3 get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notice, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setWebModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String) {
                super.onPageFinished(webView, url)
                // Nothing is tracked when the WebView or its title is null.
                webView
                    ?.let { it.title }
                    ?.let {
                        sessionViewModel.trackPageView(it, url)
                    }
            }

            // Any non-null URL goes to openUri and returns true so the WebView does not load it,
            // even when openUri throws; a null URL returns false and the WebView handles it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    try {
                        openUri(Uri.parse(url))
                    } catch (t: Throwable) {
                        Logger.error(t)
                    }

                    return true
                }

                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Only tapped links and redirects are sent out; every other request returns false
                // and loads inside the WebView as usual.
                if (request.hasGesture() || request.isRedirect) {
                    try {
                        openUri(request.url)
                    } catch (t: Throwable) {
                        Logger.error(t)
                    }

                    return true
                }

                return false
            }
        }

        with(binding.webView.settings) {
            javaScriptEnabled = true
            // Lays the page out at its own viewport width, then zooms out so the whole page fits
            // the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        binding.webView.webChromeClient = WebChromeClient()
    }

    companion object {

        @JvmStatic
        fun newInstance(): NoticeFragment {
            return NoticeFragment()
        }

    }

}
