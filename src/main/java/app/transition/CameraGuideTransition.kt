/*
 * Stores the guide type and image side length and forwards both to CameraFragment.newInstance when
 * createFragment runs. The request code, with true, goes only to TransitionCommand.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.camera.CameraFragment
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType

/**
 * カメラガイド画面への遷移コマンド.
 *
 * @property guideType  ガイド図種別
 */
class CameraGuideTransition(
    private val guideType: CameraGuideType,
    private val imageSideLength: Int,
    requestCode: Int
): TransitionCommand(true, requestCode) {

    override fun createFragment(): Fragment? {
        return CameraFragment.newInstance(guideType, imageSideLength)
    }
}
