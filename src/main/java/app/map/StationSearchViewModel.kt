/*
 * Loads one station's location for a map screen and tells the view when both that data and the map
 * are ready. Each resume starts a coroutine that builds the station from the passed parameter, or
 * else asks the repository for it. It publishes the station and then waits on a deferred that
 * onReady completes. Only after both have happened does it emit backEvent, whichever side finishes
 * first. Map callbacks are turned into relay events, and all relays and values are added to
 * disposables so they are released together.
 */
package app.map

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.parameter.StationInfoParameter
import app.ui.MainViewModelBase
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetTime

/**
 * The constructor arguments fix the mode, the station source and the vehicle list for the whole
 * lifetime of the view model.
 */
class StationSearchViewModel(
        application: Application,
        // データリポジトリ
        private val dataRepository: DataRepository,
        // 予約モード
        private val reservationMode: ReservationMode,
        // 利用可能車両IDリスト
        private val availableVehicleIdList: ArrayList<String>,
        // ワンウェイ利用
        oneway: Boolean,
        // ステーション情報
        private val stationInfoParameter: StationInfoParameter?
) : MainViewModelBase(application), MapController.MapCallback {

    /**
     * 画面初期化時、取得したステーションの位置情報
     */
    val stationInfoRefine = ObservableValue<StationListRefine>().also { disposables.add(it) }

    /**
     * ステーション情報読み込み完了イベント
     */
    val backEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * エラーイベント
     */
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    /**
     * キャンセルエラーイベント
     */
    val cancellationErrorEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }

    val refineEvent = ControlledRelay<StationListRefine>().also { disposables.add(it) }

    val confirmEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * 車種選択可否
     */
    val vehicleSelectable = ObservableValue<Boolean>(false).also { disposables.add(it) }

    /**
     * Emitted during loading when the passed station parameter has isFailLoad set; the load still
     * goes on with that parameter's data.
     */
    val searchEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val showMapEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val openStationListEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * マップ準備完了待ち
     */
    private var loadingState = CompletableDeferred<Boolean>()

    /**
     * マップレディ時、初期カメラ位置を移動させるイベン処理
     */
    val latLngEvent = ControlledRelay<LatLng>().also { disposables.add(it) }

    /**
     * マップの操作開始処理
     */
    val mapMoveEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /**
     * マップの操作終了処理
     */
    val refreshEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    val map = dataRepository.applicationConfig.appConfig.map
    /**
     * This is 0 when the calender section is absent, so vehicleSelectable can become true only
     * when the configuration explicitly sets 1.
     */
    private val canSearchImportVehicle = dataRepository.applicationConfig.appConfig.calender?.canSearchReserveImpVehicle ?: 0
    private val availabilityDisplayStations = dataRepository.applicationConfig.appConfig.availabilityDisplayStationList

    /**
     * サービスモード
     */
    val serviceMode: ServiceMode =
        if (reservationMode == ReservationMode.Change) ServiceMode.Share
        else ServiceMode.fromOnewayFlag(oneway)

    /**
     * ステーション情報取得処理
     */
    private fun loadStationRefine() {
        // Each call launches a new coroutine, so every onResume starts a fresh load.
        Logger.d("reservationMode：" + reservationMode)

        launch {
            try {
                // The fallback fetch runs only when no parameter was passed, because a non-null
                // parameter always yields a constructed StationListRefine. Absent optional fields
                // become OffsetTime.MIN or an empty string.
                val stationListRefine = stationInfoParameter?.run {
                    if(isFailLoad){
                        searchEvent.emit(ClickSignal)
                    }
                    StationListRefine(
                        stationId = stationId,
                        stationName = stationName,
                        openingTime = openingTime ?: OffsetTime.MIN,
                        closingTime = closingTime ?: OffsetTime.MIN,
                        holidayComment = holidayComment ?: "",
                        lat = lat,
                        lon = lon,
                        zipCode = zipCode ?: "",
                        prefecture = prefecture ?: "",
                        address1 = address1 ?: "",
                        address2 = address2 ?: "",
                        address3 = address3 ?: "",
                        stationImageUrl = stationImageUrl ?: "",
                        stationDescription = stationDescription ?: ""
                    )
                } ?: run {
                    // ステーション絞込み
                    dataRepository.fetchStationInfoRefine()
                }
                // This null can only come from the repository fetch. The throw is caught by the
                // generic handler below and reported through errorEvent.
                if(stationListRefine == null) {
                    throw NullPointerException("ステーション情報がありません。")
                }

                // The value is set before waiting on the map, so a map that is already ready can
                // place its camera from it without waiting for the wait to end.
                stationInfoRefine.value = stationListRefine

                // マップレディ待機
                loadingState.await()

                // 読み込み完了を通知
                if (backEvent.isEnabled) {
                    // Reached only after the station is published and onReady has completed
                    // loadingState. Once loadingState completes it stays completed, so loads on
                    // later resumes emit at once.
                    backEvent.emit(ClickSignal)
                }
            }
            catch(ce: CancellationException) {
                // The java.util.concurrent type also catches coroutine cancellation, because
                // kotlinx's CancellationException is an alias of it, so cancellation never reaches
                // the generic branch.
                Logger.w(ce)
                if (cancellationErrorEvent.isEnabled) {
                    cancellationErrorEvent.emit(ce)
                }
            }
            catch (t: Throwable) {
                Logger.e(t)
                if (errorEvent.isEnabled) {
                    errorEvent.emit(t)
                }
            }
        }
    }

    /**
     * Completing an already completed deferred has no effect, but each call adds another one-shot
     * camera subscription.
     */
    override fun onReady() {
        loadingState.complete(true)
        // The station may still be loading from the cache when the map is ready: its first value
        // places the camera, on the main thread.
        stationInfoRefine.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe { refine ->
            latLngEvent.emit(LatLng(
                refine.lat,
                refine.lon
            ))
        }.also { disposables.add(it) }
    }

    override fun onIdle() {
        refreshEvent.emit(ClickSignal)
    }

    override fun onMoveStarted() {
        mapMoveEvent.emit(ClickSignal)
    }

    override fun onResume() {
        super.onResume()

        loadStationRefine()

        // As an example, Register mode with the setting at 1, Share service, at least one
        // available vehicle and no passed station gives true. Opening with a station parameter
        // always gives false.
        vehicleSelectable.value =
            reservationMode == ReservationMode.Register &&
                    canSearchImportVehicle == 1 &&
                    serviceMode == ServiceMode.Share &&
                    availableVehicleIdList.isNotEmpty() &&
                    stationInfoParameter == null
    }
}
