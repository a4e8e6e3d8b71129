package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.ClusterMarkerBinding
import app.binding.MarkerBinding

/**
 * Draws clusters and single items from two views that are inflated once, then redrawn into a fresh
 * bitmap for every marker.
 */
class CountClusterRenderer<T : StationClusterItem>(
    private val context: Context?,
    private val googleMap: b3.c_2,
    clusterManager: g5.c_2<T>,
) : i5.f_2<T>(context, googleMap, clusterManager) {
    
    /**
     * Inflated lazily on first use with no parent, then shared by every marker this renderer
     * draws, so each bind overwrites the last marker's state.
     */
    private val markerBindingLazy: Lazy<MarkerBinding> =
        lazy { MarkerBinding.inflate(LayoutInflater.from(context), null, false) }
    
    private val clusterBindingLazy: Lazy<ClusterMarkerBinding> =
        lazy { ClusterMarkerBinding.inflate(LayoutInflater.from(context), null, false) }
    
    /**
     * executePendingBindings must run before rendering, or the bitmap shows the values bound for
     * the previous marker.
     */
    private fun bindClusterIcon(availableCount: Int, markerOptions: d3.f_2) {
        clusterBinding.apply {
            isSelected = availableCount > 0
            count = availableCount
            executePendingBindings()
        }
        clusterBinding.renderIcon(markerOptions)
    }
    
    private fun bindMarkerIcon(count: Int, markerOptions: d3.f_2) {
        markerBinding.apply {
            // Zero or negative hides the view, but the title text is still set.
            isVisible = count > 0
            title = count.toString()
            executePendingBindings()
        }
        markerBinding.renderIcon(markerOptions)
    }
    
    private fun bindClusterUpdate(availableCount: Int, markerUpdate: d3.e_2) {
        clusterBinding.apply {
            isSelected = availableCount > 0
            count = availableCount
            executePendingBindings()
        }
        clusterBinding.renderUpdate(markerUpdate)
    }
    
    private fun bindMarkerUpdate(count: Int, markerUpdate: d3.e_2) {
        markerBinding.apply {
            isVisible = count > 0
            title = count.toString()
            executePendingBindings()
        }
        markerBinding.renderUpdate(markerUpdate)
    }
    
    private fun ViewDataBinding.renderUpdate(update: d3.e_2) {
        with(root) {
            // Unspecified specs let the root size itself to its content, and layout must follow
            // before draw. Bitmap.createBitmap throws if either measured size is zero.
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
        update.f((d3.c_2.a(bitmap)))
    }
    
    private fun ViewDataBinding.renderIcon(markerOptions: d3.f_2) {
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
        markerOptions.k(d3.c_2.a(bitmap))
    }
    
    private val markerBinding get() = markerBindingLazy.value
    private val clusterBinding get() = clusterBindingLazy.value
    
    override fun V(cluster: g5.a_2<T>, markerOptions: d3.f_2) {
        // Sums station.id over every item, so ids 2, 3 and 4 give 9. That number is the label text
        // and also decides isSelected. The Int sum is not checked for overflow.
        val availableCount = cluster.a().sumOf { it.station.id }
        bindClusterIcon(availableCount, markerOptions)
        markerOptions.q(availableCount.toString())
    }
    
    override fun Z(cluster: g5.a_2<T>, marker: d3.e_2) {
        val availableCount = cluster.a().sumOf { it.station.id }
        bindClusterUpdate(availableCount, marker)
        marker.i(availableCount.toString())
    }
    
    override fun d0(cluster: g5.a_2<T>): Boolean {
        // Equality counts, so a b() equal to M() returns true.
        return cluster.b() >= M()
    }
    
    override fun U(item: T, markerOptions: d3.f_2) {
        // super.U runs first, so the icon set below is applied after it.
        super.U(item, markerOptions)
        bindMarkerIcon(item.station.id, markerOptions)
    }
    
    override fun X(item: T, marker: d3.e_2) {
        // Unlike U, this does not call super.
        bindMarkerUpdate(item.station.id, marker)
    }
    
}
