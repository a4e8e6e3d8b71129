/*
 * Draws map markers for return stations as bitmaps made from data-binding layouts. A cluster
 * marker shows only whether any of its stations is available. A single-station marker is
 * highlighted by availability and may carry a departure or arrival label. DefaultClusterRenderer
 * calls the overrides, and each one picks the cluster or station binding, sets its variables and
 * forces pending bindings. It then draws the root view into a bitmap that becomes the icon of new
 * MarkerOptions or of an existing Marker. Both bindings are inflated once and shared by every
 * marker, so each render rebinds every variable before drawing.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.ClusterMarkerBinding
import app.binding.ReturnStationMarkerBinding
import app.logging.Logger
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class StationClusterRenderer<T : ReturnStationClusterItem>(
    private val context: Context?,
    private val googleMap: GoogleMap,
    clusterManager: ClusterManager<T>,
) : DefaultClusterRenderer<T>(context, googleMap, clusterManager) {
    
    /**
     * Only count > 0 matters: a cluster of 3 stations with none available draws unselected, while
     * one with 1 available draws selected. No number is bound into this layout.
     */
    private fun bindClusterIcon(count: Int, markerOptions: MarkerOptions) {
        Logger.log("returnable station count :$count")
        clusterBinding.apply {
            setSelected(count > 0)
            executePendingBindings()
        }
        clusterBinding.renderIcon(markerOptions)
    }
    
    /**
     * Label rule: a station that is not on the route gets a hidden, empty label. In Register mode,
     * a route station shows the departure text only when its stationId equals departureStationId.
     * In any other mode, it shows the arrival text only when its stationId equals returnStationId.
     * Highlighting follows isAvailableStation regardless of the label.
     */
    private fun bindStationIcon(
        clusterStationItem: ReturnStationClusterItem,
        markerOptions: MarkerOptions,
    ) {
        Logger.log("configureMarkerIcon $clusterStationItem")
        val station = clusterStationItem.station
        val isRouteStation = clusterStationItem.isRouteStation
        stationBinding.apply {
            setHighlighted(station.isAvailableStation)
            label.text = if (isRouteStation) {
                when (clusterStationItem.mode) {
                    ReservationMode.Register -> {
                        if (station.stationId == clusterStationItem.departureStationId) {
                            setVisible(true)
                            context?.getString(R.string.pin_marker_departure)
                        } else {
                            setVisible(false)
                            ""
                        }
                    }
                    else -> {
                        if (station.stationId == clusterStationItem.returnStationId) {
                            setVisible(true)
                            context?.getString(R.string.pin_marker_arrival)
                        } else {
                            setVisible(false)
                            ""
                        }
                    }
                }
            } else {
                // Every branch sets visible; because the binding is shared, a true left by the
                // previous station would otherwise carry into this icon.
                setVisible(false)
                ""
            }
            // label.text is set directly on the view, but the visible and highlighted variables
            // need this call before the bitmap is drawn.
            executePendingBindings()
        }
        stationBinding.renderIcon(markerOptions)
    }
    
    private fun bindClusterUpdate(count: Int, markerUpdate: Marker) {
        Logger.log("returnable station count :$count")
        clusterBinding.apply {
            setSelected(count > 0)
            executePendingBindings()
        }
        clusterBinding.renderUpdate(markerUpdate)
    }
    
    /**
     * Applies the same label and highlight rules as bindStationIcon to a marker already on the
     * map, so an updated station looks the same as a newly created one.
     */
    private fun bindStationUpdate(
        clusterStationItem: ReturnStationClusterItem,
        markerUpdate: Marker,
    ) {
        Logger.log("configureMarkerIcon $clusterStationItem")
        val station = clusterStationItem.station
        val isRouteStation = clusterStationItem.isRouteStation
        stationBinding.apply {
            setHighlighted(station.isAvailableStation)
            label.text = if (isRouteStation) {
                when (clusterStationItem.mode) {
                    ReservationMode.Register -> {
                        if (station.stationId == clusterStationItem.departureStationId) {
                            setVisible(true)
                            context?.getString(R.string.pin_marker_departure)
                        } else {
                            setVisible(false)
                            ""
                        }
                    }
                    else -> {
                        if (station.stationId == clusterStationItem.returnStationId) {
                            setVisible(true)
                            context?.getString(R.string.pin_marker_arrival)
                        } else {
                            setVisible(false)
                            ""
                        }
                    }
                }
            } else {
                setVisible(false)
                ""
            }
            // Flushes visible and highlighted before renderUpdate draws the bitmap.
            executePendingBindings()
        }
        stationBinding.renderUpdate(markerUpdate)
    }
    
    /**
     * Measures the detached root with UNSPECIFIED specs so it takes its preferred size, lays it
     * out at the origin and draws it into an ARGB_8888 bitmap of that exact size, which replaces
     * the marker's icon.
     */
    private fun ViewDataBinding.renderUpdate(update: Marker) {
        with(root) {
            measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layout(0, 0, this.measuredWidth, this.measuredHeight)
        }
        // Turn the viewgroup into a bitmap
        val bitmap = Bitmap.createBitmap(
            this.root.measuredWidth,
            this.root.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        this.root.draw(canvas)
        update.setIcon((BitmapDescriptorFactory.fromBitmap(bitmap)))
    }
    
    /**
     * Same steps as renderUpdate, except the bitmap is set on MarkerOptions before the marker
     * exists.
     */
    private fun ViewDataBinding.renderIcon(markerOptions: MarkerOptions) {
        with(root) {
            measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layout(0, 0, this.measuredWidth, this.measuredHeight)
        }
        // Turn the viewgroup into a bitmap
        val bitmap = Bitmap.createBitmap(
            this.root.measuredWidth,
            this.root.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        this.root.draw(canvas)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }
    
    /**
     * Inflated on first use with no parent and reused for every single-station icon.
     */
    private val stationBindingLazy: Lazy<ReturnStationMarkerBinding> =
        lazy { ReturnStationMarkerBinding.inflate(LayoutInflater.from(context), null, false) }
    
    /**
     * Shared by every cluster marker; only the selected variable is ever set on it.
     */
    private val clusterBindingLazy: Lazy<ClusterMarkerBinding> =
        lazy { ClusterMarkerBinding.inflate(LayoutInflater.from(context), null, false) }
    
    /**
     * Reading either getter resolves its lazy, so inflation happens on the first icon drawn.
     */
    private val stationBinding get() = stationBindingLazy.value
    private val clusterBinding get() = clusterBindingLazy.value
    
    override fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {
        Logger.log("onBeforeClusterRendered")
        val items = cluster.items
        // A null or empty item collection returns before any binding, so this renderer sets no
        // icon on markerOptions.
        if (items.isNullOrEmpty()) return
        // Only the size of the filtered list is used, so 4 items with 2 available pass 2 to
        // bindClusterIcon.
        val availableStations = cluster.items.filter { it.station.isAvailableStation }
        bindClusterIcon(availableStations.size, markerOptions)
    }
    
    /**
     * Same rule as onBeforeClusterRendered; on an empty cluster the marker keeps its current icon.
     */
    override fun onClusterUpdated(cluster: Cluster<T>, marker: Marker) {
        val items = cluster.items
        if (items.isNullOrEmpty()) return
        val availableStations = cluster.items.filter { it.station.isAvailableStation }
        bindClusterUpdate(availableStations.size, marker)
    }
    
    /**
     * A cluster whose size equals minClusterSize is drawn as a cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        return cluster.size >= minClusterSize
    }
    
    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // super.onBeforeClusterItemRendered runs first, so the station icon is applied after it.
        super.onBeforeClusterItemRendered(item, markerOptions)
        bindStationIcon(item, markerOptions)
        
    }
    
    /**
     * Does not call super and only redraws the station icon on the existing marker.
     */
    override fun onClusterItemUpdated(item: T, marker: Marker) {
        bindStationUpdate(item, marker)
        
    }
    
}
