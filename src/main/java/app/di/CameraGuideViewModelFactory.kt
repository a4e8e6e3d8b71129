/*
 * Koin definition function that builds CameraGuideViewModel from the scope's Application and a
 * CameraGuideType the caller supplies when requesting it.
 */
package app.di

import android.app.Application
import app.camera.CameraGuideViewModel
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraGuideViewModelFactory :
    (Scope, ParametersHolder) -> CameraGuideViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CameraGuideViewModel {
        // Index 0 must hold a CameraGuideType. An empty holder, or another type there, makes
        // resolution fail before the Application lookup runs.
        val type = params.elementAt<CameraGuideType>(0, CameraGuideType::class)
        return CameraGuideViewModel(
            scope.get<Application>(Application::class, null, null),
            type,
        )
    }
}
