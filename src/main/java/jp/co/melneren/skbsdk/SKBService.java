/*
 * Android service that turns itself into a foreground service with an ongoing notification when
 * started with the auth-completed action, and stops itself when started with the disconnected
 * action. Each start command hands its Intent to handleAction, which reads the "key_action" extra
 * and switches on it. The notification is posted on the "jp.co.melneren.skbsdk.service" channel.
 * The static hasUsableNotificationChannel reports whether that channel's importance still lets it
 * be shown.
 */
package jp.co.melneren.skbsdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

public class SKBService extends Service {


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleAction(intent);
        // START_STICKY lets the system recreate the service after it is killed, and such a restart
        // delivers a null Intent.
        return Service.START_STICKY;
    }

    private void handleAction(Intent intent) {
        // Covers the null Intent of a sticky restart, which carries no action to handle.
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra("key_action");

        // Action strings other than the two cases below fall through and do nothing.
        switch (action) {
            case "jp.co.melneren.skbsdk.action.AUTH_COMPLETED":
                // The channel must exist before startForeground posts a notification on it.
                createNotificationChannel(this);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                        "jp.co.melneren.skbsdk.service");
                // An icon id of 0 means none is configured, so the code falls back to a drawable
                // named skb_logo in the host app's package.
                int iconId = SkbPreferences.getIconResId(this);
                if (iconId == 0) {
                    iconId = getResources().getIdentifier("skb_logo", "drawable", getPackageName());
                }
                // getIdentifier returns 0 when no such drawable exists, in which case no small
                // icon is set.
                if (iconId != 0) {
                    builder.setSmallIcon(iconId);
                }

                String title = getString(getResources().getIdentifier("text_connecting_skb", "string", getPackageName()));
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(title);
                builder.setStyle(bigTextStyle);
                builder.setOngoing(true);
                builder.setAutoCancel(true);

                // Id 1001 identifies the foreground notification.
                startForeground(1001, builder.build());
                break;
            case "jp.co.melneren.skbsdk.action.DISCONNECTED":
                stopSelf();
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The result is true when there is no NotificationManager or the channel has not been created
     * yet, since createNotificationChannel will later create it at default importance.
     */
    static boolean hasUsableNotificationChannel(Context context) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) {
            NotificationChannel channel = nm.getNotificationChannel("jp.co.melneren.skbsdk.service");
            if (channel != null) {
                switch (channel.getImportance()) {
                    case NotificationManager.IMPORTANCE_LOW:
                    case NotificationManager.IMPORTANCE_DEFAULT:
                    case NotificationManager.IMPORTANCE_HIGH:
                    case NotificationManager.IMPORTANCE_MAX:
                        return true;
                    // Any other importance, such as IMPORTANCE_NONE after the user turns the
                    // channel off or IMPORTANCE_MIN, counts as unusable.
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    private void createNotificationChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            // Re-creating an existing channel does not override an importance the user has
            // changed, so repeated calls keep user settings.
            NotificationChannel channel = new NotificationChannel("jp.co.melneren.skbsdk.service",
                    "BLE Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Clears the channel sound so the ongoing notification posts silently.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
    }
}
