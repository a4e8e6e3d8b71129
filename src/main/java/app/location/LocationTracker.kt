/*
 * Wraps fused location updates in an RxJava subject, guarded by an atomic Stop/Starting/Running
 * state. start claims the Stop-to-Starting transition, requires fine or coarse permission, and
 * then requests updates on the main looper. The task's success moves the state to Running, while
 * failure or cancellation resets it to Stop. Each callback result is pushed into a serialized
 * BehaviorSubject, so new subscribers get the latest fix replayed. stop removes the callback and
 * resets the state to Stop.
 */
package app.location

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.PermissionChecker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference
import app.logging.Logger
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class LocationTracker(private val context: Context, private val locationRequest: LocationRequest) {
    private enum class LocationState {
        Stop, Starting, Running
    }

    /**
     * Starting covers the window while the update request is pending, so a second start is
     * rejected and stop is still honoured.
     */
    private val state = AtomicReference(LocationState.Stop)

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    // Serialized subject so updates may be emitted from any thread
    private val locationSubject: Subject<Optional<LocationResult>> = BehaviorSubject.create<Optional<LocationResult>>().toSerialized()

    /**
     * The subject itself is exposed, so callers can also emit into it, not only observe.
     */
    val locationUpdates: Subject<Optional<LocationResult>>
        get() = locationSubject

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            Logger.d("onLocationResult ${locationResult}")
            locationSubject.onNext(Optional.of(locationResult))
        }
    }

    fun start() {
        Logger.d("startAsync")
        // When start is called concurrently, only one call wins this compare-and-set. Any call
        // made while Starting or Running returns at once.
        if (!state.compareAndSet(LocationState.Stop, LocationState.Starting)) {
            Logger.d("already started.")
            return
        }
        Logger.d("checkSelfPermission")
        val access = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // Start is refused only when both permissions are denied; either one is enough.
        if (access != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            Logger.d("location permission not granted.")
            state.getAndSet(LocationState.Stop)
            return
        }
        Logger.d("requestLocationUpdates")
        fusedClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        ).addOnSuccessListener {
            Logger.d("addOnSuccessListener")
            // compareAndSet is used so that a stop made while the request was pending, which
            // leaves Stop, is not overwritten back to Running.
            state.compareAndSet(LocationState.Starting, LocationState.Running)
        }.addOnFailureListener {
            Logger.d("addOnFailureListener")
            state.getAndSet(LocationState.Stop)
        }.addOnCanceledListener {
            Logger.d("addOnCanceledListener")
            state.getAndSet(LocationState.Stop)
        }
    }

    fun stop() {
        Logger.i("stop start.")
        // A tracker that is still Starting is treated as active, so its callback is removed as
        // well.
        if (state.get() == LocationState.Stop) {
            Logger.d("already stopped.")
            return
        }
        try {
            fusedClient.removeLocationUpdates(locationCallback)
        } finally {
            state.getAndSet(LocationState.Stop)
        }
        Logger.i("stop end.")
    }
}
