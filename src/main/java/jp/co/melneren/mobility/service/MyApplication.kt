/*
 * Application entry point that starts ThreeTen, Realm, BLE state and the Koin modules in that
 * order. It then registers itself for activity lifecycle callbacks and starts an unbound service.
 */
package jp.co.melneren.mobility.service

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.di.module
import io.realm.Realm
import jp.co.melneren.skbsdk.BleStateHolder
import com.jakewharton.threetenabp.AndroidThreeTen
import timber.log.Timber
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Never binds and returns START_NOT_STICKY, so the system does not recreate it after killing
     * it.
     */
    class AppDestroyService : Service() {

        override fun onBind(intent: Intent?): IBinder? {
            Timber.d("onBind $intent")
            return null
        }

        override fun onDestroy() {
            Timber.d("onDestroy")
            super.onDestroy()
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            return START_NOT_STICKY
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("onActivityDestroyed $activity")
        // Unregisters on the first destroyed activity, so only that one is logged.
        this.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        Realm.init(this)
        BleStateHolder.initialize(this)

        // Koin starts after the libraries above are initialized, using this application as its
        // Android context.
        startKoin {
            androidContext(this@MyApplication)
            modules(module)
        }

        Timber.d("timber initialized.")

        // アプリ解放の検知
        try {
            // Any failure to register or to start the service is only logged and does not stop
            // startup.
            registerActivityLifecycleCallbacks(this)
            val intent = Intent(this, AppDestroyService::class.java)
            startService(intent)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
