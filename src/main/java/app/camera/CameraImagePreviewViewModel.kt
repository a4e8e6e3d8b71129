/*
 * Holds the captured image bytes and the two click relays that the preview fragment subscribes to.
 * Both relays are added to disposables at construction, so they are released with the view model.
 */
package app.camera

import android.app.Application
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.ui.MainViewModelBase

/**
 * カメラのプレビュー画面のViewModel（汎用）
 */
class CameraImagePreviewViewModel(application: Application, val image: ByteArray) :
    MainViewModelBase(application) {

    /**
     * カメラのシャッターボタンのイベントの通知リレー
     */
    val shutterEvent = ControlledRelay<ClickSignal>()

    /**
     * カメラのキャンセルボタンのイベントの通知リレー
     */
    val cancelEvent = ControlledRelay<ClickSignal>()

    init {
        disposables.add(shutterEvent)
        disposables.add(cancelEvent)
    }
}
