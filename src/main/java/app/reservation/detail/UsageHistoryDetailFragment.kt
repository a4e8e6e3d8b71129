/*
 * Shows one past reservation, picked by an internal reservation id read from the fragment
 * arguments and handed to a Koin-provided ReservationDetailViewModel. The layout binds straight to
 * that view model, and on each resume the fragment subscribes to the view model's event streams
 * through resumeDisposables, answering with navigation, external map or URI launches, dialogs or
 * screen transitions. Errors and cancellations go through processErrorInstruction, which may park
 * a pending dialog request in processErrorResultRef. The dialog callbacks take and clear that
 * request. Request code 40401, the vehicle-info dialog, is answered locally.
 */
package app.reservation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.ReservationDetailBinding7
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.ReceiptTransition
import app.transition.ReservationListTransition
import app.transition.VehicleTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class UsageHistoryDetailFragment :
    BaseScreenFragment(),
    MessageDialogFragment.ResultCallback {

    /**
     * Reported to the base class through screenInfo.
     */
    private val screen = ScreenId.UsageHistoryDetail

    /**
     * The parameter lambda runs on first access to viewModel, so it passes whatever
     * internalReservationId holds at that moment.
     */
    private val viewModel: ReservationDetailViewModel by viewModel {
        parametersOf(internalReservationId)
    }

    /**
     * Stays 0 when no arguments are present, and Bundle.getLong also returns 0 for a missing key.
     */
    private var internalReservationId: Long = 0

    //予約を登録できたかどうか
    private var reservationRegistered: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: ReservationDetailBinding7? = null
    private val binding: ReservationDetailBinding7 get() = _binding!!

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.plain_usage_history)
        }.build()
    }

    override val extensions: List<BaseViewModel> get() = listOf(viewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the id is left at 0 and the view model is built for id 0.
        arguments?.let {
            //内部予約IDを受け取る
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ReservationDetailBinding7>(
        inflater, R.layout.fragment_usage_history_detail, container, false
    ).let {
        _binding = it
        // Lets LiveData in the layout update only while the view lifecycle is active.
        it.lifecycleOwner = viewLifecycleOwner
        it.setReservationInfo(viewModel)
        it.setReservationTitle(viewModel.lostItemUrl)
        // Works only because _binding was assigned first in this block.
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference once the view is gone; the fragment itself may
        // outlive it.
        _binding = null
    }

    override fun onResume() {
        onNavigationUp()
        super.onResume()
        // Called on every resume, after super.onResume, so each resume adds a fresh set of
        // subscriptions.
        setUpSubscription()
    }

    override fun onPositive(requestCode: Int, serializable: Serializable?) {
        Logger.debug("dialog onPositive: $requestCode, $serializable")

        when (requestCode) {
            // 40401 is the vehicle-info confirm dialog shown from vehicleChangeEvent; agreeing
            // opens the vehicle model page.
            40401 -> {
                openUriString(viewModel.findVehicleModelUrl())
            }
            else -> {
                // getAndSet(null) hands over the stored pending request and clears it, so it is
                // consumed once; the map error dialog, 40410, also lands here.
                processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
            }
        }
    }

    override fun onNeutral(requestCode: Int, serializable: Serializable?) {
        Logger.debug("dialog onNeutral: $requestCode, $serializable")

        when (requestCode) {
            // Dismissing the vehicle-info dialog needs no follow-up.
            40401 -> {
                // 何もしない
            }
            else -> {
                processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
            }
        }
    }

    override fun onNegative(requestCode: Int, serializable: Serializable?) {
        Logger.debug("dialog onNegative: $requestCode, $serializable")

        when (requestCode) {
            40401 -> {
                // 何もしない
            }
            else -> {
                processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
            }
        }
    }

    /**
     * 各種イベント
     */
    private fun setUpSubscription() {
        resumeDisposables.run {
            //予約登録成功
            add(viewModel.navigateEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("requestAndPutReservationSuccessCommand subscribe")
                    reservationRegistered = true
                    viewModel.isActiveProperty.set(true)
                    onNavigationDown()
                })

            //キャンセル
            add(viewModel.cancellationEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.debug("onCancelCommand subscribe")
                    // Shows the error before onNavigationDown runs.
                    processErrorInstruction(it)
                    onNavigationDown()
                })

            //エラー
            add(
                viewModel.errorEvent
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.debug("onErrorCommand subscribe")
                        processErrorInstruction(it)
                        onNavigationDown()
                    })

            //ステーションの地図を外部アプリで開く
            add(
                viewModel.detailEvent
                    .subscribe { stationInfo ->
                        Logger.debug("onClickMapForStationRxCommand $stationInfo")

                        //渡された地理情報から呼び出す
                        try {
                            openGeo(stationInfo.latitude, stationInfo.longitude, stationInfo.stationName)
                        } catch (th: Throwable) {
                            // Reached, for example, when no installed app handles the geo
                            // location; the user then gets an error dialog with code 40410.
                            Logger.warning(th, "外部マップアプリ呼び出しエラー発生")
                            MessageDialogFragment.showMapAppError(this@UsageHistoryDetailFragment, 40410)
                        }
                    }
            )

            //出発ステーションを押す
            add(
                viewModel.backEvent
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.debug("onClickDepartureStation")
                        onNavigationUp()
                        // A departure tap reloads only the reservation summary, while an arrival
                        // tap runs checkStationsAndFetch.
                        viewModel.fetchReservationSummary()
                    }
            )

            //到着ステーションを押す
            add(
                viewModel.refreshEvent
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.debug("onClickArrivalStation")
                        onNavigationUp()
                        viewModel.checkStationsAndFetch()
                    }
            )

            //予約画面へ遷移する
            add(
                viewModel.reservationUpdateEvent
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.debug("transition station info")
                        onNavigationDown()
                        // Opens the reservation list in Register mode for the emitted station,
                        // copying the oneway flag of the reservation currently shown.
                        startTransitions(
                            listOf(
                                ReservationListTransition(
                                    ReservationMode.Register,
                                    it.stationId,
                                    ReservationListTransition.ReservationOrigin.HistoryDetail,
                                    serviceModeFlag = viewModel.reservationInfoRxProperty.get().onewayFlag,
                                    stationInfo = it // 予約ステーション情報
                                )
                            )
                        )
                    })

            //車種の詳しい情報ボタンを押す
            add(
                viewModel.vehicleChangeEvent
                    .subscribe {
                        // Also unscheduled; the dialog's answer comes back through the callbacks
                        // with 40401.
                        Logger.debug("onClickVehicleModelInformationRxCommand")
                        MessageDialogFragment.showVehicleInfoConfirm(this@UsageHistoryDetailFragment, 40401)
                    }
            )

            //お車のこだわり条件ボタンを押す
            add(
                viewModel.optionsResetEvent
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.debug("onClickVehicleConditionLinkRxCommand")
                        // A null vehicleOptionUrl is silently ignored.
                        viewModel.vehicleOptionUrl?.run { openUriString(this) }
                    }
            )

            //領収書発行画面へ遷移する
            add(viewModel.issuableEvent
                .subscribe({
                    Logger.debug("Tap the Issue Receipt button.")
                    //予約情報と法人名のセットを取得する
                    val reservation: Reservation = viewModel.reservationInfoRxProperty.get()
                    val group = reservation.group.target
                    // Corporate-paid groups get the corporate name on the receipt; otherwise the
                    // person's full-width name is used.
                    val name = reservation.run { if (group.corporatePaymentFlag) group.corporateName else getFullNameWide() }

                    //領収書発行画面へ遷移する
                    startTransitions(listOf(
                        ReceiptTransition(
                            internalReservationId = reservation.internalReservationId,
                            externalReservationId = reservation.externalReservationId,
                            receiptName = name
                        )
                    ))
                }, { Logger.error(it) })
            )

            //忘れ物回収ボタンを押す
            add(viewModel.resetEvent
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.debug("onClickCollectLostItemCommand")
                        // Uses this fragment's own id rather than anything carried by the event.
                        startTransitions(listOf(VehicleTransition(internalReservationId)))
                    })
        }
    }

    override val screenInfo: ScreenId get() = screen

    /**
     * エラーダイアログを表示する
     */
    private fun processErrorInstruction(th: Throwable) {
        // エラーダイアログ表示
        val errorAction = if (reservationRegistered) {
            TransitionAction.Stay
        } else {
            TransitionAction.BackTransition
        }

        val pendingRequest = processViewModel.processError(this, ErrorInstruction(th, errorAction))
        // Only requests still waiting for a dialog answer are kept; a newer one replaces any
        // earlier stored request.
        if (pendingRequest.isPending) {
            processErrorResultRef.getAndSet(pendingRequest)
        }
    }

    companion object {
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"

        /**
         * Returns a new instance of this fragment for the given parameters.
         */
        @JvmStatic
        fun newInstance(internalReservationId: Long): UsageHistoryDetailFragment =
            UsageHistoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                }
            }
    }
}
