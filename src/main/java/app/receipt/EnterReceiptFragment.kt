/*
 * Shows the form for issuing a receipt for one reservation and drives the issue request through
 * ReceiptViewModel. The arguments bundle written by create is read in onCreate, and the view model
 * is built from those values. In onResume, each emission of canSubmit opens a confirm dialog. A
 * positive answer calls issueReceipt. Then completed, cancelled or errors ends the flow, either by
 * moving to the external reservation screen or by handing the error to handleFailure. Back presses
 * and Up never leave directly: they open a cancel dialog, and only its positive answer goes back
 * one screen.
 */
package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.FormScrollBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.ExternalReservationTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 領収書発行 画面のフラグメント
 */
class EnterReceiptFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    // 予約ID
    private var internalReservationId: Long by Delegates.notNull()

    /**
     * Set only in onCreate when arguments exist. It is read when issuing completes, so a fragment
     * built without arguments throws there.
     */
    private lateinit var externalReservationId: String

    // 領収書発行名
    private val receiptName: String by lazy {
        // Thrown on first read, which happens when the view model is built, if the bundle has no
        // receipt name.
        arguments?.getString(BUNDLE_KEY_RECEIPT_NAME) ?: throw IllegalArgumentException("failed to get receiptName")
    }

    override val screenInfo = ScreenId.EnterReceipt

    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    /**
     * Built on first access, which first happens in onCreateView. By then onCreate has set
     * internalReservationId. Reading it earlier makes Delegates.notNull throw
     * IllegalStateException.
     */
    private val viewModel: ReceiptViewModel by viewModel {
        parametersOf(internalReservationId, receiptName)
    }

    // DataBinding
    private var _binding: FormScrollBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the double-bang
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            // create may store a null external ID. The two-argument getString returns "" for a
            // missing or null value.
            externalReservationId = it.getString(BUNDLE_KEY_EXTERNAL_RESERVATION_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_receipt, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Every subscription goes into resumeDisposables, so each onResume subscribes again.
        viewModel.canSubmit.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.debug("Tap the Issue Receipt button.")

                    hideKeyboard()

                    MessageDialogFragment.showConfirmDialog(this, DIALOG_REQUEST_CODE_CONFIRM_ISSUE_RECEIPT)
                }, { Logger.error(it) }
            ).also { resumeDisposables.add(it) }

        // Each value from receivedFrom1 calls forceValidate on receivedFrom2, and the block below does the
        // reverse, so the two fields act on each other.
        viewModel.receivedFrom1.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                Logger.debug("receivedFrom1 : $it")

                viewModel.receivedFrom2.forceValidate()
            },
            { Logger.error(it) }
        ).also { resumeDisposables.add(it) }

        viewModel.receivedFrom2.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                Logger.debug("receivedFrom2 : $it")

                viewModel.receivedFrom1.forceValidate()
            },
            { Logger.error(it) }
        ).also { resumeDisposables.add(it) }

        // 領収書発行完了
        viewModel.completed.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.debug("onSuccess")

            // Balances the onNavigationUp called before issueReceipt in onPositive. Each of the
            // three result streams calls it before acting.
            onNavigationDown()

            // Forwards an empty string when no external reservation ID was supplied.
            startTransitions(listOf(ExternalReservationTransition(externalReservationId)))
        }.also { resumeDisposables.add(it) }

        // 領収書発行キャンセル
        viewModel.cancelled.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.error(it)

            onNavigationDown()

            handleFailure(it)
        }.also { resumeDisposables.add(it) }

        // 領収書発行失敗
        viewModel.errors.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.error(it)

            onNavigationDown()

            handleFailure(it)
        }.also { resumeDisposables.add(it) }
    }

    /**
     * Dialogs that handleFailure opened through processViewModel report back here with request
     * codes other than the two constants.
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        Logger.debug("onPositive: requestCode $requestCode, obj $obj")

        when (requestCode) {
            DIALOG_REQUEST_CODE_CONFIRM_ISSUE_RECEIPT -> {
                onNavigationUp()

                Logger.debug("Call issueReceipt.")

                // Results arrive asynchronously on completed, cancelled or errors, which onResume
                // observes.
                viewModel.issueReceipt(internalReservationId)
            }

            DIALOG_REQUEST_CODE_CONFIRM_CANCEL_ISSUE_RECEIPT -> {
                Logger.debug("Tap the positive button in confirm cancel issue receipt dialog.")

                // This is the only path that leaves the screen backwards. onBackPressed just asks
                // for confirmation.
                startTransitions(listOf(BackTransition(BackPoint.OneBefore)))
            }

            else -> processViewModel.processErrorPositive(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                obj
            )
        }
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        Logger.debug("onNegative: requestCode $requestCode, obj $obj")

        when (requestCode) {
            DIALOG_REQUEST_CODE_CONFIRM_ISSUE_RECEIPT -> {
                Logger.debug("Tap the negative button in confirm issue receipt dialog.")
            }

            DIALOG_REQUEST_CODE_CONFIRM_CANCEL_ISSUE_RECEIPT -> {
                Logger.debug("Tap the negative button in confirm cancel issue receipt dialog.")
            }

            else -> processViewModel.processErrorNegative(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                obj
            )
        }
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        Logger.debug("onNeutral: requestCode $requestCode, obj $obj")

        when (requestCode) {
            DIALOG_REQUEST_CODE_CONFIRM_ISSUE_RECEIPT -> {
                Logger.debug("Tap the neutral button in confirm issue receipt dialog.")
            }

            DIALOG_REQUEST_CODE_CONFIRM_CANCEL_ISSUE_RECEIPT -> {
                Logger.debug("Tap the neutral button in confirm cancel issue receipt dialog.")
            }

            else -> processViewModel.processErrorNeutral(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                obj
            )
        }
    }

    /**
     * Returning true consumes the back press. The screen is left only through the cancel dialog's
     * positive answer.
     */
    override fun onBackPressed(): Boolean {
        Logger.debug("Tap the Back button.")

        hideKeyboard()

        MessageDialogFragment.showConfirmCancel(this, DIALOG_REQUEST_CODE_CONFIRM_CANCEL_ISSUE_RECEIPT)

        return true
    }

    /**
     * Enables the toolbar with an Up arrow and the receipt title.
     */
    override fun createFragmentSetting() = FragmentSetting.Builder().apply {
        setToolbarEnabled(true)
        setHomeAsUpEnabled(true)
        setTitleResId(R.string.enter_receipt)
    }.build()

    /**
     * Records this screen's ScreenId with the session view model.
     */
    override fun refreshSession() {
        sessionViewModel.trackScreen(screenInfo)
    }

    /**
     * エラーの処理を行う
     */
    private fun handleFailure(error: Throwable) {
        // The screen stays in place after an error. The result is kept only while it is still
        // pending, which means a dialog answer is awaited. Otherwise processErrorResultRef keeps
        // its previous value.
        processViewModel.processError(
            this,
            ErrorInstruction(error, TransitionAction.Stay)
        )
            .takeIf { it.isPending }
            ?.also { processErrorResultRef.getAndSet(it) }
    }

    /**
     * The two request codes must not collide with codes used by error dialogs, because any other
     * code falls through to processViewModel.
     */
    companion object Factory {

        // ダイアログリクエストコード 領収書発行確認
        const val DIALOG_REQUEST_CODE_CONFIRM_ISSUE_RECEIPT = 41401

        // ダイアログリクエストコード 領収書発行破棄
        const val DIALOG_REQUEST_CODE_CONFIRM_CANCEL_ISSUE_RECEIPT = 41402

        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_EXTERNAL_RESERVATION_ID = "BUNDLE_KEY_EXTERNAL_RESERVATION_ID"

        // 領収書発行名
        private const val BUNDLE_KEY_RECEIPT_NAME = "BUNDLE_KEY_RECEIPT_NAME"

        /**
         * Builds the fragment with its arguments bundle. onCreate and receiptName read these keys
         * back.
         */
        @JvmStatic
        fun create(
            internalReservationId: Long,
            externalReservationId: String?,
            receiptName: String
        ) = EnterReceiptFragment().apply {
            arguments = Bundle().apply {
                putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                putString(BUNDLE_KEY_EXTERNAL_RESERVATION_ID, externalReservationId)
                putString(BUNDLE_KEY_RECEIPT_NAME, receiptName)
            }
        }
    }
}
