/*
 * Shows vehicle availability for one station. It reads the station ID, the vehicle ID list and the
 * page it was opened from out of its arguments, builds a ReserveCalendarViewModel from the first
 * two, and binds that view model and a calendar pager adapter into the layout. While resumed, it
 * subscribes on the main thread to the view model's event streams and turns them into message
 * dialogs, date-time pickers, error navigation or back transitions, adding each subscription to
 * resumeDisposables. Dialog results come back through the callback interfaces keyed by request
 * code: the two local dialog codes only reset the stay and commandSent flags, and any other code
 * goes to processViewModel together with the pending result that navigateOnError stored. onCreate
 * must run before viewModel is first read, because the view model's parameters come from the
 * lateinit fields it sets.
 */
package app.calendar

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import analytics.ScreenId
import app.R
import app.binding.FragmentAvailabilityVehicleBinding
import app.datetime.DateTimePickerDialog
import app.datetime.MessageDialogFragment
import app.datetime.ReservationDateTimeDialog
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import app.transition.VehicleListTransition
import app.transition.BackPoint
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

/**
 * 空車状況画面の状態管理フラグメント
 */
class AvailabilityVehicleFragment : BaseScreenFragment(),
                                    MessageDialogFragment.ResultCallback,
                                    DateTimePickerDialog.Callback,
                                    ReservationDateTimeDialog.Callback {
    /** ステーションID */
    private lateinit var stationId: String
    /** 車両IDリスト */
    private lateinit var vehicleId: ArrayList<String>
    /** 遷移元画面 */
    private lateinit var transitionBefore: VehicleListTransition.BeforePage
    /** エラー時に画面に留まるか */
    private var stay = false

    /** 確認ダイアログを表示済みか */
    private var commandSent = false

    /** 画面ID */
    override val screenInfo = ScreenId.AvailabilityVehicle

    override fun createFragmentSetting() = FragmentSetting.Builder().apply {
        setToolbarEnabled(true)
        setHomeAsUpEnabled(true) // バックボタンは矢印にする
        setTitleResId(R.string.availability_vehicle) // タイトル
    }.build()

    /**
     * Hands viewModel to the base class as its only extension; reading this getter forces the lazy
     * Koin lookup, so stationId and vehicleId must already be set by onCreate.
     */
    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    /**
     * Koin creates the view model lazily on first access, passing stationId and vehicleId; reading
     * it before onCreate fills those lateinit fields throws UninitializedPropertyAccessException.
     */
    private val viewModel: ReserveCalendarViewModel by viewModel {
        parametersOf(stationId, vehicleId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, none of the three lateinit fields are assigned, and a later read
        // of any of them throws.
        arguments?.let {
            // Below API 33 the untyped getSerializable is cast, which throws if the key is absent;
            // from API 33 the class-checked overload is used and !! throws if it returns null.
            transitionBefore =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable(BUNDLE_KEY_TRANSITION_BEFORE_PAGE) as VehicleListTransition.BeforePage
                    else
                        it.getSerializable(
                            BUNDLE_KEY_TRANSITION_BEFORE_PAGE,
                            VehicleListTransition.BeforePage::class.java
                        )!!
            // A missing station ID becomes an empty string and a missing vehicle list an empty
            // list, so only transitionBefore can fail here.
            stationId = it.getString(BUNDLE_KEY_STATION_ID, "")
            vehicleId = it.getStringArrayList(BUNDLE_KEY_VEHICLE_ID_LIST) ?: arrayListOf()
        }
    }

    /**
     * エラーが生じた場合のナビゲートの実装を共通化
     */
    private fun navigateOnError(error: Throwable) {
        // stay is set to true only by a reloadTrigger event and cleared only by a positive result
        // from the confirm or error dialog, so an error that follows a reload keeps the user on
        // this screen instead of going back.
        val afterAction = if (stay) {
            TransitionAction.Stay
        } else {
            TransitionAction.BackTransition
        }
        val result = processViewModel.processError(
                this, ErrorInstruction(error, afterAction))
        // A pending result is parked in processErrorResultRef so the later dialog callback can
        // hand it back to processViewModel; getAndSet overwrites any earlier pending result.
        if (result.isPending) {
            processErrorResultRef.getAndSet(result)
        }
    }

    /**
     * Dismissal only logs; the flags are reset only by the positive, negative and neutral
     * callbacks.
     */
    override fun onDismissed() {
        Logger.debug("onCloseDialog")
    }

    /**
     * onDateTimeSelectedコールバック
     * @param requestCode: Int
     * @param value: OffsetDateTime
     * @return Unit
     */
    override fun onDateTimeSelected(requestCode: Int, value: OffsetDateTime) {
        // Request codes other than the two picker codes are ignored; onResume opens the departure
        // picker and the arrival dialog with these codes.
        when (requestCode) {
            REQUEST_CODE_DATE_TIME_PICKER_DEPARTURE -> viewModel.updateDepartureDateTime(value)
            REQUEST_CODE_DATE_TIME_PICKER_ARRIVAL -> viewModel.updateArrivalDateTime(value)
        }
    }
    /**
     * onNegativeコールバック
     * @param requestCode: Int
     * @param serializable: Serializable?
     * @return Unit
     */
    override fun onNegative(requestCode: Int, serializable: Serializable?) {
        // For the local dialogs a negative result clears commandSent but leaves stay unchanged;
        // any other code belongs to an error dialog, so the stored result is taken out with
        // getAndSet(null) and passed back.
        if (requestCode == REQUEST_DIALOG_CONFIRM || requestCode == REQUEST_DIALOG_ERROR) {
            commandSent = false
        } else {
            processViewModel.processErrorNegative(
                    this, processErrorResultRef.getAndSet(null), requestCode, serializable
            )
        }
    }

    /**
     * ダイアログの結果を通知するコールバック
     * @param requestCode: Int
     * @param serializable: Serializable?
     */
    override fun onPositive(requestCode: Int, serializable: Serializable?) {
        // A result from the confirm or error dialog clears stay and commandSent.
        if (requestCode == REQUEST_DIALOG_CONFIRM || requestCode == REQUEST_DIALOG_ERROR) {
            stay = false
            commandSent = false
        } else {
            // getAndSet(null) clears the stored result, so any later callback receives null rather
            // than the same result a second time.
            processViewModel.processErrorPositive(
                    this, processErrorResultRef.getAndSet(null), requestCode, serializable
            )
        }
    }

    /**
     * ダイアログの操作に失敗したことを通知するコールバック
     * @param requestCode: Int
     * @param serializable: Serializable?
     */
    override fun onNeutral(requestCode: Int, serializable: Serializable?) {
        // As in onNegative, only commandSent is reset for the local dialog codes, and stay keeps
        // its value.
        if (requestCode == REQUEST_DIALOG_CONFIRM || requestCode == REQUEST_DIALOG_ERROR) {
            commandSent = false
        } else {
            processViewModel.processErrorNeutral(
                    this, processErrorResultRef.getAndSet(null), requestCode, serializable
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to container; if context is null when the
        // adapter is built, the item model is bound as null and the list has no adapter.
        val binding = DataBindingUtil.inflate<FragmentAvailabilityVehicleBinding>(inflater,
                R.layout.fragment_availability_vehicle, container, false)
        // Tying the binding to the view's lifecycle lets bound observable data update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // viewModel
        binding.setItemSummary(viewModel)
        // カレンダーリスト
        binding.setItemModel(context?.let { CalendarPagerAdapter(viewModel, it).apply { setHasStableIds(true) } })
        // リストへの線引き
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(),
                    R.drawable.list_divider)?.let { this.setDrawable(it) }
        })
        return binding.root
    }
    override fun onResume() {
        // Subscriptions are made on every resume and collected in resumeDisposables; each reload,
        // cancel and error event calls onNavigationDown after its handling.
        super.onResume()
        /** リスナーセットアップ */
        onNavigationUp()
        viewModel.reloadTrigger
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // With stay set, an error reported after this reload keeps the screen instead
                    // of going back.
                    stay = true
                    onNavigationDown()
                }
                .let { resumeDisposables.add(it) }
        // キャンセルボタン押下
        viewModel.cancelEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.info("onCancelCommand start")
                    // Cancel events carry a Throwable and take the same error path as errorEvents,
                    // so they lead back to the previous screen unless stay is set.
                    navigateOnError(it)
                    onNavigationDown()
                }
                .let { resumeDisposables.add(it) }
        viewModel.errorEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.info("onErrorCommand start")
                    navigateOnError(it)
                    onNavigationDown()
                }
                .let { resumeDisposables.add(it) }
        run {
            viewModel.scrollToDateEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // commandSent lets only one confirm dialog be open at a time; repeated events
                    // are dropped until onPositive, onNegative or onNeutral clears it.
                    if (!commandSent) {
                        MessageDialogFragment.Builder(this@AvailabilityVehicleFragment, REQUEST_DIALOG_CONFIRM).apply {
                            // The event value is passed as the format argument of the
                            // reservable-months message.
                            setMessage(R.string.message_reservable_months_limit, it)
                            setPositiveLabel(android.R.string.ok)
                        }.show()
                        commandSent = true
                    }
                }
                .let { resumeDisposables.add(it) }
        }
        run {
            viewModel.dateChangedTrigger
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This dialog is not gated by commandSent, so each dateChangedTrigger event
                    // opens one; its result still arrives as REQUEST_DIALOG_ERROR and resets both
                    // flags.
                    MessageDialogFragment.Builder(this@AvailabilityVehicleFragment, REQUEST_DIALOG_ERROR).apply {
                        setMessage(R.string.message_member_group_switch)
                        setPositiveLabel(android.R.string.ok)
                    }.show()
                }
                .let { resumeDisposables.add(it) }
        }
        viewModel.searchTrigger
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Dates are synced before any transition starts; coming from the vehicle list
                    // pops one screen, coming from station information pops two, and any other
                    // origin stays here.
                    viewModel.syncDatesToRepository()
                    Logger.debug("画面遷移元へ戻る $transitionBefore")
                    // 空車一覧、ステーション詳細からの遷移判定
                    when (transitionBefore) {
                        VehicleListTransition.BeforePage.VehicleList ->
                            startTransitions(listOf(BackTransition(BackPoint.OneBefore)))
                        VehicleListTransition.BeforePage.StationInformation ->
                            startTransitions(listOf(
                                    BackTransition(BackPoint.OneBefore),
                                    BackTransition(BackPoint.OneBefore)
                            ))
                        else -> {}
                    }
                }
                .let { resumeDisposables.add(it) }
        // 出発日選択押下
        viewModel.departureRefresh
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The second subscribe lambda logs stream errors, so an error on this
                            // stream is not routed to RxJava's global error handler.
                            Logger.debug("change departure date time event")
                            // A picker opens only when neither the departure picker nor the
                            // arrival dialog, looked up by their class-name tags, currently has a
                            // dialog, so repeated taps do not stack pickers.
                            val departureDialog = (childFragmentManager.findFragmentByTag(
                                DateTimePickerDialog::class.java.name) as? DialogFragment)?.dialog
                            // 出発日、到着日
                            if (departureDialog == null) {
                                val arrivalDialog = (childFragmentManager.findFragmentByTag(
                                    ReservationDateTimeDialog::class.java.name) as? DialogFragment
                                        )?.dialog
                                if (arrivalDialog == null) {
                                    // The departure picker is seeded with the current departure
                                    // value and with the current time from nowDateTimeService.
                                    DateTimePickerDialog.newInstance(
                                            REQUEST_CODE_DATE_TIME_PICKER_DEPARTURE,
                                            viewModel.departureDateTime.get(),
                                            viewModel.nowDateTimeService.now()
                                    ).show(childFragmentManager, DateTimePickerDialog::class.java.name)
                                }
                            }
                        }, { Logger.error(it) }
                )
                .let { resumeDisposables.add(it) }
        // 到着日選択押下
        viewModel.returnRefresh
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Logger.debug("change arrival date time event")
                            val departureDialog = (childFragmentManager.findFragmentByTag(
                                DateTimePickerDialog::class.java.name) as? DialogFragment)?.dialog
                            // 出発日、到着日
                            if (departureDialog == null) {
                                val arrivalDialog = (childFragmentManager.findFragmentByTag(
                                    ReservationDateTimeDialog::class.java.name) as? DialogFragment
                                        )?.dialog
                                if (arrivalDialog == null) {
                                    // The arrival dialog is seeded with the current arrival value
                                    // and the departure value instead of the current time, and its
                                    // result returns under the arrival code.
                                    ReservationDateTimeDialog.newInstance(
                                            REQUEST_CODE_DATE_TIME_PICKER_ARRIVAL,
                                            viewModel.arrivalDateTime.get(),
                                            viewModel.departureDateTime.get(),
                                    ).show(childFragmentManager, ReservationDateTimeDialog::class.java.name)
                                }
                            }
                        }, { Logger.error(it) }
                )
                .let { resumeDisposables.add(it) }
    }

    companion object {
        private const val BUNDLE_KEY_STATION_ID = "BUNDLE_KEY_STATION_ID"
        private const val BUNDLE_KEY_TRANSITION_BEFORE_PAGE = "BUNDLE_KEY_TRANSITION_BEFORE_PAGE"
        private const val BUNDLE_KEY_VEHICLE_ID_LIST = "BUNDLE_KEY_VEHICLE_ID_LIST"
        /**
         * 30121 and 30122 route picker results to departure and arrival updates, while 30910 and
         * 30911 mark the local dialogs whose results only reset flags; the dialog callbacks treat
         * any other code as an error dialog result.
         */
        private const val REQUEST_CODE_DATE_TIME_PICKER_DEPARTURE = 30121
        private const val REQUEST_CODE_DATE_TIME_PICKER_ARRIVAL = 30122
        private const val REQUEST_DIALOG_CONFIRM = 30910
        private const val REQUEST_DIALOG_ERROR = 30911

        /**
         * AvailabilityVehicleFragmentのインスタンスを返すファクトリーメソッド
         * @param stationId String
         * @param transitionBefore VehicleListTransition.BeforePage
         * @param vehicleId ArrayList<String>
         * @return AvailabilityVehicleFragment
         */
        @JvmStatic
        fun newInstance(
            stationId: String,
            transitionBefore: VehicleListTransition.BeforePage,
            vehicleId: ArrayList<String>
        ) = AvailabilityVehicleFragment().apply {
            // The values travel in the arguments Bundle, which the framework keeps when the
            // fragment is recreated, so onCreate can read them again.
            arguments = Bundle().apply {
                putString(BUNDLE_KEY_STATION_ID, stationId)
                putSerializable(BUNDLE_KEY_TRANSITION_BEFORE_PAGE, transitionBefore)
                putStringArrayList(BUNDLE_KEY_VEHICLE_ID_LIST, vehicleId)
            }
        }
    }
}
