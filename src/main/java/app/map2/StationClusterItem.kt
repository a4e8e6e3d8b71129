/*
 * Cluster item that places one searched station at a given position with a title. Its z-index and
 * snippet are always null.
 */
package app.map2

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import jp.co.melneren.mobility.service.storage.model.search.StationList

open class StationClusterItem(
  private val latLng: LatLng,
  private val title: String,
  val station: StationList
) : ClusterItem {

  override fun getZIndex(): Float? = null

  override fun getSnippet(): String? = null

  override fun getPosition(): LatLng = latLng

  override fun getTitle(): String = title

}
