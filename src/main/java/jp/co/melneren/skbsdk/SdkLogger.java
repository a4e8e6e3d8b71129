package jp.co.melneren.skbsdk;

import android.util.Log;

/**
 * The SDK's log output, written to logcat under the tag "skbsdk".
 */
class SdkLogger {
    private static final String TAG = "skbsdk";

    static void logDebug(String message) {
        Log.d(TAG, message);
    }

    static void logInfo(String message) {
        Log.i(TAG, message);
    }

    static void logError(String message) {
        Log.e(TAG, message);
    }

    static void logException(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
