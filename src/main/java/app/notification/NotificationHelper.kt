/*
 * Posts a high-priority notification on one channel that, when tapped, opens MainActivity with a
 * request code and an internal reservation id as extras. showFromMessagingService only wraps
 * showNotification with log lines. showNotification creates the channel on first use, builds the
 * notification, attaches the launch intent and posts it.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.logging.Logger
import jp.co.melneren.mobility.service.MainActivity
import jp.co.melneren.toyotashare2.R

/**
 * メインチャンネルで通知を表示するヘルパー。
 */
class NotificationHelper(private val context: Context) {

    /**
     * Read once at construction; it is the channel's user-visible name and is also written to the
     * log.
     */
    private val appName: String = context.getString(R.string.notification_channel_name)

    fun showFromMessagingService(
        title: String?,
        description: String?,
        requestCode: Int,
        internalReservationId: Long
    ) {
        Logger.log("noticeFromMessagingService start")
        showNotification(title, description, requestCode, internalReservationId)
        Logger.log("noticeFromMessagingService end")
    }

    @Suppress("MagicNumber")
    private fun showNotification(
        title: String?,
        description: String?,
        requestCode: Int,
        internalReservationId: Long
    ) {
        Logger.log("notice start [$title] [$description] [$requestCode] [$internalReservationId]")
        Logger.log(LOG_PARAM_ID)
        Logger.log("$LOG_PARAM_NAME $appName")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it is missing, so the light and vibration settings here
        // take effect only at creation. Changing these constants later does not update a channel
        // that already exists.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                enableVibration(true)
                vibrationPattern = VIBRATION_PATTERN
                setLightColor(LIGHT_COLOR)
            }
            manager.createNotificationChannel(channel)
        }

        // The light, sound, vibration and priority set on the builder apply on versions without
        // channels; from Android 8 the channel's settings govern.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(description)
            .setLights(LIGHT_COLOR, LED_ON_MS, LED_OFF_MS)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_stat_push_icon)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(VIBRATION_PATTERN)
            .setWhen(System.currentTimeMillis())

        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setClassName(context.packageName, MainActivity::class.java.name)
            putExtra("NOTIFY_DATA_KEY_REQUEST_CODE", requestCode)
            putExtra("NOTIFY_DATA_KEY_INTERNAL_RESERVATION_ID", internalReservationId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }
        // Android 12 and later require an explicit mutability flag. All versions replace the
        // extras of a matching PendingIntent.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // requestCode is the PendingIntent request code, so notifications that share a code share
        // one PendingIntent, and UPDATE_CURRENT overwrites its extras with the latest reservation
        // id.
        builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, pendingFlags))

        Logger.log("notice call notify")
        // The id is the current time in milliseconds truncated to Int, so each call normally adds
        // a separate notification instead of replacing the previous one.
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
        Logger.log("notice end")
    }

    companion object {
        private const val CHANNEL_ID = "main_channel"
        private const val LIGHT_COLOR = Color.RED
        /**
         * Android reads this as pause and vibrate pairs: a 500 ms pause followed by 200 ms of
         * vibration, repeated three times.
         */
        private val VIBRATION_PATTERN = longArrayOf(500, 200, 500, 200, 500, 200)

        private const val LED_ON_MS = 3000
        private const val LED_OFF_MS = 3000

        private const val LOG_PARAM_ID = "main_id " + CHANNEL_ID
        private const val LOG_PARAM_NAME = "main_name"
    }
}
