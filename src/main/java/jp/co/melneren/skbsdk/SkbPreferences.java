/*
 * Reads and writes the SDK's settings in one private SharedPreferences file, each value under its
 * own key with a fixed default. Strings return null when never stored, while ints and the boolean
 * return their default. Every setter opens its own editor and applies at once, so values saved one
 * after another are written one by one, not as a batch.
 */
package jp.co.melneren.skbsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings: the wrapped database key, the three notification icons and the
 * values of SkbConfig. The defaults pass saveConfig's checks.
 */
class SkbPreferences {
    /**
     * Every accessor goes through this one file name; MODE_PRIVATE keeps the file to the app's own
     * user id.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jp.co.melneren.skbsdk", Context.MODE_PRIVATE);
    }

    /**
     * A key never written yields defaultValue; a key stored as another type makes getInt throw
     * ClassCastException.
     */
    private static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * apply changes the in-memory copy at once and writes to disk in the background, so a
     * following get already sees the new value.
     */
    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The null default lets callers tell a never-stored key from any stored string.
     */
    private static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The three string keys are stored separately; nothing here ties them together or checks their
     * format.
     */
    static String getEncryptedKey(Context context) {
        return getString(context, "encryptedKey");
    }

    static void setEncryptedKey(Context context, String value) {
        putString(context, "encryptedKey", value);
    }

    static String getWrappedKey(Context context) {
        return getString(context, "wrappedKey");
    }

    static void setWrappedKey(Context context, String value) {
        putString(context, "wrappedKey", value);
    }

    static String getWrapKey(Context context) {
        return getString(context, "wrapKey");
    }

    static void setWrapKey(Context context, String value) {
        putString(context, "wrapKey", value);
    }

    /** Icon of the foreground-service notification; 0 when none is set. */
    static int getIconResId(Context context) {
        // Reads "thirdValue", the same key setThirdValue writes, even though the method names
        // differ.
        return getInt(context, "thirdValue", 0);
    }

    /** Icon of the getting-off notification; 0 when none is set. */
    static int getFirstValue(Context context) {
        // GettingOffNotifier.showNotification passes this value on to show, which swaps a 0 for
        // the bundled skb_logo.
        return getInt(context, "firstValue", 0);
    }

    static void setFirstValue(Context context, int value) {
        putInt(context, "firstValue", value);
    }

    /** Icon of the low-battery notification; 0 when none is set. */
    static int getSecondValue(Context context) {
        // LowBatteryNotifier.showNotification reads this value, and a 0 is handled the same way as
        // for getFirstValue.
        return getInt(context, "secondValue", 0);
    }

    static void setSecondValue(Context context, int value) {
        putInt(context, "secondValue", value);
    }

    static void setThirdValue(Context context, int value) {
        putInt(context, "thirdValue", value);
    }

    /**
     * Defaults to true, so RSSI notifying stays on until it is set false.
     */
    static boolean isRssiNotifyEnabled(Context context) {
        return prefs(context).getBoolean("rssiNotifyEnabled", true);
    }

    static void setRssiNotifyEnabled(Context context, boolean value) {
        prefs(context).edit().putBoolean("rssiNotifyEnabled", value).apply();
    }

    /**
     * 30000 ms, 30 seconds, when never set.
     */
    static int getScanDurationMs(Context context) {
        return getInt(context, "scanDurationMs", 30000);
    }

    static void setScanDurationMs(Context context, int value) {
        putInt(context, "scanDurationMs", value);
    }

    /**
     * Counted in seconds, unlike the millisecond values, with a default of 40.
     */
    static int getRssiClearDelaySec(Context context) {
        return getInt(context, "rssiClearDelaySec", 40);
    }

    static void setRssiClearDelaySec(Context context, int value) {
        putInt(context, "rssiClearDelaySec", value);
    }

