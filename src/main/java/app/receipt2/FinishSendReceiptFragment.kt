/*
 * Screen shown after a receipt has been sent. create puts the reservation ID into the arguments,
 * and onCreate copies it into a lateinit field. The view model factory, the binding title and
 * screen tracking all read that field, so none of them may run before onCreate. While the screen
 * is resumed, it listens to the view model's call-center and close click relays on the main
 * thread. A call-center click dials the configured number, and a close click starts two back
 * transitions.
 */
package app.receipt2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import analytics.ScreenId
import analytics.SearchParameter

import app.binding.StationDetailBinding
import app.transition.BackPoint
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase

import jp.co.melneren.toyotashare2.R

import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FinishSendReceiptFragment : BaseScreenFragment() {

    companion object {
        /**
         * The same key is used for writing in create and for reading in onCreate.
         */
        private const val BUNDLE_KEY_EXTERNAL_RESERVATION_ID = "BUNDLE_KEY_EXTERNAL_RESERVATION_ID"

        /**
         * 領収書送信完了画面を作成するファクトリーメソッド。
         *
         * @param externalReservationId 予約ID
         */
        @JvmStatic
        fun create(
            externalReservationId: String
        ): FinishSendReceiptFragment {
            val fragment = FinishSendReceiptFragment()
            val args = Bundle()
            args.putString(BUNDLE_KEY_EXTERNAL_RESERVATION_ID, externalReservationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var binding: StationDetailBinding? = null

    /**
     * Throws NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val requiredBinding: StationDetailBinding
        get() = binding!!

    private lateinit var externalReservationId: String

    // 予約IDをパラメータとして渡し、ViewModel を遅延生成する
    private val viewModel: ReceiptViewModel by viewModel { parametersOf(externalReservationId) }

    private val screenType: ScreenId = ScreenId.FinishSendReceipt

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(false)
            .setTitleResId(R.string.send_receipt_completion)
            .build()
    }

    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // If the arguments are absent, the field stays unassigned and the first read throws. If
        // only the key is absent, the field becomes "".
        arguments?.let {
            externalReservationId = it.getString(BUNDLE_KEY_EXTERNAL_RESERVATION_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            DataBindingUtil.inflate<StationDetailBinding>(
                inflater,
                R.layout.fragment_finish_send_receipt,
                container,
                false
            )

        requiredBinding.let {
            // Uses the view's lifecycle rather than the fragment's, so bound observers stop when
            // the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
            it.setTitle(externalReservationId)
        }

        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Results are switched to the main thread because dialing and screen transitions work on
        // the UI. Stream errors are only logged. A new pair of subscriptions is added on every
        // resume.
        resumeDisposables.add(
            viewModel.callCenterClicks.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                Timber.d("onClickCallCenterRxCommand")

                dialPhone(viewModel.callCenterPhoneNumber)
            }, { Timber.e(it) })
        )

        resumeDisposables.add(
            viewModel.closeClicks.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                Timber.d("Tap the Close button.")

                // Both entries go to startTransitions in a single list.
                startTransitions(
                    listOf(
                        BackTransition(BackPoint.OneBefore),
                        BackTransition(BackPoint.OneBefore)
                    )
                )
            }, { Timber.e(it) })
        )
    }

    override val screenInfo: ScreenId get() {
        return screenType
    }

    /**
     * Reports the screen ID together with the reservation ID, which depends on onCreate having
     * assigned it.
     */
    override fun refreshSession() {
        sessionViewModel.trackScreen(
            screenInfo,
            SearchParameter.ExternalReservationId(externalReservationId)
        )
    }
}
