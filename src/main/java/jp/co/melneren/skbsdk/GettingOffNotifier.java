package jp.co.melneren.skbsdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification shown when the user walks away from an unlocked vehicle. Enabled when a session
 * authenticates; shown at most once until enabled again. Also holds the channel helpers that
 * LowBatteryNotifier shares.
 */
class GettingOffNotifier {
    private static final String CHANNEL_ID = "jp.co.melneren.skbsdk.getting_off";
    private static volatile boolean enabled;

    static void setEnabled(boolean value) {
        enabled = value;
    }

    static boolean isEnabled() {
        return enabled;
    }

    static boolean isChannelAllowed(Context context) {
        return isChannelAllowed(context, CHANNEL_ID);
    }

    static void showNotification(Context context) {
        if (!enabled) {
            return;
        }
        show(context, CHANNEL_ID, "Getting off", SkbPreferences.getFirstValue(context),
                "The vehicle is still unlocked.", 1002);
        enabled = false;
    }

    /**
     * Same rule as SKBService: a missing manager or channel counts as allowed, an existing channel
     * must have an importance from LOW to MAX.
     */
    static boolean isChannelAllowed(Context context, String channelId) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = nm == null ? null : nm.getNotificationChannel(channelId);
        return channel == null || channel.getImportance() >= NotificationManager.IMPORTANCE_LOW;
    }

    /**
     * Creates the channel and posts the notification; the bundled skb_logo is the icon when none
     * was set with setNotificationIcon.
     */
    static void show(Context context, String channelId, String title, int iconId, String text, int id) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) {
            return;
        }
        nm.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT));
        if (iconId == 0) {
            iconId = context.getResources().getIdentifier("skb_logo", "drawable", context.getPackageName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (iconId != 0) {
            builder.setSmallIcon(iconId);
        }
        nm.notify(id, builder.build());
    }
}