    /**
     * The RSSI defaults run -60 near-enter, -70 near-exit, -80 range, -85 in-range and -90
     * warning. Near-enter sits 10 above near-exit, so a reading of -65 is past the exit value but
     * short of the enter one.
     */
    static int getRssiInRangeThreshold(Context context) {
        return getInt(context, "rssiInRangeThreshold", -85);
    }

    static void setRssiInRangeThreshold(Context context, int value) {
        putInt(context, "rssiInRangeThreshold", value);
    }

    static int getRssiNearEnterThreshold(Context context) {
        return getInt(context, "rssiNearEnterThreshold", -60);
    }

    static void setRssiNearEnterThreshold(Context context, int value) {
        putInt(context, "rssiNearEnterThreshold", value);
    }

    static int getRssiNearExitThreshold(Context context) {
        return getInt(context, "rssiNearExitThreshold", -70);
    }

    static void setRssiNearExitThreshold(Context context, int value) {
        putInt(context, "rssiNearExitThreshold", value);
    }

    static int getRssiRangeThreshold(Context context) {
        return getInt(context, "rssiRangeThreshold", -80);
    }

    static void setRssiRangeThreshold(Context context, int value) {
        putInt(context, "rssiRangeThreshold", value);
    }

    static int getRssiWarningThreshold(Context context) {
        return getInt(context, "rssiWarningThreshold", -90);
    }

    static void setRssiWarningThreshold(Context context, int value) {
        putInt(context, "rssiWarningThreshold", value);
    }

    /**
     * Sample count and window size both default to 3.
     */
    static int getRssiSampleCount(Context context) {
        return getInt(context, "rssiSampleCount", 3);
    }

    static void setRssiSampleCount(Context context, int value) {
        putInt(context, "rssiSampleCount", value);
    }

    static int getRssiWindowSize(Context context) {
        return getInt(context, "rssiWindowSize", 3);
    }

    static void setRssiWindowSize(Context context, int value) {
        putInt(context, "rssiWindowSize", value);
    }

    /**
     * 1000 ms, one second, by default.
     */
    static int getScanDelayMs(Context context) {
        return getInt(context, "scanDelayMs", 1000);
    }

    static void setScanDelayMs(Context context, int value) {
        putInt(context, "scanDelayMs", value);
    }

    /**
     * 20 when never set.
     */
    static int getRetryCount(Context context) {
        return getInt(context, "retryCount", 20);
    }

    static void setRetryCount(Context context, int value) {
        putInt(context, "retryCount", value);
    }

    /**
     * 60000 ms, one minute, by default.
     */
    static int getKeyRangeTimeoutMs(Context context) {
        return getInt(context, "keyRangeTimeoutMs", 60000);
    }

    static void setKeyRangeTimeoutMs(Context context, int value) {
        putInt(context, "keyRangeTimeoutMs", value);
    }

    /**
     * 30 by default, read as a percentage.
     */
    static int getMinVolumePercent(Context context) {
        return getInt(context, "minVolumePercent", 30);
    }

    static void setMinVolumePercent(Context context, int value) {
        putInt(context, "minVolumePercent", value);
    }

    /**
     * Defaults to 0, as retryLimit does, while retryLimitB defaults to 1.
     */
    static int getLockTimeoutMs(Context context) {
        return getInt(context, "lockTimeoutMs", 0);
    }

    static void setLockTimeoutMs(Context context, int value) {
        putInt(context, "lockTimeoutMs", value);
    }

    /**
     * 40 ms by default.
     */
    static int getSendIntervalMs(Context context) {
        return getInt(context, "sendIntervalMs", 40);
    }

    static void setSendIntervalMs(Context context, int value) {
        putInt(context, "sendIntervalMs", value);
    }

    static int getRetryLimit(Context context) {
        return getInt(context, "retryLimit", 0);
    }

    static void setRetryLimit(Context context, int value) {
        putInt(context, "retryLimit", value);
    }

    static int getRetryLimitB(Context context) {
        return getInt(context, "retryLimitB", 1);
    }

    static void setRetryLimitB(Context context, int value) {
        putInt(context, "retryLimitB", value);
    }
}
