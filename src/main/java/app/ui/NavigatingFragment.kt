/*
 * Forwards transition requests to a parent found at attach time, which is the parent fragment or
 * else the hosting context. Where the parent expects states, it wraps each TransitionBase in a
 * TransitionBaseState. It also relays navigation up and down to a parent callback. Back presses go
 * first to visible child fragments and become a BackTransition only when the child back stack has
 * entries. It offers helpers that launch other apps through intents and report success as a
 * Boolean, and it keeps the last error-processed request across instance-state saves.
 */
package app.ui

import analytics.AnalyticsCategory
import org.koin.android.ext.android.get
import analytics.Tracker
import analytics.AnalyticsLabel
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.common.callbacks.BackPressHandler
import app.data.ErrorProcessor
import app.data.PendingRequest
import app.menu.DrawerMenuHandler
import app.transition.BackTransition
import app.transition.TransitionAgent
import app.transition.TransitionBase
import app.transition.TransitionBaseState
import app.logging.Logger
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicReference

/**
 * ナビゲーションに関するBaseFragment
 */
abstract class NavigatingFragment : BaseFragment(), TransitionParent, NavigationCallback, BackPressHandler {
    /**
     * Set in onAttach; null when neither the parent fragment nor the context implements
     * TransitionParent, and then every forwarding call below does nothing.
     */
    private var transitionParent: TransitionParent? = null
    /**
     * Resolved in the same way for NavigationCallback; a null value makes onNavigationUp and
     * onNavigationDown do nothing.
     */
    private var backHandler: NavigationCallback? = null

    /** トランジション実行担当 */
    protected val transitionManager by inject<TransitionAgent>()

    /** 汎用エラー処理用ViewModel */
    protected val processViewModel by inject<ErrorProcessor>()

    /** 直前にエラー処理したリクエスト */
    protected val processErrorResultRef = AtomicReference<PendingRequest?>()

    /**
     * Throws IllegalArgumentException for any action other than ACTION_VIEW; its only caller,
     * openViewUri, always passes ACTION_VIEW, so it either returns true or lets startActivity's
     * exception escape.
     */
    private fun startViewAction(action: String, uri: Uri): Boolean {
        Logger.debug("startActivity start $action $uri")
        require(action == Intent.ACTION_VIEW) { "unknown action $action" }
        startActivity(Intent(action, uri))
        return true
    }

    private fun openViewUri(uri: Uri) = startViewAction(Intent.ACTION_VIEW, uri)

    override fun resetTransitions() {
        transitionParent?.resetTransitions()
    }

    override fun prepareTransitions(transitionBaseList: List<TransitionBase>) {
        TransitionUtils.validateTransitions(transitionBaseList)
        Logger.debug("fragment transitionParentUse 1 $transitionBaseList")
        transitionParent?.prepareTransitions(transitionBaseList)
    }

    override fun finishTransitions() {
        transitionParent?.finishTransitions()
    }

    /**
     * Calls the inherited enterTransitions first, then hands the parent a new
     * DefaultFragmentManagerTarget with this fragment as source and each transition wrapped in its
     * own TransitionBaseState, in list order.
     */
    override fun enterTransitions(transitionBaseList: List<TransitionBase>) {
        super.enterTransitions(transitionBaseList)
        transitionParent?.applyTransitionTarget(
            DefaultFragmentManagerTarget(),
            this,
            transitionBaseList.map { TransitionBaseState(it) }
        )
    }

    override fun applyTransitionTarget(
        fragmentManagerTarget: TransitionTarget,
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        TransitionUtils.validateTarget(fragmentManagerTarget, transitionBaseStateList)
        Logger.debug("fragment transitionParentUse 3 $fragmentManagerTarget $sourceLifecycleOwner $transitionBaseStateList")
        transitionParent?.applyTransitionTarget(
            fragmentManagerTarget,
            sourceLifecycleOwner,
            transitionBaseStateList
        )
    }

    /**
     * Does not call the parent's startTransitions; it wraps the list and goes straight to
     * applyTransitionState with this fragment as the source.
     */
    override fun startTransitions(transitionBaseList: List<TransitionBase>) {
        TransitionUtils.validateTransitions(transitionBaseList)
        Logger.debug("transition $transitionBaseList")
        transitionParent?.applyTransitionState(this, transitionBaseList.map { TransitionBaseState(it) })
    }

    override fun applyTransitionState(
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        TransitionUtils.validateTransitionStates(transitionBaseStateList)
        Logger.debug("transition $sourceLifecycleOwner $transitionBaseStateList")
        transitionParent?.applyTransitionState(sourceLifecycleOwner, transitionBaseStateList)
    }

    override fun cancelTransitions() {
        transitionParent?.cancelTransitions()
    }

    override fun restoreTransitions() {
        transitionParent?.restoreTransitions()
    }

    override fun onNavigationUp() {
        backHandler?.onNavigationUp()
    }

    override fun onNavigationDown() {
        backHandler?.onNavigationDown()
    }

