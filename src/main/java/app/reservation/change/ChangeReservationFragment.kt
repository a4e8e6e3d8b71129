/*
 * Shows an existing reservation for changing and binds it to ChangeReservationViewModel, which is
 * created with the reservation id read from this fragment's arguments. On every resume it
 * subscribes to the view model's event streams on the main thread. It reacts to them by starting
 * screen transitions, opening the departure or arrival date-time dialog, opening links, or routing
 * errors to processViewModel. Dialog results come back through the callback methods, keyed by
 * request code: chosen times are written into the view model, and message-dialog buttons either
 * open the vehicle info link or pass the pending error result back. The flag keepOpen, set by
 * navigateBackEvent, decides whether later errors keep the screen open or go back.
 */
package app.reservation.change

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ReservationDetailBinding5
import app.datetime.DateTimePickerDialog
import app.datetime.MessageDialogFragment
import app.datetime.ReservationDateTimeDialog
import app.transition.ReservationModeTransition
import app.transition.ReservationModeTransition2
import app.transition.ReservationStationTransition
import app.transition.ResourceTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import analytics.ScreenId
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import java.io.Serializable
import org.threeten.bp.OffsetDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ChangeReservationFragment : BaseScreenFragment(),
    DateTimePickerDialog.Callback,
    ReservationDateTimeDialog.Callback,
    MessageDialogFragment.ResultCallback {

    /**
     * Read once, on first use. requireNotNull throws IllegalArgumentException when the fragment
     * has no arguments. If the bundle exists but lacks the key, getLong returns 0.
     */
    private val internalReservationId: Long by lazy {
        requireNotNull(arguments) { "not set internal reservationId" }
            .getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
    }
    /**
     * Restores the screen object given to newInstance, and every transition started here passes it
     * on unchanged. Missing arguments, a missing key or a value of another type all end in
     * IllegalArgumentException.
     */
    private val mainScreen: SealedSerializable by lazy {
        arguments?.let {
            // The typed getSerializable overload exists only from API 33. Older versions use the
            // deprecated untyped call with a safe cast, so a value of the wrong type becomes null
            // and then throws.
            if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                it.getSerializable(BUNDLE_KEY_MAIN_SCREEN) as? SealedSerializable
            } else {
                it.getSerializable(
                    BUNDLE_KEY_MAIN_SCREEN,
                    SealedSerializable::class.java,
                )
            }
        } ?: throw IllegalArgumentException("failed to get MainScreen")
    }
    /**
     * Koin passes the reservation id as the view model's parameter. The first access to the view
     * model therefore also reads internalReservationId from the arguments.
     */
    private val viewModel: ChangeReservationViewModel by viewModel {
        parametersOf(internalReservationId)
    }
    override val screenInfo = ScreenId.ChangeReservation

    /**
     * The getter builds a new one-element list holding the view model on each read.
     */
    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    // true のとき、エラー発生後も画面に留まる.
    private var keepOpen: Boolean = false

    /**
     * Enables the toolbar with up navigation and the change-reservation title.
     */
    override fun createFragmentSetting(): FragmentSetting {
        val setting = FragmentSetting.Builder()
        setting.setToolbarEnabled(true)
        setting.setHomeAsUpEnabled(true)
        setting.setTitleResId(R.string.change_contents_reservation)

        return setting.build()
    }

    /**
     * Passes Stay to processViewModel while keepOpen is true and BackTransition otherwise. A
     * pending result is stored so that a later non-option button in onPositive, onNeutral or
     * onNegative can take it. getAndSet replaces any earlier pending result.
     */
    private fun showError(throwable: Throwable) {
        val result = processViewModel.processError(
            this,
            ErrorInstruction(
                throwable,
                if (keepOpen) {
                    TransitionAction.Stay
                } else {
                    TransitionAction.BackTransition
                }
            )
        )
        if (result.isPending) {
            processErrorResultRef.getAndSet(result)
        }
    }

    /**
     * Every subscription is observed on the Android main thread, because the handlers touch the
     * child fragment manager, dialogs and the view model's fields. Each Disposable is added to
     * resumeDisposables.
     */
    private fun subscribeEvents() {
        // 読み込み中.
        viewModel.processing
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("loading event : $it")
                // A true value calls onNavigationUp and a false value calls onNavigationDown.
                if (it) onNavigationUp() else onNavigationDown()
            }, {
                Timber.e(it)
            })
            .also { resumeDisposables.add(it) }

        // 遷移した際、検索条件画面に
        viewModel.initialLoadEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("transition search conditions event")
                // Opens the search-conditions screen in Change mode for this reservation, tagged
                // with JOB_TRANSITION_SEARCH_CONDITIONS.
                startTransitions(
                    listOf(
                        ReservationModeTransition2(
                            mode = ReservationMode.Change,
                            internalReservationId = internalReservationId,
                            requestCode = JOB_TRANSITION_SEARCH_CONDITIONS,
                            mainScreen = mainScreen
                        )
                    )
                )
            }) {
                Timber.e(it)
            }
            .also { resumeDisposables.add(it) }

        // 予約変更確認画面へ遷移.
        viewModel.changedReservationIdEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reservationId ->
                Timber.d("transition confirm change reservation event")
                startTransitions(
                    listOf(
                        ResourceTransition(
                            reservationId, mainScreen
                        )
                    )
                )
                // processing is cleared after the transition starts, and also in the error branch
                // below, so either outcome turns the processing state off.
                viewModel.processing.set(false)
            }, {
                Timber.e(it)
                viewModel.processing.set(false)
            })
            .also { resumeDisposables.add(it) }

        // 車両変更.
        viewModel.departureEditedEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("change vehicle event")
                // Takes the current detail, resets the view model's reservation state from it, and
                // then opens station selection in Change mode, starting from that detail's
                // departure station id.
                val reservation = viewModel.reservationDetail.get()
                viewModel.resetReservationState(reservation)
                startTransitions(
                    listOf(
                        ReservationStationTransition(
                            ReservationMode.Change,
                            reservation.departureStation.target.stationId,
                            reservation.internalReservationId,
                            mainScreen
                        )
                    )
                )
            }, {
                Timber.e(it)
            })
            .also { resumeDisposables.add(it) }

        // 時間変更.
        viewModel.dateRangeInvalidEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("change time event")
                // dateRangeInvalidEvent starts the view model's confirm-change flow.
                viewModel.startConfirmChange()
            }, {
                Timber.e(it)
            })
            .also { resumeDisposables.add(it) }

        // 出発日時の変更. ダイアログ表示中は開かない.
        viewModel.arrivalEditedEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("change departure date time event")
                // A picker opens only when neither dialog tag is found with a live dialog, so a
                // repeated event while either dialog is showing does nothing. showNow commits at
                // once, which makes the tag findable for the very next event.
                val f1 = childFragmentManager.findFragmentByTag(DateTimePickerDialog::class.java.name) as? DialogFragment
                if (f1?.dialog == null) {
                    val f2 =
                        childFragmentManager.findFragmentByTag(ReservationDateTimeDialog::class.java.name) as? DialogFragment
                    if (f2?.dialog == null) {
                        // The picker gets the current departure time, the current time from
                        // nowDateTimeService and the vehicle's reservable period. It also gets
                        // OneWay when onewayFlag is set, otherwise Share. The chosen value returns
                        // through onDateTimeSelected with REQUEST_CODE_DEPARTURE_DATE_TIME.
                        DateTimePickerDialog.newInstanceWithMode(
                            REQUEST_CODE_DEPARTURE_DATE_TIME,
                            viewModel.departureDateTime.get(),
                            viewModel.nowDateTimeService.now(),
                            viewModel.reservationVehicle.get().reservablePeriod,
                            if (viewModel.reservationDetail.get().onewayFlag) ServiceMode.OneWay else ServiceMode.Share
                        )
                            .showNow(childFragmentManager, DateTimePickerDialog::class.java.name)
                    }
                }
            }, {
                Timber.e(it)
            })
            .also { resumeDisposables.add(it) }

        // 返却日時の変更. ダイアログ表示中は開かない.
        viewModel.reservationReloadEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("change arrival date time event")
                // Uses the same two-tag guard as the departure path, so only one date-time dialog
                // is open at a time.
                val f1 = childFragmentManager.findFragmentByTag(DateTimePickerDialog::class.java.name) as? DialogFragment
                if (f1?.dialog == null) {
                    val f2 =
                        childFragmentManager.findFragmentByTag(ReservationDateTimeDialog::class.java.name) as? DialogFragment
                    if (f2?.dialog == null) {
                        // The dialog gets the current arrival time, the departure time as its
                        // reference and the vehicle's lending period. The chosen value returns
                        // with REQUEST_CODE_ARRIVAL_DATE_TIME.
                        ReservationDateTimeDialog
                            .newInstanceWithLendingPeriod(
                                REQUEST_CODE_ARRIVAL_DATE_TIME,
                                viewModel.arrivalDateTime.get(),
                                viewModel.departureDateTime.get(),
                                viewModel.reservationVehicle.get().lendingPeriod,
                                if (viewModel.reservationDetail.get().onewayFlag) ServiceMode.OneWay else ServiceMode.Share
                            )
                            .showNow(childFragmentManager, ReservationDateTimeDialog::class.java.name)
                    }
                }
            }, {
                Timber.e(it)
            })
            .also { resumeDisposables.add(it) }

        // 車両条件アイコン説明リンク.
        viewModel.completeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // vehicleOptionUrl may be null. It is logged either way and opened only when
                // non-null.
                viewModel.vehicleOptionUrl
                    .also { Timber.d("04-09 車両条件アイコン説明リンク.　$it") }
                    ?.let { url -> openUriString(url) }
            })
            .also { resumeDisposables.add(it) }

        // 車種情報ダイアログの表示.
        viewModel.cancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Its positive button comes back to onPositive under REQUEST_CODE_OPTION_INFO.
                // Neutral and negative buttons are ignored.
                MessageDialogFragment.showVehicleInfoConfirm(this, REQUEST_CODE_OPTION_INFO)
            })
            .also { resumeDisposables.add(it) }

        // オプション変更画面に遷移
        viewModel.closeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("04-09 onClick change option.")
                // Opens the option change screen in Change mode for this reservation, with
                // changeOptionFlag set.
                startTransitions(
                    listOf(
                        ReservationModeTransition(
                            mode = ReservationMode.Change,
                            internalVehicleId = 0,
                            internalReservationId = internalReservationId,
                            changeOptionFlag = true,
                            mainScreen = mainScreen
                        )
                    )
                )
            })
            .also { resumeDisposables.add(it) }

        // 以降のエラーでは画面に留まる.
        viewModel.navigateBackEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // keepOpen is private and is never set back to false, so once this event fires,
                // every later error for this instance uses Stay.
                keepOpen = true
            })
            .also { resumeDisposables.add(it) }

        // キャンセル時のエラー表示.
        viewModel.cancellationEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // cancellationEvent and errorEvent both go through showError, so both follow the
                // current keepOpen choice.
                showError(it)
            })
            .also { resumeDisposables.add(it) }

        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showError(it)
            })
            .also { resumeDisposables.add(it) }
    }

    /**
     * Dismissing the dialog only logs.
     */
    override fun onDismissed() {
        Timber.d("onCloseDialog")
    }

    /**
     * Routes the chosen time to the view model by request code. Any other code is ignored.
     */
    override fun onDateTimeSelected(requestCode: Int, value: OffsetDateTime) {
        when (requestCode) {
            REQUEST_CODE_DEPARTURE_DATE_TIME -> {
                viewModel.updateDepartureDateTime(value)
            }
            REQUEST_CODE_ARRIVAL_DATE_TIME -> {
                viewModel.updateArrivalDateTime(value)
            }
        }
    }

    /**
     * The option-info code opens vehicleInfoUrl. Every other code is forwarded along with the
     * pending error result, which clears it.
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_OPTION_INFO -> {
                viewModel.vehicleInfoUrl.get().let {
                    Timber.d("車種情報 url $it")
                }
                viewModel.vehicleInfoUrl.get().let {
                    startBrowser(it)
                }
            }
            else -> {
                // getAndSet(null) hands over the stored result and empties the slot, so each
                // pending error result is consumed by at most one button press.
                processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
            }
        }
    }

    /**
     * For the option-info dialog the button does nothing. Every other code forwards and clears the
     * pending error result, as onPositive does.
     */
    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_OPTION_INFO -> {
                // NO OP
            }
            else -> {
                processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
            }
        }
    }

    /**
     * Mirrors onNeutral for the negative button.
     */
    override fun onNegative(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_OPTION_INFO -> {
                // NO OP
            }
            else -> {
                processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
            }
        }
    }

    /**
     * Inflates fragment_change_reservation and binds the view model to it. Using
     * viewLifecycleOwner ties the layout's lifecycle-aware bindings to the view rather than to the
     * fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ReservationDetailBinding5 = DataBindingUtil.inflate(
            inflater, R.layout.fragment_change_reservation, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    /**
     * subscribeEvents runs before super.onResume on every resume, so each resume adds a fresh set
     * of subscriptions to resumeDisposables.
     */
    override fun onResume() {
        subscribeEvents()
        super.onResume()
    }

    companion object {

        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_MAIN_SCREEN = "BUNDLE_KEY_MAIN_SCREEN"
        /**
         * The request codes are distinct from one another, so each callback can tell which dialog
         * or transition it belongs to.
         */
        private const val JOB_TRANSITION_SEARCH_CONDITIONS = 40901
        private const val REQUEST_CODE_DEPARTURE_DATE_TIME = 40911
        private const val REQUEST_CODE_ARRIVAL_DATE_TIME = 40912
        private const val REQUEST_CODE_OPTION_INFO = 40913

        @JvmStatic
        fun newInstance(
            internalReservationId: Long,
            mainScreen: SealedSerializable
        ): ChangeReservationFragment {
            val fragment = ChangeReservationFragment()

            // Both values are stored in the arguments bundle. The lazy properties above read them
            // back, and they survive fragment recreation.
            fragment.arguments = Bundle().apply {
                putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                putSerializable(BUNDLE_KEY_MAIN_SCREEN, mainScreen)
            }

            return fragment
        }
    }
}
