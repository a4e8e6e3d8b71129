/*
 * Runs as a view-less child fragment that checks whether the device's location settings satisfy an
 * injected LocationSettingsRequest and reports the answer through a ResultListener. A host
 * fragment that implements ResultListener calls attach to add or reuse the checker, and onAttach
 * takes that parent fragment, or else the context, as the listener. checkLocation then asks the
 * Play services settings client. Success reports true. A resolvable failure opens the system
 * settings dialog through resolutionLauncher, whose result is reported later. Any other failure
 * reports false.
 */
package app.location

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import org.koin.android.ext.android.inject
import app.logging.Logger

class LocationServiceChecker : Fragment() {

    /** リスナー */
    private var listener: ResultListener? = null
    /**
     * Each call leads to one report by one of three routes: true on success, false on an
     * unresolved failure, or the dialog result from resolutionLauncher once the dialog closes.
     */
    fun checkLocation() {
        val id = System.identityHashCode(this)
        Logger.d("checkLocation $this $id")
        // The provider flags are only logged here and play no part in the reported result.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        locationManager?.apply {
            Logger.d(String.format("GPS_PROVIDER %b", isProviderEnabled(LocationManager.GPS_PROVIDER)))
            Logger.d(String.format("NETWORK_PROVIDER %b", isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
        }
        val ctx = context
        Logger.d("context $ctx")
        if (ctx != null) {
            val checkLocationSetting = LocationServices.getSettingsClient(ctx).checkLocationSettings(settingsClient)
            checkLocationSetting
                .addOnSuccessListener {
                    Logger.d("onSuccess")
                    listener?.onResult(true)
                }.addOnFailureListener { exception ->
                    Logger.w(exception, "onFailure")
                    // This is set only once the dialog has been launched, so the listener is not
                    // also told false while the dialog is pending.
                    var resolved = false
                    (exception as? com.google.android.gms.common.api.ApiException)?.statusCode?.let { statusCode ->
                        if (SETTINGS_REQUIRED == statusCode) {
                            (exception as? com.google.android.gms.common.api.ResolvableApiException)?.let {
                                try {
                                    // A null resolution leaves resolved false, so the code falls
                                    // through to a false report.
                                    val intent = it.resolution?.intentSender
                                    if (intent != null) {
                                        val request = IntentSenderRequest.Builder(intent).build()
                                        resolutionLauncher.launch(request)
                                        resolved = true
                                    }
                                } catch (e: IntentSender.SendIntentException) {
                                    Logger.e(e)
                                }
                            }
                        }
                    }
                    // For example, an ApiException with any status other than SETTINGS_REQUIRED,
                    // or an exception that is not an ApiException, is reported as false.
                    if (!resolved) listener?.onResult(false)
                }.addOnCompleteListener {
                    Logger.d("onComplete")
                }
        } else {
            Logger.d("context is null")
            // Without a context the check is skipped and the answer is true.
            listener?.onResult(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d("onAttach $this $context")

        // The parent fragment takes precedence, so a host fragment given to attach wins over its
        // activity.
        listener = parentFragment as? ResultListener
        if (listener == null) {
            listener = context as? ResultListener
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d("onViewCreated $this")
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            fusedClient = LocationServices.getFusedLocationProviderClient(it)
        }

    }

    /** 結果通知用リスナーインターフェース */
    interface ResultListener {
        /**
         * 位置情報サービスの有効／無効結果を報告
         * @param grant true 有効, false 無効
         */
        fun onResult(grant: Boolean)
    }

    companion object {

        /** 位置情報設定の解決が必要な場合のステータスコード */
        private const val SETTINGS_REQUIRED = 6

        /**
         * Looks up the checker by a fixed tag in the host's child manager, so repeated calls
         * return the same instance instead of stacking copies. commitNow adds it synchronously, so
         * onAttach has already set the listener before checkLocation can be called on the result.
         */
        fun <T> attach(fragment: T): LocationServiceChecker where T : Fragment, T : ResultListener {
            Logger.d("attach")
            val childFragmentManager = fragment.childFragmentManager

            val tag = "jp.co.melneren.mobility.service.location.LocationServiceChecker"
            var locationServiceChecker = childFragmentManager.findFragmentByTag(tag) as? LocationServiceChecker

            if (locationServiceChecker != null) {
                Logger.d("LocationServiceChecker found.")
            } else {
                Logger.d("LocationServiceChecker not found.")

                locationServiceChecker = LocationServiceChecker()

                childFragmentManager.beginTransaction().add(locationServiceChecker, tag).commitNow()
            }
            return locationServiceChecker
        }
    }


    /** 位置情報サービス設定状態取得オブジェクト取得 */
    private val settingsClient by inject<LocationSettingsRequest>()

    /** 位置情報サービスクライアント */
    private var fusedClient: FusedLocationProviderClient? = null

    /**
     * The launcher is registered while the fragment is constructed, which the Activity Result API
     * requires before the fragment is created. RESULT_OK maps to true, and a cancelled dialog maps
     * to false.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            Logger.d("StartIntentSenderForResult $result")
            listener?.onResult(RESULT_OK == result.resultCode)
        }

}