    /**
     * Returns true when a visible child took the press or a BackTransition was started, and false
     * so the host can act when nothing did. Example: with no handling child and
     * backStackEntryCount 2, one BackTransition starts and true is returned; with a count of 0,
     * false is returned.
     */
    override fun onBackPressed(): Boolean {
        childFragmentManager.apply {
            val list = fragments.filter { it.isVisible }

            // ネストしたマネージャーの戻りを処理する
            list.forEach {
                // Children that are not BackPressHandler count as not handled; the first child
                // that handles the press ends the loop.
                val handled = (it as? BackPressHandler)?.onBackPressed() ?: false
                if (handled) {
                    return true
                }
            }

            // 前のビューに戻る
            val count = backStackEntryCount
            // This checks the child fragment manager's own back stack, not the activity's.
            if (count <= 0) {
                return false
            }
            startTransitions(listOf(BackTransition()))
            return true
        }
    }

    /**
     * ブラウザを起動する
     */
    protected fun startBrowser(url: String): Boolean {
        Logger.debug("startActivityBrowser start $url")
        // Any exception from startActivity, including a missing handler app, is logged and
        // returned as false.
        return try {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
            true
        } catch (ex: Exception) {
            Logger.error("startActivityBrowser error $ex")
            false
        }
    }

    /**
     * 電話を起動する
     */
    protected fun dialPhone(phone: String): Boolean {
        Logger.debug("startActivityPhone start $phone")
        return try {
            startActivity(Intent(Intent.ACTION_DIAL).apply {
                // The text is appended after tel: exactly as given, so the dialer receives
                // whatever string was passed.
                data = Uri.parse("tel:$phone")
            })
            true
        } catch (ex: Exception) {
            Logger.error("startActivityPhone error $ex")
            false
        }
    }


    /**
     * キャンペーンバナー処理
     *
     * @param uri 移動先uri
     * @param recordAction レコードする文字列
     */
    fun openCampaignBanner(uri: String, recordAction: AnalyticsLabel): Boolean {
        // An empty uri returns false before any event is tracked; otherwise the event is tracked
        // even if opening the uri then fails.
        if (uri.isEmpty()) {
            return false
        }
        get<Tracker>().trackEvent(AnalyticsCategory.CampaignBanner, recordAction)
        return openUriString(uri)
    }

    /**
     * 試乗予約バナー処理
     *
     * @param uri 移動先uri
     * @param recordAction レコードする文字列
     */
    fun openReserveBanner(uri: String, recordAction: AnalyticsLabel): Boolean {
        // Same flow as openCampaignBanner, but the event is tracked under the reservation banner
        // category.
        if (uri.isEmpty()) {
            return false
        }
        get<Tracker>().trackEvent(AnalyticsCategory.ReserveTestDriveBanner, recordAction)
        return openUriString(uri)
    }

    /**
     * ジオを起動する
     */
    protected fun openGeo(lat: Double, lng: Double, title: String): Boolean {
        Logger.debug("startActivityGeo start $lat $lng $title")
        // Builds a geo URI with only a q parameter, and appendQueryParameter percent-encodes the
        // comma, so lat 35.0 and lng 139.0 give q=35.0%2C139.0; title is only logged.
        val uri = Uri.Builder().scheme("geo").appendQueryParameter("q", "$lat,$lng").build()
        val result = openUri(uri)
        Logger.debug("startActivityGeo end $lat $lng $title $result")
        return result
    }

    /**
     * URIを開く
     *
     * @param uri URI
     */
    fun openUri(uri: Uri): Boolean {
        // Unlike startBrowser and dialPhone, only an activity-not-found exception from
        // startActivity is caught on this path, and it is returned as false.
        return try {
            openViewUri(uri)
        } catch (ex: ActivityNotFoundException) {
            Logger.error("openUri error $ex")
            false
        }
    }

    /**
     * URL(文字列)を開く
     *
     * @param uri URL
     */
    fun openUriString(uri: String): Boolean {
        // Unlike the banner helpers, this does not reject an empty string before parsing and
        // opening it.
        return openUri(Uri.parse(uri))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the hosting context, so nested fragments route their
        // transitions through the fragment that contains them.
        transitionParent = (parentFragment as? TransitionParent) ?: (context as? TransitionParent)
        backHandler = (parentFragment as? NavigationCallback) ?: (context as? NavigationCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            // API 33 added the typed getSerializable overload; older versions use the untyped call
            // with a safe cast, which gives null for a missing key or a value of another type.
            val data = if (Build.VERSION.SDK_INT < 33) {
                (getSerializable(BUNDLE_KEY_PROCESS_ERROR_RESULT) as? PendingRequest?)
            } else {
                getSerializable(BUNDLE_KEY_PROCESS_ERROR_RESULT, PendingRequest::class.java)
            }
            // Restores the request saved by onSaveInstanceState; a missing entry sets the
            // reference to null.
            processErrorResultRef.getAndSet(data)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("tran entry count %s", activity?.supportFragmentManager?.backStackEntryCount)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null reference stores null under the key, and onCreate reads it back as null.
        outState.putSerializable(BUNDLE_KEY_PROCESS_ERROR_RESULT, processErrorResultRef.get())
    }

    companion object {
        const val BUNDLE_KEY_PROCESS_ERROR_RESULT = "BUNDLE_KEY_PROCESS_ERROR_RESULT"
    }

    fun openPlayStore(uri: String): Boolean {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(uri)
        )
        // Limits the view intent to that one package, so only that app may handle the URI; the
        // method returns true once startActivity returns.
        intent.setPackage("com.android.vending")
        startActivity(intent)
        return true
    }

}
