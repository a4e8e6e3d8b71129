package app.di

import android.content.Context
import app.map2.StationClusterMap
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig

object StationClusteringFactoryDefinition : Function2<hd.a_2, ed.a_2, StationClusterMap> {
  /**
   * The callback is read at position 0 and the clustering config at position 1; only the context
   * comes from scope.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): StationClusterMap = StationClusterMap(
      callback = params.a(0, StationClusterMap.Callback::class),
      context = scope.e<Context>(Context::class, null, null),
      stationClustering = params.a(1, ResponseApplicationConfig.AppConfig.StationClustering::class)
  )
}
