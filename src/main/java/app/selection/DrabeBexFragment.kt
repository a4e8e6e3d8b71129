/*
 * Shows one reservation's registration code as a QR image and lets the user share it as text. The
 * fragment reads the reservation ID from its arguments and passes it to DrabeBexViewModel. In
 * onResume it subscribes to the view model's relays before calling super.onResume, so the URL the
 * view model emits while loading is drawn into binding.imageIcon. A share command asks the view
 * model to build the share text, which comes back on shareTextEvent and opens a system chooser.
 * Cancel and error events go through reportError, whose pending result is kept for the dialog
 * callbacks.
 */
package app.selection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import app.binding.ItemInfoCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.properties.Delegates
import java.io.Serializable

class DrabeBexFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    private val screenType = ScreenId.DrabeBexRegistration
    /**
     * Holds no value until onCreate reads the arguments. Reading it earlier, or when the fragment
     * was built without arguments, throws IllegalStateException, so instances should come from
     * newInstance.
     */
    private var internalReservationId: Long by Delegates.notNull()
    /**
     * The Koin delegate resolves lazily, so parametersOf reads internalReservationId only on first
     * access. That access happens in onCreateView, after onCreate has set the ID.
     */
    private val viewModel: DrabeBexViewModel by viewModel { parametersOf(internalReservationId) }
    private lateinit var binding: ItemInfoCardBinding

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.title_additional_driver_registration)
            .build()
    }

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override val screenInfo: ScreenId get() {
        return screenType
    }

    /**
     * Each dialog callback takes the stored pending result out with getAndSet(null). A result is
     * therefore passed on at most once, and any later callback receives null.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }

    override fun onNeutral(requestCode: Int, data: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }

    companion object {
        /** 内部予約IDの引数キー */
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"

        /** 定数: * QRコード生成サイズ(BaseScaleW) */
        private const val QR_CODE_BASE_SCALE_WIDTH = 132

        /** 定数: * QRコード生成サイズ(BaseScaleH) */
        private const val QR_CODE_BASE_SCALE_HEIGHT = 138

        @JvmStatic
        /**
         * Create new instance *
         * @param internalReservationId 内部予約ID
         * @return [DrabeBexFragment]
         */
        fun newInstance(internalReservationId: Long): DrabeBexFragment {
            val fragment = DrabeBexFragment()
            val args = Bundle()
            args.putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments the ID stays unset, and the first view model access then fails.
        arguments?.let {
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request_additional_driver, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setCardInfo(viewModel)

        return binding.root
    }

    override fun onResume() {
        // Paired with the onNavigationDown calls in the handlers below, which run when the load
        // ends in a URL, a close, a cancel or an error.
        onNavigationUp()
        // All six subscriptions are added to resumeDisposables.
        resumeDisposables.apply {
            // The view model emits from an IO coroutine, so each handler switches to the main
            // thread before touching views or starting activities.
            add(viewModel.schemeUrlEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onQRCodeGenerateCommand")
                    onNavigationDown()

                    // Encoding failures, such as content ZXing cannot fit in a QR code, go to
                    // reportError and do not end the subscription.
                    try {

                        val metrics = resources.displayMetrics

                        val barcodeEncoder = BarcodeEncoder()
                        // The base sizes scale with display density, and toInt drops any fraction.
                        // For example, at density 2.0 the 132 by 138 base gives a 264 by 276 pixel
                        // bitmap.
                        val bitmap = barcodeEncoder.encodeBitmap(
                            it,
                            BarcodeFormat.QR_CODE,
                            (QR_CODE_BASE_SCALE_WIDTH * metrics.density).toInt(),
                            (QR_CODE_BASE_SCALE_HEIGHT * metrics.density).toInt()
                        )
                        binding.imageIcon.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        reportError(e)
                    }
                })
            add(viewModel.codeSharingCommand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onCodeSharingCommand")
                    // This only triggers building the share text; the text comes back through
                    // shareTextEvent below.
                    viewModel.generateRedirectUrl()
                }
            )
            add(viewModel.shareTextEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onSchemeSharingCommand")
                    val intent = Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, it)
                        .setType("text/plain")

                    // createChooser with a null title always shows the system picker instead of
                    // sending straight to a default app.
                    val chooser = Intent.createChooser(intent, null)
                    startActivity(chooser)
                })
            add(viewModel.closeEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onNavigationDown()
                }
            )
            add(viewModel.cancelCommand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cancellationException ->
                    onNavigationDown()
                    // A cancellation is reported through the same error path as other throwables.
                    reportError(cancellationException)

                }
            )
            add(viewModel.errorCommand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { throwable ->
                    onNavigationDown()
                    reportError(throwable)

                }
            )

        }
        // After the subscriptions, so the QR URL the view model's resume emits reaches its handler
        super.onResume()
    }
    /**
     * Wraps the throwable with TransitionAction.Stay and hands it to processViewModel. If the
     * returned result is pending, it is stored for onPositive, onNegative or onNeutral, replacing
     * any earlier stored result.
     */
    private fun reportError(throwable: Throwable) {
        val errorInstruction = ErrorInstruction(throwable, TransitionAction.Stay)
        var pendingRequest = processViewModel.processError(this, errorInstruction)

        if (pendingRequest.isPending) {
            processErrorResultRef.getAndSet(pendingRequest)
        }
    }


}
