/*
 * Builds a StationClusterMap from the scope's Context and two caller values: a
 * StationClusterMap.Callback at index 0 and the StationClustering settings from
 * ResponseApplicationConfig.AppConfig at index 1, so callers must pass both in that order.
 */
package app.di

import android.content.Context
import app.map2.StationClusterMap
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StationClusteringFactoryDefinition : Function2<Scope, ParametersHolder, StationClusterMap> {
  override fun invoke(scope: Scope, params: ParametersHolder): StationClusterMap = StationClusterMap(
      callback = params.elementAt(0, StationClusterMap.Callback::class),
      context = scope.get<Context>(Context::class, null, null),
      stationClustering = params.elementAt(1, ResponseApplicationConfig.AppConfig.StationClustering::class)
  )
}
