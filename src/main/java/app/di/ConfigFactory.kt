package app.di

import android.content.Context
import app.map.MapController
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig

object ConfigFactory : Function2<hd.a_2, ed.a_2, MapController> {
    override fun invoke(p1: hd.a_2, p2: ed.a_2): MapController {
        // The callback is at index 0 and the map config at index 1; the Context is not positional
        // and comes from p1.
        val arg0 = p2.a(0, MapController.MapCallback::class) as MapController.MapCallback
        val arg1 = p2.a(1, ResponseApplicationConfig.AppConfig.Map::class) as ResponseApplicationConfig.AppConfig.Map
        return MapController(
            callback = arg0,
            map = arg1,
            context = p1.e(Context::class, null, null)
        )
    }
}
