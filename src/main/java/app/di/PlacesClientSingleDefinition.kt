/*
 * Koin definition that initializes the Google Places SDK with an API key taken from the app
 * manifest and returns a new PlacesClient.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlacesClientSingleDefinition : Function2<Scope, ParametersHolder, PlacesClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlacesClient {
        val applicationContext: Context = scope.get<Application>()
        // The Places API key is read from the manifest meta-data.
        val applicationInfo: ApplicationInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later, flags are passed through ApplicationInfoFlags because the
                // int-flag overload is deprecated there.
                applicationContext.getPackageManager().getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                // Older releases only offer the int-flag overload.
                applicationContext.getPackageManager().getApplicationInfo(
                    applicationContext.packageName, PackageManager.GET_META_DATA
                )
            }
        // metaData is filled only because GET_META_DATA was requested, and a missing key yields
        // null.
        val api_key: String? = applicationInfo.metaData.getString("com.google.android.geo.API_KEY")
        // If the key is absent, !! throws NullPointerException and the definition fails;
        // initialize must run before createClient.
        Places.initialize(applicationContext, api_key!!)
        return Places.createClient(applicationContext)
    }
}
