/*
 * Shows the details of one station: a map with its marker, an image and an address that can be
 * copied, opened with arguments packed by create and read back in onCreate. The arguments are
 * passed as Koin parameters when StationSearchViewModel is built, and the view model then drives
 * the screen through Rx event streams. subscribeCommands attaches to those streams on each resume,
 * storing the subscriptions in resumeDisposables. The streams open an external map app, show
 * errors, move to the vehicle list, show the station photo and toggle whether the scroll view may
 * take touches from the map. Dialog results come back through the MessageDialogFragment callbacks,
 * which ignore this screen's two local request codes and pass all others to processViewModel.
 */
package app.map

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.SupportMapFragment
import analytics.ScreenId
import app.binding.DetailScreenBinding
import app.binding.MarkerStationBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.parameter.StationInfoParameter
import app.transition.ReservationListTransition.ReservationOrigin
import app.transition.VehicleListTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import jp.co.melneren.toyotashare2.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * ステーション情報画面
 */
class StationInformationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {
    // 現在の画面
    override val screenInfo = ScreenId.StationInfo

    /** 各種ViewModel */
    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    /** 予約形態 */
    private lateinit var reservationMode: ReservationMode

    /** ステーション情報 */
    private var stationInfo: StationInfoParameter? = null

    /** ステーションID */
    lateinit var stationId: String

    /** ステーション情報画面でのステーション情報取得完了フラグ */
    private var stationInfoLoaded = false

    /** ステーション情報画面の遷移元 */
    private lateinit var transitionBefore: ReservationOrigin

    /** 車両IDリスト */
    private var vehicleIdList: ArrayList<String> = arrayListOf()

    /** サービス利用モードの状態 */
    private var serviceMode = false

    /** バインディング */
    private var _binding: DetailScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /** ヘッダーバインディング */
    private var _headerBinding: MarkerStationBinding? = null
    /**
     * Same lifetime as binding. The header view is inflated with no parent and is only handed to
     * mapController when a station marker is drawn.
     */
    private val headerBinding get() = _headerBinding!!

    /** 地図操作コントローラー */
    private val mapController: MapController by inject {
        // Resolved lazily on first access, which is getMapAsync in addMapFragment. Resolving it
        // also forces viewModel to be created.
        parametersOf(
                viewModel,
                viewModel.map
        )
    }

    /** ViewModel */
    private val viewModel by viewModel<StationSearchViewModel> {
        // The lambda runs when the view model is first created, so onCreate must already have set
        // reservationMode. Reading the lateinit before then throws. The values are captured at
        // creation; later changes to these fields do not reach the view model.
        parametersOf(
                reservationMode,
                vehicleIdList,
                serviceMode,
                stationInfo
        )
    }


