package app.di

import android.app.Application
import app.camera.CameraGuideViewModel
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType

internal object CameraGuideViewModelFactory :
    (hd.a_2, ed.a_2) -> CameraGuideViewModel {
    override fun invoke(scope: hd.a_2, params: ed.a_2): CameraGuideViewModel {
        // The CameraGuideType at params position 0 is required. It is passed to the constructor
        // right after Application.
        val type = params.a<CameraGuideType>(0, CameraGuideType::class)
        return CameraGuideViewModel(
            scope.e<Application>(Application::class, null, null),
            type,
        )
    }
}
