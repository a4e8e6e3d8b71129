/*
 * A fragment with no view of its own that asks only for the permissions not yet granted and
 * reports the outcome to a listener. getOrAdd finds it by tag in a fragment's child manager, or
 * adds and commits it at once. The caller then invokes requestMissingPermissions. The listener
 * receives either an immediate empty result or the split of granted and denied permissions from
 * onRequestPermissionsResult. The listener is chosen in onAttach: first the parent fragment, then
 * the host context, otherwise none. A trace object is also held for instrumentation.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.logging.Logger
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class PermissionFragment : Fragment(), TraceFieldInterface {
    private var listener: PermissionResultListener? = null
    private var trace: Trace? = null
    
    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }
    
    fun requestMissingPermissions(permissions: Array<String>) {
        Logger.log("requestPermissions start $permissions")
        context?.let { _that ->
            
            val needToRequest = ArrayList<String>()
            
            // A check result other than 0 (PERMISSION_GRANTED) means the permission is missing.
            // For example, with camera granted and location not, only location is requested.
            permissions.filter { ContextCompat.checkSelfPermission(_that, it) != 0 }.forEach { needToRequest.add(it) }
            
            if (needToRequest.isNotEmpty()) {
                // Request code 1 is the only code onRequestPermissionsResult acts on.
                requestPermissions(needToRequest.toTypedArray(), 1)
                Logger.log("requestPermissions requested")
                // Returning here skips the immediate empty result, because the real result arrives
                // later through the callback.
                return
            }
        }
        // Without a context or with nothing left to request, report an empty result
        PermissionResult().let { r ->
            listener?.onPermissionResult(r, permissions, IntArray(0))
        }
        Logger.log("requestPermissions end $permissions")
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.log("onAttach")
        // The listener is only known after attach. Before that, there is no context either, so a
        // request reports to a null listener and nothing happens.
        listener = if (parentFragment is PermissionResultListener) {
            parentFragment as PermissionResultListener
        } else if (context is PermissionResultListener) context else null
    }
    
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.log("onRequestPermissionsResult $requestCode $permissions $grantResults")
        
        if (requestCode != 1) return
        
        val results = ArrayList<String>()
        val deniedList = ArrayList<String>()
        
        // zip stops at the shorter of the two arrays. Each granted entry goes to results and every
        // other entry goes to deniedList, so two names with results GRANTED and DENIED split one
        // each.
        permissions.zip(grantResults.asList()).forEach { result ->
            if (result.second == PackageManager.PERMISSION_GRANTED) results.add(result.first)
            else deniedList.add(result.first)
        }
        
        PermissionResult(results, deniedList).let { r ->
            listener?.onPermissionResult(r, permissions, grantResults)
        }
    }
    
    override fun onStart() {
        super.onStart()
    }
    
    override fun onStop() {
        super.onStop()
    }
    
    
    interface PermissionResultListener {
        fun onPermissionResult(permissionResult: PermissionResult, permissions: Array<String>, grantResults: IntArray)
    }
    
    companion object {
        @JvmStatic
        fun <T> getOrAdd(t: T): PermissionFragment where T : Fragment, T : PermissionResultListener {
            val childFragmentManager = t.childFragmentManager
            
            // Looking up this fixed tag first means repeated calls reuse one fragment instead of
            // adding duplicates.
            return (childFragmentManager.findFragmentByTag("jp.co.melneren.mobility.service.permission.PermissionFragment") as? PermissionFragment).let {
                if (it != null) {
                    Logger.log("PermissionFragment found.")
                    it
                }
                else {
                    Logger.log("PermissionFragment not found.")
                    
                    // commitNow runs the transaction synchronously, so the new fragment is already
                    // attached when it is returned.
                    PermissionFragment().also { tmp ->
                        childFragmentManager.beginTransaction().add(tmp, "jp.co.melneren.mobility.service.permission.PermissionFragment")
                            .commitNow()
                    }
                }
            }
        }
    }
}
