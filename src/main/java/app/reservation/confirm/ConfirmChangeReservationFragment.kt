/*
 * Shows a screen that confirms changes to an existing reservation, which is identified by an
 * internal reservation id passed through the fragment arguments into a Koin-created
 * ReservationConfirmViewModel. On each resume it subscribes to the view model's Rx events and
 * turns them into dialogs, browser launches, error handling and screen transitions. Confirming
 * runs as a chain: completeEvent shows a confirm dialog, its OK starts biometric authentication,
 * success calls confirmChanges, and messageEvent then moves on to the vehicle-use screen with the
 * emitted token. The processing and fetchSucceeded flags are shared by these callbacks and decide
 * whether the progress is lowered and whether an error stays on this screen or goes back.
 */
package app.reservation.confirm

import analytics.ScreenId
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ReservationDetailBinding2
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.VehicleUseTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationVehicle
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmChangeReservationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /** 内部予約ID */
    private val internalResId by lazy { arguments?.getLong(PARAM_INTERNAL_RES_ID) ?: throw IllegalArgumentException("failed to get internal reservation id") }

    /** メイン画面 */
    private val mainScreen by lazy {
        // From API 33 the typed getSerializable overload is used; older versions fall back to the
        // deprecated untyped call with a safe cast, so a value of the wrong type becomes null and
        // throws like a missing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAM_MAIN_SCREEN, SealedSerializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(PARAM_MAIN_SCREEN) as? SealedSerializable
        } ?: throw IllegalArgumentException("failed to get MainScreen")
    }

    /**
     * The Koin parameter block reads internalResId lazily, so a missing argument throws when the
     * view model is first accessed rather than when the fragment is created.
     */
    private val viewModel: ReservationConfirmViewModel by viewModel {
        val id = internalResId
        parametersOf(id)
    }

    /** プロセス実行中フラグ */
    private var processing: Boolean = false

    // APIからデータを正常に取得できたかどうか。
    private var fetchSucceeded: Boolean = false

    /**
     * 画面表示に関する設定を取得する。
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.confirm_change_reservation_title)
            .build()
    }

    /**
     * エクステンション実装用のViewModelを返す。
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    /**
     * ダイアログのOKタップ時の処理
     *
     * @param requestCode ダイアログのrequestCode
     * @param data ダイアログの追加情報
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        Logger.log("onPositive Start: $requestCode")
        // Each request code maps to the dialog this fragment opened with it; unknown codes are
        // passed on to the shared error processing.
        when (requestCode) {
            REQUEST_CHANGE_RESERVATION -> {
                // 確定処理の前に生体認証を行う
                viewModel.authenticateBiometric(this, ::authCallback)
            }
            // Reached from the vehicle info dialog shown on navigateToReservationEvent.
            REQUEST_RC_FETCH_RESERVATION -> {
                // 車種情報のURLを取得
                Logger.log("車種情報 url ${viewModel.vehicleUrlProperty.get()!!}")
                // Throws if vehicleUrlProperty has not been set.
                startBrowser(viewModel.vehicleUrlProperty.get()!!)
            }
            // 何もしない
            9906100 -> Unit
            else -> processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    /**
     * ダイアログのキャンセル時の処理
     *
     * @param requestCode ダイアログのrequestCode
     * @param data ダイアログの追加情報
     */
    override fun onNeutral(requestCode: Int, data: Serializable?) {
        // The two request codes owned by this screen are dismissed without any action, and only
        // error dialogs are forwarded.
        when (requestCode) {
            REQUEST_CHANGE_RESERVATION, REQUEST_RC_FETCH_RESERVATION -> {
            }
            else -> processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    /**
     * ダイアログのNGタップ時の処理
     *
     * @param requestCode ダイアログのrequestCode
     * @param data ダイアログの追加情報
     */
    override fun onNegative(requestCode: Int, data: Serializable?) {
        Logger.log("onNegative Start: $requestCode")
        when (requestCode) {
            // Same split as onNeutral: cancelling the change or the vehicle info dialog does
            // nothing here.
            REQUEST_CHANGE_RESERVATION, REQUEST_RC_FETCH_RESERVATION -> {
            }
            else -> processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ReservationDetailBinding2>(
            inflater, R.layout.fragment_confirm_change_reservation, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            // Binds the Koin view model, not the property of the generated binding, which is why
            // the outer fragment reference is qualified.
            setViewModel(this@ConfirmChangeReservationFragment.viewModel)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Logger.log("onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Subscriptions are made on every resume and added to resumeDisposables.
        subscribeToViewModel()
    }

    /**
     * 画面ID取得
     */
    override val screenInfo: ScreenId get() {
        return ScreenId.ConfirmChangeReservation
    }

    /**
     * 生体認証の結果を受け取る。
     */
    protected fun authCallback(resultType: BiometricUtils.BiometricResult) {
        when (resultType) {
            BiometricUtils.BiometricResult.SUCCESS -> {
                Logger.log("認証成功")
                // The main-thread block raises the progress and sets processing, which makes
                // reservationChangedEvent keep the progress up until messageEvent or handleError
                // clears the flag.
                launch(Dispatchers.Main) {
                    onNavigationUp()
                    processing = true
                }

                // This runs separately from the main-thread block, and the 300 ms delay before
                // confirmChanges is the only ordering between the two.
                launch {
                    delay(300)
                    // 予約変更を確定させる。
                    viewModel.confirmChanges()
                }
            }

            BiometricUtils.BiometricResult.NoneEnrolled -> {
                // 画面ロックが未設定の場合
                Logger.log("画面ロック未設定")
                // When no screen lock is enrolled, the change is not confirmed and only the dialog
                // is shown.
                showDialogFragment(this)
            }

            // そのほかの場合は何もしない。
            else -> Unit
        }
    }

    /** ViewModel のRx購読 */
    private fun subscribeToViewModel() {
        Logger.log("performSubscribes Start.")

        // The vehicle info dialog uses REQUEST_RC_FETCH_RESERVATION, so its OK is routed back to
        // onPositive to open the vehicle URL.
        viewModel.navigateToReservationEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            MessageDialogFragment.showVehicleInfoConfirm(
                this,
                REQUEST_RC_FETCH_RESERVATION
            )
        }.let { resumeDisposables.add(it) }

        viewModel.navigateBackEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val url = viewModel.vehicleOptionUrl
            Logger.log("04-07 車両条件アイコン説明リンク.\u3000$url")
            // A null vehicleOptionUrl is only logged and nothing is opened.
            if (url != null) {
                openUriString(url)
            }
        }.let { resumeDisposables.add(it) }

        viewModel.completeEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickConfirmChangeReservationRxCommand. fragment side.")
            // This is the first step of confirmation; the OK on this dialog triggers biometric
            // authentication in onPositive.
            MessageDialogFragment.showConfirmDialog(this, REQUEST_CHANGE_RESERVATION)
        }.let { resumeDisposables.add(it) }

        // Unlike the other subscriptions there is no observeOn here, so the back transition to
        // BackPoint.First runs on whatever thread emits the event.
        viewModel.showDialogEvent
            .subscribe {
                // 先頭まで戻る
                startTransitions(listOf(BackTransition(BackPoint.First)))
            }.let { resumeDisposables.add(it) }

        viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
            }
            .let { resumeDisposables.add(it) }

        // Cancellation events go through the same handling as errors, including the choice between
        // Stay and BackTransition.
        viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
            }
            .let { resumeDisposables.add(it) }

        viewModel.messageEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { token ->
            Logger.log("changeSuccessCommand Start.")
            // Clearing the flag first ends the authentication window, so later fetch results lower
            // the progress again.
            processing = false

            onNavigationDown()

            val vm = viewModel
            // The reservation must already be loaded here; the non-null assertion and the
            // unchecked cast to PreReservationVehicle throw if it is missing or holds another
            // vehicle type.
            val res = vm.reservationProperty.get()!!
            val vehicle = res.vehicle.target as PreReservationVehicle
            // The emitted token and the main screen from the arguments are passed on together with
            // display data taken from the loaded reservation.
            startTransitions(listOf(
                VehicleUseTransition(
                    res.internalReservationId, token, mainScreen,
                    vehicle.imageUrl, res.usedPeriodText, vehicle.modelName
                )
            ))
        }.let { resumeDisposables.add(it) }

        viewModel.reservationChangedEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // 認証処理中はプログレスを閉じない
            Logger.log("fetchSuccessCommand Start.")
            // Once set, the flag stays true for the rest of this fragment's life, so later errors
            // keep the user on this screen.
            fetchSucceeded = true
            // processing is true between a successful biometric check and
            // messageEvent, so a fetch completing in that window leaves the progress
            // raised by the auth flow up instead of lowering it.
            if (processing) {
                Logger.log("authCallback occupying Progress.Not hideProgress.")
            } else {
                onNavigationDown()
            }
        }.let { resumeDisposables.add(it) }

        Logger.log("performSubscribes End.")
    }

    private fun handleError(throwable: Throwable) {
        Logger.log("handleError Start: $throwable")
        // Example: if the first fetch fails, fetchSucceeded is false and the error leads back to
        // the previous screen; if it fails after a successful fetch, the screen stays.
        val navigationType = if (fetchSucceeded) {
            TransitionAction.Stay
        } else {
            TransitionAction.BackTransition
        }
        val req =
            processViewModel.processError(this, ErrorInstruction(throwable, navigationType))
        // Only a pending result is stored; it is later read and cleared by the else branches of
        // the dialog callbacks.
        if (req.isPending) {
            processErrorResultRef.getAndSet(req)
        }
        // Resetting processing and lowering the progress ensure that a failed confirmation does
        // not leave the progress raised by authCallback.
        processing = false
        onNavigationDown()
    }

    companion object {
        private const val PARAM_INTERNAL_RES_ID = "PARAM_INTERNAL_RES_ID"
        private const val PARAM_MAIN_SCREEN = "PARAM_MAIN_SCREEN"

        /**
         * These codes have to stay distinct from the codes used by the shared error dialogs,
         * because onPositive, onNeutral and onNegative route by value.
         */
        private const val REQUEST_CHANGE_RESERVATION = 4101
        private const val REQUEST_RC_FETCH_RESERVATION = 41010

        @JvmStatic
        fun newInstance(
            resId: Long,
            mainScreen: SealedSerializable
        ): ConfirmChangeReservationFragment {
            // Both arguments have to be set here, because the lazy properties throw
            // IllegalArgumentException if either key is absent.
            val args = Bundle()
            args.putLong(PARAM_INTERNAL_RES_ID, resId)
            args.putSerializable(PARAM_MAIN_SCREEN, mainScreen)
            val fragment = ConfirmChangeReservationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
