/*
 * Shows the reservation confirmation screen and turns the signals of a ReservationViewModel into
 * dialogs, browser launches, screen transitions and error handling. On each resume it calls
 * onNavigationUp and subscribes to the view model's streams, adding every subscription to
 * resumeDisposables. The proceed signal starts biometric authentication; on success submitSignal
 * is emitted after a short delay, its handler creates the reservation, and the result leads to the
 * vehicle detail screen. Errors go through processViewModel, and the pending instruction it
 * returns is kept for the dialog callbacks onNeutral, onPositive and onNegative. A card chosen on
 * the screen opened with request code 4071 comes back through onActivityResult and is passed to
 * selectNewCard.
 */
package app.domain

import analytics.ScreenId
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.datetime.MessageDialogFragment
import app.group2.CreditCardList
import app.livedata.ClickSignal
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.SequenceTransition
import app.transition.VehicleDetailTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import java.io.Serializable
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationVehicle
import jp.co.melneren.toyotashare2.R
import app.binding.TripDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements MessageDialogFragment.ResultCallback so that the dialogs it shows, including the one
 * with request code 40710, report their button presses back here.
 */
class ConfirmReservationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    private val screen = ScreenId.ConfirmReservation

    private val viewModel: ReservationViewModel by viewModel()

    /**
     * Read lazily on first use from the argument that newInstance stores under MAIN_SCREEN. API 33
     * and later use the typed getSerializable overload, and older versions cast the untyped
     * result. A missing or wrongly typed argument throws IllegalArgumentException, so the fragment
     * needs that argument before createReservationResult fires.
     */
    private val mainScreen by lazy {
        (if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
            "MAIN_SCREEN",
            SealedSerializable::class.java
        ) else arguments?.getSerializable("MAIN_SCREEN") as? SealedSerializable) ?: throw IllegalArgumentException(
            "failed to get MainScreen"
        )
    }

    /**
     * Starts false, so errors lead back with TransitionAction.BackTransition. Once reloadSignal
     * fires it becomes true and later errors use TransitionAction.Stay. Nothing in this class sets
     * it back to false.
     */
    private var stayOnBack = false
    companion object {
        @JvmStatic
        fun newInstance(mainScreen: SealedSerializable) =
            ConfirmReservationFragment().apply {
                // The key must match the one mainScreen reads.
                arguments = Bundle().apply { putSerializable("MAIN_SCREEN", mainScreen) }
            }
    }

    override fun createFragmentSetting() = FragmentSetting.Builder()
        .setToolbarEnabled(true)
        .setHomeAsUpEnabled(true)
        .setTitleResId(R.string.confirm_reservation_contents)
        .build()

    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    override val screenInfo: ScreenId get() {
        return screen
    }

    /**
     * Hands the error and the chosen transition to processViewModel.processError, which returns an
     * instruction that may still be waiting for a dialog answer.
     */
    private fun handleError(error: Throwable) {
        val pending = processViewModel.processError(
            this,
            ErrorInstruction(
                error,
                if (stayOnBack) TransitionAction.Stay else TransitionAction.BackTransition
            )
        )
        // Only a pending instruction is kept. onNeutral, onPositive and onNegative take it with
        // getAndSet(null), so each one is consumed at most once.
        if (pending.isPending) processErrorResultRef.getAndSet(pending)
    }

    private fun bindViewModel() {
        // 40710 is this dialog's request code. onPositive opens the vehicle image URL for it, and
        // onNeutral and onNegative ignore it.
        viewModel.openTermsSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            MessageDialogFragment.showVehicleInfoConfirm(
                this,
                40710
            )
        }.also { resumeDisposables.add(it) }
        // The URL is logged either way and opened only when it is not null.
        viewModel.closeSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val url = viewModel.vehicleOptionUrl
            Logger.log("04-07 車両条件アイコン説明リンク.　" + url)
            url?.let {
                openUriString(it)
            }
        }.also { resumeDisposables.add(it) }
        // Opens the card sequence for the current card with request code 4071, and the chosen card
        // comes back in onActivityResult.
        viewModel.resetSignal.subscribe {
            startTransitions(
                listOf(
                    SequenceTransition(
                        viewModel.card.get().cardSequence,
                        4071
                    )
                )
            )
        }.also { resumeDisposables.add(it) }
        // Tells the target fragment, if there is one, that this screen ended with RESULT_CANCELED,
        // then goes back one screen.
        viewModel.loadedSignal.subscribe {
            Logger.log("onClickStopReservationRxCommand. fragment side.")
            targetFragment?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_CANCELED,
                null
            )
            startTransitions(
                listOf(
                    BackTransition(
                        BackPoint.OneBefore
                    )
                )
            )
        }.also { resumeDisposables.add(it) }
        // onAuthResult handles the outcome and emits submitSignal on success.
        viewModel.proceedSignal.subscribe {
            Logger.log("onClickConfirmReservationRxCommand. fragment side.")
            viewModel.authenticateBiometric(this, ::onAuthResult)
        }.also { resumeDisposables.add(it) }
        // Calls onNavigationUp before creating the reservation. The createReservationResult and
        // errorSubject handlers both call onNavigationDown, which pairs with this call.
        viewModel.submitSignal.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("confirmReservationRxCommand. fragment side.")
            onNavigationUp()
            viewModel.createReservation()
        }.also { resumeDisposables.add(it) }
        viewModel.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onNavigationDown()
            handleError(it)
        }.also { resumeDisposables.add(it) }
        // Same handling as errorSubject, but the two steps run in the opposite order.
        viewModel.cancellationSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            handleError(it)
            onNavigationDown()
        }.also { resumeDisposables.add(it) }
        // Builds the vehicle detail transition from the reservation ids in the result and from the
        // stored PreReservation. Because vehicle.target is cast to PreReservationVehicle, any
        // other type there throws ClassCastException.
        viewModel.createReservationResult.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onNavigationDown()
            val reservation: PreReservation = viewModel.reservation.get()
            val preVehicle = reservation.vehicle.target as PreReservationVehicle
            startTransitions(listOf(VehicleDetailTransition(
                externalReservationId = it.externalReservationId,
                internalReservationId = it.internalReservationId,
                mainScreen = mainScreen,
                vehicleUrl = preVehicle.imageUrl,
                reservationStartEndDateTime = reservation.usedPeriodText,
                vehicleName = preVehicle.modelName,
            )))
        }.also { resumeDisposables.add(it) }
        // Switches later errors to TransitionAction.Stay and calls onNavigationDown without a
        // matching onNavigationUp here.
        viewModel.reloadSignal.subscribe {
            stayOnBack = true
            onNavigationDown()
        }.also { resumeDisposables.add(it) }
    }

    /**
     * SUCCESS calls onNavigationUp on the main dispatcher, then waits 300 ms and emits
     * submitSignal, whose handler calls onNavigationUp again and creates the reservation.
     * NoneEnrolled shows a dialog, and every other result does nothing.
     */
    protected fun onAuthResult(resultType: BiometricUtils.BiometricResult) {
        when (resultType) {
            BiometricUtils.BiometricResult.SUCCESS -> {
                Logger.log("認証成功")
                launch(Dispatchers.Main) {
                    onNavigationUp()
                }
                launch {
                    delay(300)
                    viewModel.submitSignal.emit(ClickSignal)
                }
            }
            BiometricUtils.BiometricResult.NoneEnrolled -> {
                Logger.log("画面ロック未設定")
                showDialogFragment(this)
            }
            else -> {
            }
        }
    }

    /**
     * Ignores the 40710 dialog. For any other code it passes the kept error instruction, or null
     * when none is pending, to processErrorNeutral.
     */
    override fun onNeutral(requestCode: Int, data: Serializable?) {
        if (requestCode != 40710) processViewModel.processErrorNeutral(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            data
        )
    }

    /**
     * For 40710 it opens vehicleImageUrl in a browser, and the cast needs that value to be a
     * non-null String. 9906100 is ignored, and every other code goes to processErrorPositive with
     * the kept instruction.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            40710 -> {
                Logger.log("車種情報 url " + viewModel.vehicleImageUrl.get())
                startBrowser(viewModel.vehicleImageUrl.get() as String)
            }
            9906100 -> {
            }
            else -> processViewModel.processErrorPositive(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        if (requestCode != 40710) processViewModel.processErrorNegative(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            data
        )
    }

    /**
     * Handles only a RESULT_OK answer for request code 4071 that carries data. The CardInfo under
     * RES_KEY_CREDIT_CARD becomes the selected card through selectNewCard, and a missing extra
     * throws on the cast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("onActivityResult $requestCode $resultCode")
        when {
            requestCode == 4071 && resultCode == Activity.RESULT_OK -> {
                data ?: return

                val card = if (Build.VERSION.SDK_INT < 33) {
                    data.getSerializableExtra("RES_KEY_CREDIT_CARD") as CreditCardList.CardInfo
                } else {
                    data.getSerializableExtra(
                        "RES_KEY_CREDIT_CARD",
                        CreditCardList.CardInfo::class.java
                    ) as CreditCardList.CardInfo
                }
                Logger.log("選択されたデータ。${card}")
                viewModel.selectNewCard(card)
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates fragment_confirm_reservation with viewLifecycleOwner so that bound LiveData
        // follows the view's lifecycle, and binds the view model as the header model.
        return DataBindingUtil.inflate<TripDetailBinding>(
            inflater,
            R.layout.fragment_confirm_reservation,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setHeaderModel(viewModel)
        }.root
    }

    /**
     * Runs on every resume, so onNavigationUp is called and all view model streams are subscribed
     * again each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        onNavigationUp()
        bindViewModel()
    }
}