    /**
     * 初期処理
     *
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // If arguments is null, none of the fields are set, and the first use of reservationMode,
        // transitionBefore or stationId throws.
        super.onCreate(savedInstanceState)
        // 事前に渡されたパラメータの切り分け
        arguments?.let {
            // Below API 33 the untyped getSerializable is used with casts; from API 33 the typed
            // overload is used. In both branches a missing mode or origin fails at once, through
            // the cast or the !!. stationInfo is read only for the ReservationDetail,
            // HistoryDetail and VeldeVex origins and stays null for every other origin.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Before API 33 the non-null casts below also require the stored values to be
                // present; a missing station info for one of the three origins throws here.
                reservationMode =
                        it.getSerializable(BUNDLE_KEY_RESERVATION_MODE) as ReservationMode
                transitionBefore = it.getSerializable(BUNDLE_KEY_TRANSITION_BEFORE_PAGE)
                        as ReservationOrigin
                // ステーション情報の取得
                when (transitionBefore) {
                    ReservationOrigin.ReservationDetail,
                    ReservationOrigin.HistoryDetail,
                    ReservationOrigin.VeldeVex -> {
                        stationInfo =
                                it.getSerializable(BUNDLE_KEY_STATION_INFO) as StationInfoParameter
                    }
                    else -> {}
                }
            } else {
                // The typed overload returns null for a missing key, so the !! turns a missing
                // mode into an immediate exception.
                reservationMode =
                        it.getSerializable(
                            BUNDLE_KEY_RESERVATION_MODE,
                            ReservationMode::class.java
                        )!!
                transitionBefore =
                        it.getSerializable(
                            BUNDLE_KEY_TRANSITION_BEFORE_PAGE,
                            ReservationOrigin::class.java
                        )!!
                // ステーション情報の取得
                when (transitionBefore) {
                    ReservationOrigin.ReservationDetail,
                    ReservationOrigin.HistoryDetail,
                    ReservationOrigin.VeldeVex -> {
                        // Unlike the branch above, a missing entry here leaves stationInfo null
                        // instead of throwing.
                        stationInfo =
                                it.getSerializable(
                                    BUNDLE_KEY_STATION_INFO,
                                    StationInfoParameter::class.java
                                )
                    }
                    else -> {}
                }
            }
            // ステーションIDの取得
            stationId =
                    it.getString(
                        BUNDLE_KEY_STATION_ID,
                        ""
                    )

            // 車両IDリスト
            vehicleIdList = it.getStringArrayList(BUNDLE_KEY_VEHICLE_ID_LIST) ?: arrayListOf()

            // サービス利用モードの状態
            serviceMode = it.getBoolean(BUNDLE_KEY_SERVICE_MODE_FLAG)

            // By this point getString has replaced an absent or null station ID with the default.
            // For example, create(..., stationId = null, ...) logs an empty ID. The missing
            // vehicle list and service flag likewise fall back to an empty list and false.
            Logger.debug("stationId :: $stationId")
        }
    }

    /**
     * viewにバインディングを設定する
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     *
     * @return viewにバインディングを設定したView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // バインドするViewを作成する
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_station_information, container, false
        )
        // Created with no parent because the marker view is passed to the map controller, not
        // added to this layout.
        _headerBinding = MarkerStationBinding.inflate(layoutInflater, null, false)

        // ライフサイクルが表示されている状態に達したときだけバインディングの変更が監視される
        binding.lifecycleOwner = viewLifecycleOwner
        // Both bindings follow the view lifecycle, so LiveData updates stop after onDestroyView
        // instead of reaching nulled bindings.
        headerBinding.lifecycleOwner = viewLifecycleOwner
        // LiveDataがViewModelのプロパティを監視できるようにする
        binding.setViewModel(viewModel)
        // Touches on the icon image go through onMapTouch, which keeps the scroll view from taking
        // a drag that starts on it.
        binding.iconImage.setOnTouchListener { view, motionEvent ->
            onMapTouch(view, motionEvent)
        }
        // The layout root is returned. headerBinding is kept for later marker drawing and is not
        // attached here.
        return binding.root

    }

    /**
     * ViewCreated
     *
     * @param view [android.view.View]
     * @param savedInstanceState savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map fragment is added after the view exists so that layout_map_station is present as
        // the container.
        super.onViewCreated(view, savedInstanceState)
        // マップ情報の生成
        addMapFragment()
    }

    /**
     * Resume
     *
     */
    override fun onResume() {
        // ナビゲーションの復活
        onNavigationUp()

        // コマンド受信待受開始
        subscribeCommands()

        // 親オブジェクト側処理
        super.onResume()
    }

    /**
     * DestroyView
     *
     */
    override fun onDestroyView() {
        // The child map fragment is removed with commitAllowingStateLoss, so the removal does not
        // throw if the state has already been saved. The bindings are then released so this
        // fragment no longer holds the old views.
        super.onDestroyView()
        childFragmentManager.apply {
            findFragmentById(R.id.layout_map_station)?.let {
                // The next onViewCreated adds a new SupportMapFragment through replace, so one
                // view instance never keeps an old map.
                beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
        // 後始末
        _binding = null
        // From here on, headerBinding throws; that is why marker drawing must stay tied to the
        // resumed state.
        _headerBinding = null
    }

    /**
     * 構成情報
     *
     * @return FragmentSetting
     */
    override fun createFragmentSetting(): FragmentSetting {
        // Declares a toolbar with an Up button and the station-information title, which the base
        // class applies.
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)

            setHomeAsUpEnabled(true)

            setTitleResId(R.string.station_information)
        }.build()
    }

