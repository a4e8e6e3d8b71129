package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.databinding.ViewDataBinding

import b3.b_2
import b3.c_2
import b3.e_2

import com.google.android.gms.maps.model.LatLng

import d3.f_2

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig

import app.binding.MarkerStationBinding

import timber.log.Timber

class MapController(
    private val callBack: MapCallback,
    private val mapConfig: ResponseApplicationConfig.AppConfig.Map,
    private val context: Context,
) : e_2, c_2.b_2, c_2.c_3 {
    interface MapCallback {
        fun onReady()
        fun onIdle()
        fun onMoveStarted()
    }

    private lateinit var googleMap: c_2

    /**
     * Draws the view offscreen and uses the bitmap as the marker icon. Measure and layout must run
     * before draw; without them the measured size is zero and createBitmap throws.
     */
    private fun addMarkerFromView(binding: ViewDataBinding, markerOptions: f_2) {
        // UNSPECIFIED lets the view take its natural content size.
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

        val bitmap = Bitmap.createBitmap(
            binding.root.measuredWidth,
            binding.root.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )

        val canvas = Canvas(bitmap)
        binding.root.draw(canvas)

        markerOptions.k(d3.c_2.a(bitmap))
        googleMap.a(markerOptions)
    }

    /**
     * googleMap is stored before onReady, so the callback can already place markers.
     */
    override fun a(mMap: c_2) {
        Timber.d("onMapReady")

        mMap.g().d(true)
        mMap.g().a(false)
        mMap.g().b(false)
        mMap.g().f(true)
        mMap.g().g(true)
        mMap.g().c(false)
        mMap.g().e(true)

        // Until this runs, googleMap is uninitialised and showStationMarker fails. The catch below
        // only logs the failure.
        googleMap = mMap

        callBack.onReady()
    }

    override fun b(reason: Int) {
        Timber.d("onCameraMoveStarted")

        callBack.onMoveStarted()
    }

    override fun c() {
        Timber.d("onCameraIdle")

        callBack.onIdle()
    }

    fun showStationMarker(binding: MarkerStationBinding, latLng: LatLng) {
        try {
            // Falls back to zoom 14 when the config gives no station scale.
            val cameraPosition = b_2.c(latLng, mapConfig.stationScale ?: 14f)

            googleMap.h(cameraPosition)

            val markerOptions = f_2().o(latLng)

            addMarkerFromView(binding, markerOptions)
        } catch (error: Throwable) {
            Timber.e(error)
        }
    }
}
