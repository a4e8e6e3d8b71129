package jp.co.melneren.skbsdk;

import android.content.Context;

/**
 * Notification shown when the key box reports a low battery. Shown once, then disabled until a
 * new session is ready.
 */
class LowBatteryNotifier {
    private static final String CHANNEL_ID = "jp.co.melneren.skbsdk.low_battery";
    private static volatile boolean enabled = true;

    static void setEnabled(boolean value) {
        enabled = value;
    }

    static boolean isEnabled() {
        return enabled;
    }

    static boolean isChannelAllowed(Context context) {
        return GettingOffNotifier.isChannelAllowed(context, CHANNEL_ID);
    }

    static void showNotification(Context context) {
        GettingOffNotifier.show(context, CHANNEL_ID, "Key box battery", SkbPreferences.getSecondValue(context),
                "The key box battery is low.", 1003);
    }
}