    /**
     * 結果コード（肯定）
     *
     * @param requestCode Int
     * @param obj Serializable?
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        // Both local codes come from dialogs shown only for display, so their buttons do nothing
        // here. Any other code is assumed to belong to processViewModel. getAndSet(null) hands
        // over the pending request stored by showError and clears it, so each pending request is
        // used once.
        when (requestCode) {
            REQUEST_CODE_MODEL_REPOSITORY_ERROR,
            REQUEST_CODE_GET_STATION_INFO -> {
                // 何もしない
            }
            else -> {
                // 遷移先画面への処理依頼
                processViewModel.processErrorPositive(this,
                                                       processErrorResultRef.getAndSet(null),
                                                       requestCode,
                                                       obj)
            }
        }
    }

    /**
     * 結果コード（否定）
     *
     * @param requestCode Int
     * @param obj Serializable?
     */
    override fun onNegative(requestCode: Int, obj: Serializable?) {
        // Same routing as onPositive, forwarded to the negative handler.
        when (requestCode) {
            REQUEST_CODE_MODEL_REPOSITORY_ERROR,
            REQUEST_CODE_GET_STATION_INFO -> {
                // 何もしない
            }
            else -> {
                // 遷移先画面への処理依頼
                processViewModel.processErrorNegative(this,
                                                       processErrorResultRef.getAndSet(null),
                                                       requestCode,
                                                       obj)
            }
        }
    }

