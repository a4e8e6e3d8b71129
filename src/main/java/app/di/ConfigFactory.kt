/*
 * Koin factory for MapController: the callback and the map config come from the caller's
 * parameters, while the Context comes from the scope.
 */
package app.di

import android.content.Context
import app.map.MapController
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigFactory : Function2<Scope, ParametersHolder, MapController> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MapController {
        // Parameter order is fixed, index 0 is the MapCallback and index 1 the map config; passing
        // them swapped makes the casts throw.
        val arg0 = p2.elementAt(0, MapController.MapCallback::class) as MapController.MapCallback
        val arg1 = p2.elementAt(1, ResponseApplicationConfig.AppConfig.Map::class) as ResponseApplicationConfig.AppConfig.Map
        return MapController(
            callBack = arg0,
            mapConfig = arg1,
            context = p1.get(Context::class, null, null)
        )
    }
}
