/*
 * Holds the captured image bytes and passes that same array reference to
 * CameraImagePreviewFragment.newInstance. The request code, with false, goes only to
 * TransitionCommand.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.camera.CameraImagePreviewFragment

/**
 * 撮影結果画像プレビュー画面への遷移コマンド
 *
 */
class ImagePreviewTransition(
    private val image: ByteArray,
    requestCode: Int
): TransitionCommand(false, requestCode) {

    override fun createFragment(): Fragment? {
        return CameraImagePreviewFragment.newInstance(image)
    }
}
