/*
 * Sets up a GoogleMap once the SDK delivers it, then relays its camera events and draws station
 * markers. onMapReady sets the gesture and UI flags, stores the map, registers this object for
 * move-start and idle events and then calls onReady. Each later camera event is logged and passed
 * on to MapCallback. showStationMarker needs the stored map, so it should run only after onReady.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.databinding.ViewDataBinding

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import com.google.android.gms.maps.model.LatLng

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig

import app.binding.MarkerStationBinding

import timber.log.Timber

class MapController(
    private val callBack: MapCallback,
    private val mapConfig: ResponseApplicationConfig.AppConfig.Map,
    private val context: Context,
) : OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {
    interface MapCallback {
        fun onReady()
        fun onIdle()
        fun onMoveStarted()
    }

    /**
     * Assigned only in onMapReady; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Draws a view that is not attached to a window into a bitmap. Measuring with UNSPECIFIED lets
     * the view take its natural content size, and layout gives it those bounds so that draw has an
     * area to paint.
     */
    private fun addMarkerFromView(binding: ViewDataBinding, markerOptions: MarkerOptions) {
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED,
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED,
            ),
        )
        binding.root.layout(
            0,
            0,
            binding.root.measuredWidth,
            binding.root.measuredHeight,
        )

        // If the view measures to zero width or height, createBitmap throws. showStationMarker
        // catches that, so no marker appears.
        val bitmap = Bitmap.createBitmap(
            binding.root.measuredWidth,
            binding.root.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )

        val canvas = Canvas(bitmap)
        binding.root.draw(canvas)

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        googleMap.addMarker(markerOptions)
    }

    override fun onMapReady(mMap: GoogleMap) {
        Timber.d("onMapReady")

        mMap.uiSettings.isRotateGesturesEnabled = true
        mMap.uiSettings.isCompassEnabled = false
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.uiSettings.isTiltGesturesEnabled = true
        mMap.uiSettings.isZoomGesturesEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = false
        mMap.uiSettings.isScrollGesturesEnabled = true

        googleMap = mMap

        mMap.setOnCameraMoveStartedListener(this)
        mMap.setOnCameraIdleListener(this)

        callBack.onReady()
    }

    /**
     * The reason code is ignored, so user gestures and programmatic moves both reach
     * onMoveStarted.
     */
    override fun onCameraMoveStarted(reason: Int) {
        Timber.d("onCameraMoveStarted")

        callBack.onMoveStarted()
    }

    override fun onCameraIdle() {
        Timber.d("onCameraIdle")

        callBack.onIdle()
    }

    fun showStationMarker(binding: MarkerStationBinding, latLng: LatLng) {
        try {
            // Zoom falls back to 14 when stationScale is null; for example, null gives
            // newLatLngZoom(latLng, 14f).
            val cameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, mapConfig.stationScale ?: 14f)

            googleMap.moveCamera(cameraPosition)

            val markerOptions = MarkerOptions().position(latLng)

            addMarkerFromView(binding, markerOptions)
        } catch (error: Throwable) {
            Timber.e(error)
        }
    }
}
