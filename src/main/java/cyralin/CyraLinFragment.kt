/*
 * Runs a screen that authenticates the user and then has the view model extend the reservation
 * whose id arrives in the fragment arguments. newInstance stores the id in a Bundle and onCreate
 * reads it back. Only after that may the Koin view model be created, because the id is its
 * constructor parameter. Results come back as Rx relay events observed on the main thread. Finish
 * moves to the service calendar transition, while cancel and error go through the shared error
 * processing, whose pending result is held until a dialog callback passes it on.
 */
package cyralin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.ButtonItemBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.toyotashare2.R
import java.io.Serializable
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CyraLinFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    override val screenInfo: ScreenId = ScreenId.CollectLostItem

    /** 内部予約ID */
    private var internalReservationId by Delegates.notNull<Long>()

    /**
     * Created lazily on first access, so the id must already be set, and touching viewModel before
     * onCreate fails, including through extensions.
     */
    private val viewModel: CyraLinViewModel by viewModel {
        parametersOf(internalReservationId)
    }

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .apply {
                setToolbarEnabled(true)
                setHomeAsUpEnabled(true)
                setTitleResId(R.string.title_collect_lost_items)
            }
            .build()
    }

    /**
     * The getter reads viewModel on each call to hand it to the base screen.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    /**
     * Each dialog callback swaps the held error result for null, so a result is passed on at most
     * once and a later callback gets null unless handleError stored a new one.
     */
    override fun onPositive(requestCode: Int, value: Serializable?) {
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, value)
    }

    override fun onNegative(requestCode: Int, value: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, value)
    }

    override fun onNeutral(requestCode: Int, value: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getLong gives 0 when the key is absent, and without any arguments the id stays
            // unset.
            internalReservationId = getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<ButtonItemBinding>(inflater, R.layout.fragment_collect_lost_items, container, false)
        // Setting the view lifecycle owner lets the binding observe lifecycle-aware values only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The relays are emitted from IO coroutines, so each stream switches to the main thread
        // before touching the UI, and the subscriptions are made again on every resume and
        // registered in resumeDisposables.
        viewModel.resumeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 認証
                viewModel.authenticate(this@CyraLinFragment, ::authCallback)
            }
            .also {
                resumeDisposables.add(it)
            }
        // 完了
        viewModel.finishEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The extension succeeded, so the navigation started in authCallback is ended and
                // the service calendar transition is entered.
                onNavigationDown()
                enterTransitions(listOf(ServiceCalendarTransition()))
            }
            .also {
                resumeDisposables.add(it)
            }
        // キャンセル
        viewModel.cancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Cancel and error take the same path, ending navigation and then running the
                // shared error processing.
                onNavigationDown()
                handleError(it)
            }
            .also {
                resumeDisposables.add(it)
            }
        // エラー
        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                handleError(it)
            }.also {
                resumeDisposables.add(it)
            }
    }

    /**
     * Only SUCCESS and NoneEnrolled act, and any other result leaves the screen as it is. On
     * success, navigation starts before the extension request, and the finish, cancel or error
     * handler ends it.
     */
    protected fun authCallback(resultType: BiometricUtils.BiometricResult) {
        when (resultType) {
            BiometricUtils.BiometricResult.SUCCESS -> {
                Logger.log("認証成功")
                onNavigationUp()
                viewModel.checkRemainingTime()
            }
            BiometricUtils.BiometricResult.NoneEnrolled -> {
                Logger.log("画面ロック未設定")
                // With no screen lock set, the fragment passes itself to showDialogFragment.
                showDialogFragment(this)
            }
            else -> {
                // 何もしない
            }
        }
    }

    /**
     * Runs the shared error processing with the Stay action and keeps a still-pending result,
     * replacing any earlier one, until a dialog callback takes it.
     */
    private fun handleError(error: Throwable) {
        // Only a valid result is kept, for the next onPositive, onNegative or onNeutral
        // to pass on.
        processViewModel.processError(this, ErrorInstruction(error, TransitionAction.Stay))
            .apply {
                if (isPending) {
                    processErrorResultRef.getAndSet(this)
                }
            }
    }

    companion object {
        /** 内部予約ID */
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"

        /**
         * The id goes into the arguments Bundle so that it survives fragment re-creation and
         * reaches onCreate.
         */
        @JvmStatic
        fun newInstance(internalReservationId: Long): CyraLinFragment {
            return CyraLinFragment().apply {
                arguments = Bundle().apply {
                    putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                }
            }
        }
    }
}
