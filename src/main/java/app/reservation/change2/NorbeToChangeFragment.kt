/*
 * Shows the screen that follows a finished reservation change. The screen is built through create,
 * reads its arguments from a Bundle, binds a ReservationDetailViewModel to the layout, and in
 * onResume subscribes to the view model's event streams, which dial a phone number, start screen
 * transitions or route errors. The vehicle URL, date-time text and vehicle name are copied into
 * fields in onCreate and saved and restored through the instance state. The view model is built
 * lazily from those fields, so its first access must come after onCreate. handleError parks a
 * pending error result in processErrorResultRef, and the dialog callbacks take that result out
 * again.
 */
package app.reservation.change2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import analytics.SearchParameter
import app.binding.ReservationDetailBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.MainScreenTopTransition
import app.transition.ReservationOptionTransition
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.BaseViewModel
import app.ui.NoneTransitionTarget
import app.ui.SealedSerializable
import app.ui.TransitionAction
import app.ui.VeldeVexScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import java.util.concurrent.CancellationException

/**
 * 予約変更の完了
 * */
class NorbeToChangeFragment : BaseScreenFragment(),
    MessageDialogFragment.ResultCallback {

    /**
     * create stores every value under a fixed key, and those keys must match the ones read by the
     * lazy properties and by onCreate.
     */
    companion object {
        /**
         * @param internalResId 予約ID(reservation)
         * @param externalResId サービスの予約ID
         */
        @JvmStatic
        fun create(
            internalResId: Long, externalResId: String,
            mainScreen: SealedSerializable, vehicleUrl: String,
            startEndReservationDateTime: String, vehicleName: String
        ): NorbeToChangeFragment {
            return NorbeToChangeFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_INTERNAL_RES_ID", internalResId)
                    putString("PARAM_EXTERNAL_RES_ID", externalResId)
                    putSerializable("PARAM_MAIN_SCREEN", mainScreen)
                    putString("PARAM_VEHICLE_URL", vehicleUrl)
                    putString("PARAM_START_END_DATETIME", startEndReservationDateTime)
                    putString("PARAM_VEHICLE_NAME", vehicleName)
                }
            }
        }
    }

    /** 画面の番号機能 */
    private val screen = ScreenId.FinishChangeReservation
    /**
     * Bundle.getLong returns 0 for an absent key, so this only throws when arguments itself is
     * null; a missing id is read as 0.
     */
    private val internalResId: Long by lazy { arguments?.getLong("PARAM_INTERNAL_RES_ID") ?: throw IllegalArgumentException("failed to get internal reservation id") }
    /**
     * getString returns null for an absent key, so this throws when either arguments or the key is
     * missing.
     */
    private val externalResId: String by lazy { arguments?.getString("PARAM_EXTERNAL_RES_ID") ?: throw IllegalArgumentException("failed to get external reservation id") }
    @Suppress("DEPRECATION")
    private val mainScreen: SealedSerializable by lazy {
        // Both branches yield null when the stored value is missing or not a SealedSerializable,
        // and that null falls through to the throw below.
        arguments?.let {
            // API 33 以降は型指定の getSerializable を使う
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("PARAM_MAIN_SCREEN") as? SealedSerializable
            } else {
                it.getSerializable("PARAM_MAIN_SCREEN", SealedSerializable::class.java)
            }
        } ?: throw IllegalArgumentException("failed to get MainScreen")
    }
    /**
     * These three fields stay empty strings until onCreate copies them from the arguments.
     */
    private var vehicleUrl = ""
    private var startEndDateTime = ""
    private var vehicleName = ""

    /** ViewModel */
    private val viewModel: ReservationDetailViewModel by viewModel {
        // The parameters are read when the view model is first touched, which is in onCreateView,
        // so they carry the values set in onCreate.
        parametersOf(mainScreen, vehicleUrl, startEndDateTime, vehicleName)
    }

    /** DataBinding  */
    private var binding: ReservationDetailBinding? = null

    /// //////////////////////////////
    // ライフサイクル
    /// //////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The getString overload with a default never yields null, so an absent key leaves the
        // field as an empty string.
        arguments?.run {
            vehicleUrl = getString("PARAM_VEHICLE_URL", "")
            startEndDateTime = getString("PARAM_START_END_DATETIME", "")
            vehicleName = getString("PARAM_VEHICLE_NAME", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives from here until onDestroyView, and it is tied to the view lifecycle
        // rather than the fragment's.
        binding = DataBindingUtil.inflate<ReservationDetailBinding>(
            inflater, R.layout.fragment_finish_reservation_change, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setDetail(viewModel)
            setReservationId(externalResId)
            // The cancellable flag is true only when the main screen is a VeldeVexScreen.
            setCancellable(mainScreen is VeldeVexScreen)
        }
        // The !! cannot fail here, because binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view from being held while the fragment lives
        // on.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        /// 状態の復元
        when {
            // When the reservation still equals Reservation.empty(), onNavigationUp is called and
            // the reservation is fetched by its internal id. The reloadEvent, cancellationErrors
            // and errorEvent handlers below each call onNavigationDown.
            mainScreen is NoneTransitionTarget -> {
                if (viewModel.reservationProperty.get() == Reservation.empty())  {
                    onNavigationUp()
                    viewModel.fetchReservation(internalResId)
                }
            }
        }

        /// オブザーバー
        // コールセンター
        resumeDisposables += viewModel.closeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // closeEvent dials callCenterPhoneNumber, and the error branch only logs.
                    Logger.debug("onClickCallCenterRxCommand")
                    dialPhone(viewModel.callCenterPhoneNumber) },
                { Logger.error(it) }
            )
        // メイン画面トップへ戻る
        resumeDisposables += viewModel.callEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // back first point
                startTransitions(
                    listOf(
                        BackTransition(BackPoint.First),
                        MainScreenTopTransition(mainScreen)
                    )
                )
            }
        // 了解
        resumeDisposables += viewModel.resultEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // ScreenId.NorbeTo is passed as the caller, so the reservation option screen opens
                // for internalResId with this screen as its origin.
                Logger.debug("onApproveDriverListCommand reservationId:$internalResId")
                // 呼び出し元を予約完了画面とする
                startTransitions(
                    listOf(
                        ReservationOptionTransition(
                            internalResId,
                            ScreenId.NorbeTo
                        )
                    )
                )
            }
        // mapEvent enters the service calendar through enterTransitions rather than
        // startTransitions.
        resumeDisposables += viewModel.mapEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickVeldeVexCommand")
                // 利用する
                enterTransitions(listOf(ServiceCalendarTransition()))
            }
        // 閉じる
        resumeDisposables += viewModel.retryEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickCloseCommand")
                // A NoneTransitionTarget main screen goes on to the service calendar; every other
                // main screen goes back to BackPoint.First.
                if (mainScreen is NoneTransitionTarget) {
                    enterTransitions(listOf(ServiceCalendarTransition()))
                }
                else {
                    startTransitions(listOf(BackTransition(BackPoint.First)))
                }
            }
        resumeDisposables += viewModel.reloadEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onSuccess")
                onNavigationDown()
            }
        // Cancellations and general errors take the same path: onNavigationDown first, then
        // handleError with TransitionAction.Stay.
        resumeDisposables += viewModel.cancellationErrors
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it: CancellationException ->
                Logger.error(it, "onCancel")
                onNavigationDown()
                handleError(it)
            }
        resumeDisposables += viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.error(it, "onError")
                onNavigationDown()
                handleError(it)
            }
    }

    /// /////////////////////
    // BaseFragment
    /// /////////////////////

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These use the same keys as the arguments, so onViewStateRestored can read them back with
        // the same names.
        outState.putString("PARAM_VEHICLE_URL", vehicleUrl)
        outState.putString("PARAM_VEHICLE_NAME", vehicleName)
        outState.putString("PARAM_START_END_DATETIME", startEndDateTime)
    }

    /**
     * This runs after onCreateView, so the view model has already been obtained with the values
     * read in onCreate. The restored values replace the fields for any later use.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            vehicleUrl = getString("PARAM_VEHICLE_URL", "")
            vehicleName = getString("PARAM_VEHICLE_NAME", "")
            startEndDateTime = getString("PARAM_START_END_DATETIME", "")
        }
    }

    /// ///////////////////////////////////////////////////////////////
    // IScreenInfo
    /// ///////////////////////////////////////////////////////////////

    override val screenInfo: ScreenId get() { return screen }

    /// ///////////////////////////////////////////////////////////////
    // Rx
    /// ///////////////////////////////////////////////////////////////

    override val extensions: List<BaseViewModel> get() = listOf(
        viewModel
    )

    /// ///////////////////////////////////////////////////////////////
    // セッション破棄の検出
    /// ///////////////////////////////////////////////////////////////

    override fun refreshSession() {
        // The screen is tracked with the external reservation id as its search parameter.
        sessionViewModel.trackScreen(screenInfo, SearchParameter.ExternalReservationId(externalResId))
    }

    /// /////////////////////////////////////////////////////////////
    // BaseFragment
    /// /////////////////////////////////////////////////////////////

    override fun onBackPressed(): Boolean = true

    /**
     * The toolbar is shown without an up arrow and carries the change-finished title.
     */
    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().run {
        setToolbarEnabled(true)
        setHomeAsUpEnabled(false)
        setTitleResId(R.string.finish_reservation_change)
        build()
    }

    /// //////////////////////////

    override fun onPositive(requestCode: Int, obj: Serializable?) {
        // getAndSet(null) hands over the pending result and clears it in one step, so each dialog
        // result is used at most once; with nothing pending, null is passed.
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    /// //////////////////////////

    /** エラーの処理  */
    private fun handleError(error: Throwable) {
        // Errors are processed with TransitionAction.Stay, so they are handled without leaving
        // this screen.
        val response = processViewModel.processError(this, ErrorInstruction(error, TransitionAction.Stay))
        if (response.isPending) {
            // Only a pending response is kept for the dialog callbacks, and a new one replaces any
            // result still stored.
            processErrorResultRef.getAndSet(response)
        }
    }
}
