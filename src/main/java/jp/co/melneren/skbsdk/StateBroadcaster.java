/*
 * Builds one intent per event and fills its extras from the arguments. send then limits delivery
 * to the app's own package before broadcasting.
 */
package jp.co.melneren.skbsdk;

import android.content.Context;
import android.content.Intent;

/**
 * Reports the shared-key link to the app as broadcasts limited to the app's own package. Each
 * action is "jp.co.melneren.skbsdk.action." plus the event name; values travel as extras.
 */
class StateBroadcaster {
    /**
     * Receivers must match the full action, e.g. "jp.co.melneren.skbsdk.action.RSSI".
     */
    static final String ACTION_PREFIX = "jp.co.melneren.skbsdk.action.";

    /**
     * setPackage returns the same intent, so the package limit and the broadcast happen in one
     * call.
     */
    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    /**
     * A null errorCode still adds an "errorCode" extra that holds a null string; otherwise the
     * extra carries errorCode's toString text.
     */
    static void sendConnectionStateChange(Context context, ConnectionState state, ErrorCode errorCode) {
        send(context, new Intent(ACTION_PREFIX + "CONNECTION_STATE_CHANGE")
                .putExtra("state", state.getLabel())
                .putExtra("errorCode", errorCode == null ? null : errorCode.toString()));
    }

    /**
     * Both values travel as int extras: the latest reading and an average.
     */
    static void sendRssi(Context context, int rssi, int average) {
        send(context, new Intent(ACTION_PREFIX + "RSSI").putExtra("rssi", rssi).putExtra("average", average));
    }

    static void sendSharedKeyBatteryLow(Context context) {
        send(context, new Intent(ACTION_PREFIX + "SHARED_KEY_BATTERY_LOW"));
    }

    static void sendSharedKeyOperation(Context context, PermissionState operation) {
        send(context, new Intent(ACTION_PREFIX + "SHARED_KEY_OPERATION").putExtra("operation", operation.getValue()));
    }

    static void sendSharedKeySearch(Context context, boolean found) {
        send(context, new Intent(ACTION_PREFIX + "SHARED_KEY_SEARCH").putExtra("found", found));
    }

    static void sendSharedKeyStateChange(Context context, EnableState state, ErrorCode errorCode) {
        send(context, new Intent(ACTION_PREFIX + "SHARED_KEY_STATE_CHANGE")
                .putExtra("state", state.getLabel())
                .putExtra("errorCode", errorCode == null ? null : errorCode.toString()));
    }
}
