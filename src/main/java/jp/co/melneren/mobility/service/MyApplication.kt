package jp.co.melneren.mobility.service

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.di.AppModules
import io.realm.Realm
import jp.co.melneren.skbsdk.BleStateHolder

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {

    class AppDestroyService : Service() {

        override fun onBind(intent: Intent?): IBinder? {
            td.a_2.a("onBind $intent")
            return null
        }

        override fun onDestroy() {
            td.a_2.a("onDestroy")
            super.onDestroy()
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            // The system does not restart this service on its own if its process is killed.
            return START_NOT_STICKY
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * Unregisters on the first activity destroyed, so later activities no longer reach any of
     * these callbacks.
     */
    override fun onActivityDestroyed(activity: Activity) {
        td.a_2.a("onActivityDestroyed $activity")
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
        r6.a_2.a(this)
        Realm.init(this)
        BleStateHolder.initialize(this)

        xc.a_2.a {
            pc.a_2.a(this, this@MyApplication)
            d(AppModules.getModule())
        }

        td.a_2.a("timber initialized.")

        // アプリ解放の検知
        try {
            registerActivityLifecycleCallbacks(this)
            val intent = Intent(this, AppDestroyService::class.java)
            startService(intent)
        } catch (e: Throwable) {
            td.a_2.e(e)
        }
    }
}