    /**
     * 結果コード（中途）
     *
     * @param requestCode Int
     * @param obj Serializable?
     */
    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        // Same routing as onPositive, forwarded to the neutral handler.
        when (requestCode) {
            REQUEST_CODE_MODEL_REPOSITORY_ERROR,
            REQUEST_CODE_GET_STATION_INFO -> {
                // 何もしない
            }
            else -> {
                // 遷移先画面への処理依頼
                processViewModel.processErrorNeutral(this,
                                                      processErrorResultRef.getAndSet(null),
                                                      requestCode,
                                                      obj)
            }
        }
    }


    /**
     * ステーション詳細情報のエラー通知
     *
     * @param error サービスエラー
     */
    private fun showError(error: Throwable) {
        // イベント反映
        val pendingRequest = processViewModel.processError(this,
                                                           ErrorInstruction(error, if (stationInfoLoaded) {
                                                               // ステーション情報取得後のエラーの場合は現状維持
                                                               TransitionAction.Stay
                                                           } else {
                                                               // ステーション情報取得前のエラーの場合は戻る
                                                               TransitionAction.BackTransition
                                                           }))
        // 非同期処理を伴う場合は後処理情報を保持
        if (pendingRequest.isPending) processErrorResultRef.getAndSet(pendingRequest)
    }

    /**
     * タッチイベントの処理
     *
     * [return] true:イベント消費済・処理終了、false：イベント未消費・処理継続
     */
    private fun onMapTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        // On DOWN and MOVE the scroll view is told not to intercept, so vertical drags reach the
        // map. Returning false lets the view still handle the event. Every other action, such as
        // UP or CANCEL, is reported as consumed. The disallow flag stays set until refreshEvent
        // clears it.
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                binding.contentScroll.requestDisallowInterceptTouchEvent(true)
                false
            }
            else -> true
        }
    }

    /**
     * 地図イメージの生成
     */
    private fun addMapFragment() {
        // Runs once per onViewCreated. mapController receives the map callback when Google Maps
        // has loaded.
        Logger.debug("prepareMapFragment")
        // マップ作成
        val mapFragment = SupportMapFragment.newInstance()
        // コールバック情報の登録
        mapFragment.getMapAsync(mapController)
        // マップ情報領域に追加
        childFragmentManager.beginTransaction()
            .replace(
                R.id.layout_map_station,
                mapFragment
            )
            .commit()
    }

    /**
     * コマンド受信待受設定
     */
    private fun subscribeCommands() {
        // 外部連携コマンド
        resumeDisposables.add(
            viewModel.refineEvent
                .subscribe {
                    // 外部マップアプリの呼び出し
                    val success = openGeo(
                        it.lat,
                        it.lon,
                        it.stationName
                    )
                    // 起動失敗でエラーダイアログを表示
                    if (!success) {
                        // openGeo returned false, so no external map app could be started.
                        Logger.warn("外部マップアプリ呼び出しエラー発生")
                        // The dialog uses the map-app request code, which the three dialog
                        // callbacks ignore, so closing it just returns to this screen.
                        MessageDialogFragment.showMapAppError(this, REQUEST_CODE_MODEL_REPOSITORY_ERROR)
                    }
                }
        )

        // ステーション情報取得成功コマンド
        resumeDisposables.add(
            viewModel.backEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // After this flag is set, a later showError keeps the screen (Stay) instead of
                    // going back. For example, an error before this event leads to BackTransition,
                    // and the same error after it leads to Stay.
                    Logger.info("fetchStationInformationSuccessCommand subscribe")
                    // ステーション情報取得完了
                    stationInfoLoaded = true
                    // 画面遷移
                    onNavigationDown()
                }
        )

        // キャンセルコマンド
        resumeDisposables.add(
            viewModel.cancellationErrorEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A cancellation is shown through the same error path as errorEvent, so
                    // stationInfoLoaded decides whether the screen stays or goes back.
                    Logger.info("onCancelCommand subscribe")
                    // エラーダイアログ表示
                    showError(it)
                    // 画面遷移
                    onNavigationDown()
                }
        )

        // 予約画面遷移
        resumeDisposables.add(
            viewModel.confirmEvent
                .subscribe {
                    // Only the VehicleList origin leads anywhere. Every other origin ignores the
                    // confirm event.
                    Logger.debug("onClickAvailabilityVehicleRxCommand")
                    // 遷移元画面に応じた画面遷移
                    when (transitionBefore) {
                        // Returns to the vehicle list with the same station ID and vehicle IDs
                        // this screen received, marked as coming from station information.
                        ReservationOrigin.VehicleList -> {
                            // startTransitions takes a list; here it holds exactly one transition.
                            startTransitions(
                                listOf(
                                    VehicleListTransition(
                                        stationId,
                                        VehicleListTransition.BeforePage.StationInformation,
                                        vehicleIdList
                                    )
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
        )

        // エラーコマンド
        resumeDisposables.add(
            viewModel.errorEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Handled like cancellationErrorEvent: showError first, then onNavigationDown.
                    Logger.info("onErrorCommand subscribe")
                    // エラーダイアログ表示
                    showError(it)
                    // 画面遷移
                    onNavigationDown()
                }
        )

        // 写真表示コマンド
        resumeDisposables.add(
            viewModel.showMapEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Requires stationInfoRefine to hold a StationListRefine; the cast fails if it
                    // is null or of another type.
                    Logger.debug("onClickStationImage")
                    // ステーション写真ダイアログ画面へのパラメータ受け渡し
                    val fragment = StationDetailFragment.create(
                        (viewModel.stationInfoRefine.value as StationListRefine).stationImageUrl
                    )
                    // The class name is used as the fragment tag under childFragmentManager.
                    fragment.show(childFragmentManager, StationDetailFragment::class.java.name)
                }
        )

        // 住所コピーコマンド
        resumeDisposables.add(
            viewModel.openStationListEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every step below is inside the try, so a failed cast, a missing clipboard
                    // service or a clipboard error is logged instead of crashing the screen.
                    Logger.debug("onSelectAddressCopy")
                    try {
                        //住所をクリップボードにコピー
                        val address =
                                (viewModel.stationInfoRefine.value as StationListRefine).formattedAddress
                        // The !! below turns a missing clipboard service into an exception, which
                        // the catch then logs.
                        val cm = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                        val clipData = ClipData.newPlainText("", address)
                        cm!!.setPrimaryClip(clipData)
                        // Android 13 未満の場合、コピー完了のトーストを表示する
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // The toast is shown only below Android 13, because Android 13 and
                            // later show their own clipboard confirmation.
                            Toast.makeText(requireContext(), getString(R.string.message_t00012), Toast.LENGTH_SHORT).show()
                        }
                    } catch (t: Throwable) {
                        // The error is only logged; the user gets no feedback that the copy
                        // failed.
                        Logger.error(t)
                    }
                }
        )

        // ポジション設定要求コマンド
        resumeDisposables.add(
            viewModel.latLngEvent
                .subscribe {
                    // Draws the station marker through the header view at the position in the
                    // event. This needs the bindings, which exist because subscriptions are made
                    // only in onResume.
                    Logger.debug("mapInitMove")
                    // マップ表示
                    mapController.showStationMarker(headerBinding, it)
                }
        )

        // 地図移動通知コマンド
        resumeDisposables.add(
            viewModel.mapMoveEvent
                .subscribe {
                    // Paired with refreshEvent. While the map camera moves, the scroll view may
                    // not take the gesture.
                    Logger.debug("mapCameraMoveStarted")
                    // ContentScrollViewの縦スクロールを禁止
                    binding.contentScroll.requestDisallowInterceptTouchEvent(true)
                }
        )

        // 地図移動完了通知コマンド
        resumeDisposables.add(
            viewModel.refreshEvent
                .subscribe {
                    // Clears the flag set by mapMoveEvent and onMapTouch, so vertical scrolling
                    // works again once the camera is idle.
                    Logger.debug("mapCameraIdle")
                    // ContentScrollViewの縦スクロールを許可
                    binding.contentScroll.requestDisallowInterceptTouchEvent(false)
                }
        )

        // ステーション情報取得失敗コマンド
        resumeDisposables.add(
            viewModel.searchEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This failure event shows a dialog only; unlike errorEvent, it neither calls
                    // showError nor navigates.
                    Logger.debug("failureGetStationInfo")
                    // 遷移元画面に応じた画面遷移
                    when (transitionBefore) {
                        // HistoryDetail gets its own dialog variant. Both variants use
                        // REQUEST_CODE_GET_STATION_INFO, which the dialog callbacks ignore.
                        ReservationOrigin.HistoryDetail -> {
                            // エラーダイアログ表示
                            MessageDialogFragment.showStationInfoErrorForHistory(
                                    this,
                                REQUEST_CODE_GET_STATION_INFO
                            )
                        }
                        else -> {
                            // エラーダイアログ表示
                            MessageDialogFragment.showStationInfoError(
                                    this,
                                REQUEST_CODE_GET_STATION_INFO
                            )
                        }
                    }
                }
        )
    }

    /**
     * The request codes are matched in the three dialog callbacks; the bundle keys are shared
     * between create and onCreate.
     */
    companion object {
        /** 結果コード：地図アプリ未対応 */
        private const val REQUEST_CODE_MODEL_REPOSITORY_ERROR = 3082

        /** 結果コード：ステーション情報取得結果失敗 */
        private const val REQUEST_CODE_GET_STATION_INFO = 3008100

        /** 引数キー：予約形態 */
        private const val BUNDLE_KEY_RESERVATION_MODE = "BUNDLE_KEY_RESERVATION_MODE"

        /** 引数キー：ステーションID */
        private const val BUNDLE_KEY_STATION_ID = "BUNDLE_KEY_STATION_ID"

        /** 引数キー：遷移元画面 */
        private const val BUNDLE_KEY_TRANSITION_BEFORE_PAGE = "BUNDLE_KEY_TRANSITION_BEFORE_PAGE"

        /** 引数キー：車両IDリスト */
        private const val BUNDLE_KEY_VEHICLE_ID_LIST = "BUNDLE_KEY_VEHICLE_ID_LIST"

        /** 引数キー：ステーション情報 */
        private const val BUNDLE_KEY_STATION_INFO = "BUNDLE_KEY_STATION_INFO"

        /** 引数キー：サービス利用モードの状態 */
        private const val BUNDLE_KEY_SERVICE_MODE_FLAG = "BUNDLE_KEY_SERVICE_MODE_FLAG"

        /**
         * create instance
         *
         * @param reservationMode 予約形態
         * @param stationId ステーションID
         * @param transitionBefore 遷移元画面
         * @param vehicleId 車両IDリスト
         * @param serviceModeFlag サービス利用モードの状態
         * @param stationInfo ステーション情報
         *
         * @return StationInformationFragment
         */
        @JvmStatic
        fun create(
            reservationMode: ReservationMode,
            stationId: String?,
            transitionBefore: ReservationOrigin,
            vehicleId: ArrayList<String> = arrayListOf(),
            serviceModeFlag: Boolean,
            stationInfo: StationInfoParameter? = null,
        ): StationInformationFragment {
            // Arguments set here are read back in onCreate. When transitionBefore is
            // ReservationDetail, HistoryDetail or VeldeVex, stationInfo should be non-null.
            return StationInformationFragment().apply {
                // Every argument is stored, including null values. A null stationId is read back
                // as an empty string, and a null stationInfo is read back only for the three
                // origins that read it.
                arguments = Bundle().apply {
                    // 予約形態
                    putSerializable(BUNDLE_KEY_RESERVATION_MODE,
                                    reservationMode)
                    // ステーションID
                    putString(BUNDLE_KEY_STATION_ID,
                              stationId)
                    // ステーション情報画面の遷移元
                    putSerializable(BUNDLE_KEY_TRANSITION_BEFORE_PAGE,
                                    transitionBefore)
                    // 車両IDリスト
                    putStringArrayList(BUNDLE_KEY_VEHICLE_ID_LIST,
                                       vehicleId)
                    // ステーション情報
                    putSerializable(BUNDLE_KEY_STATION_INFO,
                                    stationInfo)
                    // サービス利用モードの状態
                    putBoolean(BUNDLE_KEY_SERVICE_MODE_FLAG,
                               serviceModeFlag)
                }
            }
        }
    }
}
