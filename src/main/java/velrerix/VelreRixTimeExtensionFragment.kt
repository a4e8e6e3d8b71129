/*
 * Shows the screen confirming that a usage time extension finished, with a call-center action and
 * a close action. The fragment reads the reservation IDs and the one-way flag from its arguments,
 * then logs the screen display and binds the layout to VelreRixViewModel. On every resume it
 * subscribes to the view model's two click relays. A call-center click dials the configured
 * number, and a close click goes back to the first screen.
 */
package velrerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.analytics.AnalyticsReporter
import app.binding.FragmentFinishUseTimeExtensionBinding
import app.transition.BackPoint
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import app.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Completion screen for a usage time extension. Its two actions, dialing the call center and
 * closing back to the first screen, arrive as click relays from VelreRixViewModel.
 */
class VelreRixTimeExtensionFragment : BaseScreenFragment() {

    /**
     * Keys shared by create and onCreate; renaming one on only one side would make onCreate
     * silently read defaults.
     */
    companion object Factory {
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_EXTERNAL_RESERVATION_ID = "BUNDLE_KEY_EXTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_ONEWAY_FLAG = "BUNDLE_KEY_ONEWAY_FLAG"

        @JvmStatic
        fun create(internalReservationId: Long, externalReservationId: String, onewayFlag: Boolean) = VelreRixTimeExtensionFragment().apply {
            arguments = Bundle().apply {
                putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                putString(BUNDLE_KEY_EXTERNAL_RESERVATION_ID, externalReservationId)
                putBoolean(BUNDLE_KEY_ONEWAY_FLAG, onewayFlag)
            }
        }
    }

    /*==================================================*/
    /* フィールド                                          */
    /*==================================================*/

    private val eventType: ScreenId = ScreenId.VelreRixTimeExtension

    private val stateViewModel: AnalyticsReporter by inject()

    /**
     * The parametersOf lambda reads onewayFlag when the view model is first resolved, so resolving
     * it before onCreate has read the arguments would build it with the default false.
     */
    private val viewModel: VelreRixViewModel by viewModel { parametersOf(onewayFlag) }

    /**
     * 内部予約ID
     */
    private var internalReservationId by Delegates.notNull<Long>()

    /**
     * 外部予約ID
     */
    private lateinit var externalReservationId: String

    private var onewayFlag: Boolean = false

    /**
     * バインディング
     */
    private var binding: FragmentFinishUseTimeExtensionBinding? = null

    override val screenInfo: ScreenId get() {
        return eventType
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * The toolbar shows the completion title without a home-as-up button.
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(false)
            setTitleResId(R.string.use_time_extension_completion)
        }.build()
    }

    /**
     * Registers the view model with the base screen.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            // A missing external ID falls back to the getString default given here instead of
            // leaving the lateinit unset, which would throw in onCreateView.
            externalReservationId = it.getString(BUNDLE_KEY_EXTERNAL_RESERVATION_ID, "")
            onewayFlag = it.getBoolean(BUNDLE_KEY_ONEWAY_FLAG, false)
        }
    }

    /**
     * The display event is sent on every view creation, such as after returning from the back
     * stack, not once per fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 画面表示ログ送信
        stateViewModel.recordScreenDisplay(getString(R.string.event_name_finish_usage_time_extension), eventType.title, this@VelreRixTimeExtensionFragment.internalReservationId)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finish_use_time_extension, container, false)
        binding!!.apply {
            // The view lifecycle owner makes bound observables stop updating once the view is
            // destroyed. The layout then receives the view model as its detail and the external ID
            // as its label.
            lifecycleOwner = this@VelreRixTimeExtensionFragment.viewLifecycleOwner
            setDetail(viewModel)
            setLabel(externalReservationId)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }

    /**
     * Viewがアクティブ時
     */
    override fun onResume() {
        // Subscriptions are made on each resume and kept in resumeDisposables. If they outlived
        // the pause, each resume would add another handler and one click would dial or navigate
        // several times. Each pipeline switches to the main thread before dialing or starting
        // transitions, and routes errors to Logger::e.
        super.onResume()
        // コールセンター発信
        viewModel.getCallCenterClicks().observeOn(AndroidSchedulers.mainThread()).subscribe({
            // ロギング
            Logger.d("onClickCallCenterRxCommand")
            // 計測トラッキング
            stateViewModel.recordEvent(getString(R.string.event_name_call_center_link), eventType.title, internalReservationId)
            // コールセンターに発信する
            dialPhone(viewModel.getCallCenterPhoneNumber())
        }, Logger::e).let { resumeDisposables.add(it) }

        // 閉じる
        viewModel.getGoBackClicks().observeOn(AndroidSchedulers.mainThread()).subscribe({
            // ロギング
            Logger.d("onClickGoBackClassRxCommand")
            // 初画面まで戻る
            startTransitions(listOf(BackTransition(BackPoint.First)))
        }, Logger::e).let { resumeDisposables.add(it) }
    }
}
