package app.camera

import android.app.Application
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import io.reactivex.subjects.BehaviorSubject
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType

/**
 * カメラガイドのViewModel（汎用）
 * @param guideType ガイドを表す CameraGuideType
 */
class CameraGuideViewModel(application: Application, val guideType: CameraGuideType) :
    MainViewModelBase(application) {

    /**
     * カメラ撮影ガイドの表示状態
     */
    val guideVisibility = ObservableValue(true)

    /**
     * Whether the shutter may be pressed: false from a tap until the capture ends or fails.
     */
    val isCaptureEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * 画像をキャプチャするイベントの通知リレー
     */
    val captureEvent = ControlledRelay<ClickSignal>(isCaptureEnabled)

    /**
     * 撮影を完了するイベントの通知リレー
     */
    val completionEvent = ControlledRelay<ClickSignal>(guideVisibility)

    /**
     * ドライバーズライセンスの撮影か否か
     */
    val isDriversLicense =
        guideType === CameraGuideType.DriversLicenseBack || guideType === CameraGuideType.DriversLicenseFront

    /**
     * The visibility value and both relays are added to disposables, so they share this view
     * model's lifetime. guideVisibility starts as true, so the guide is shown first.
     */
    init {
        disposables.add(guideVisibility)
        disposables.add(captureEvent)
        disposables.add(completionEvent)
    }
}
