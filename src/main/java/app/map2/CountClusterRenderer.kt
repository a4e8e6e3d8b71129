/*
 * Draws map markers for clusters and single stations as bitmaps made from data-binding layouts,
 * each labelled with a number of available vehicles. DefaultClusterRenderer calls the four
 * overrides. Each computes a count and binds it to one of two layouts. It then measures the
 * layout's root, lays it out and draws it into a bitmap. That bitmap becomes the icon of new
 * MarkerOptions or of a Marker already on the map. Both layouts are inflated once and shared by
 * every marker, so each call must finish binding and drawing before the next one changes the
 * views.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.ClusterMarkerBinding
import app.binding.MarkerBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class CountClusterRenderer<T : StationClusterItem>(
    private val context: Context?,
    private val googleMap: GoogleMap,
    clusterManager: ClusterManager<T>,
) : DefaultClusterRenderer<T>(context, googleMap, clusterManager) {
    
    /**
     * Inflated on first use with no parent and reused for every single-station icon; since it is
     * never attached to a window, renderIcon and renderUpdate have to measure and lay it out by
     * hand.
     */
    private val markerBindingLazy: Lazy<MarkerBinding> =
        lazy { MarkerBinding.inflate(LayoutInflater.from(context), null, false) }
    
    /**
     * Inflated once like markerBindingLazy and shared by every cluster icon, so each cluster
     * rebinds both variables before drawing.
     */
    private val clusterBindingLazy: Lazy<ClusterMarkerBinding> =
        lazy { ClusterMarkerBinding.inflate(LayoutInflater.from(context), null, false) }
    
    /**
     * A total of 0 draws the unselected style and any positive total the selected one;
     * executePendingBindings applies the variables at once instead of on the next frame, so the
     * bitmap drawn after it shows them.
     */
    private fun bindClusterIcon(availableCount: Int, markerOptions: MarkerOptions) {
        clusterBinding.apply {
            setSelected(availableCount > 0)
            setCount(availableCount)
            executePendingBindings()
        }
        clusterBinding.renderIcon(markerOptions)
    }
    
    /**
     * A count of 0 sets visible to false while the title still becomes "0"; a count of 5 gives
     * visible true and title "5".
     */
    private fun bindMarkerIcon(count: Int, markerOptions: MarkerOptions) {
        markerBinding.apply {
            setVisible(count > 0)
            setTitle(count.toString())
            executePendingBindings()
        }
        markerBinding.renderIcon(markerOptions)
    }
    
    /**
     * Binds exactly as bindClusterIcon does, but draws onto a marker already on the map instead of
     * into options for a new one.
     */
    private fun bindClusterUpdate(availableCount: Int, markerUpdate: Marker) {
        clusterBinding.apply {
            setSelected(availableCount > 0)
            setCount(availableCount)
            executePendingBindings()
        }
        clusterBinding.renderUpdate(markerUpdate)
    }
    
    /**
     * Counterpart of bindMarkerIcon for an existing marker, so updated and newly created single
     * markers look the same for the same count.
     */
    private fun bindMarkerUpdate(count: Int, markerUpdate: Marker) {
        markerBinding.apply {
            setVisible(count > 0)
            setTitle(count.toString())
            executePendingBindings()
        }
        markerBinding.renderUpdate(markerUpdate)
    }
    
    /**
     * UNSPECIFIED specs let the root take its own preferred size; without measure and layout the
     * detached view would have no size to draw at.
     */
    private fun ViewDataBinding.renderUpdate(update: Marker) {
        with(root) {
            measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The bounds set here and the bitmap size below come from the same measured values, so
            // the whole view fits the bitmap.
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
     * Same measure, layout and draw steps as renderUpdate; the only difference is that the bitmap
     * is stored in MarkerOptions for a marker not yet created.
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
     * Reading either getter resolves its lazy, so the first icon drawn triggers the inflation.
     */
    private val markerBinding get() = markerBindingLazy.value
    private val clusterBinding get() = clusterBindingLazy.value
    
    override fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {
        // Sums the stations' available vehicles, so 2, 3 and 4 give 9. That number is the label
        // text and also decides the selected state. The Int sum is not checked for overflow.
        val availableCount = cluster.items.sumOf { it.station.countAvailableVehicles }
        bindClusterIcon(availableCount, markerOptions)
        markerOptions.title(availableCount.toString())
    }
    
    /**
     * Repeats the sum from onBeforeClusterRendered, so a redrawn cluster shows the same number and
     * title as a newly created one.
     */
    override fun onClusterUpdated(cluster: Cluster<T>, marker: Marker) {
        val availableCount = cluster.items.sumOf { it.station.countAvailableVehicles }
        bindClusterUpdate(availableCount, marker)
        marker.setTitle(availableCount.toString())
    }
    
    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // Equality counts, so a size equal to minClusterSize returns true.
        return cluster.size >= minClusterSize
    }
    
    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // super.onBeforeClusterItemRendered runs first, so the icon set below is applied after it.
        super.onBeforeClusterItemRendered(item, markerOptions)
        // A single item shows its own station's count rather than a sum.
        bindMarkerIcon(item.station.countAvailableVehicles, markerOptions)
    }
    
    override fun onClusterItemUpdated(item: T, marker: Marker) {
        // Unlike onBeforeClusterItemRendered, this does not call super.
        bindMarkerUpdate(item.station.countAvailableVehicles, marker)
    }
    
}
