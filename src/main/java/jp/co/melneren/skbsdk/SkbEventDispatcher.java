/*
 * Passes each smart-key event on to the app. Each event handler writes a line tagged "[10013]"
 * through SkbLog, then calls the SkbCallback registered with setListener if one is set. Some
 * handlers also forward the event to SkbEventRecorder or show a system notification. With no
 * listener set, events are still logged, recorded and notified. Low-battery notices are gated by
 * LowBatteryNotifier's enabled flag: onSessionReady turns it on and onBatteryLow turns it off
 * after firing, so one notice shows per onSessionReady.
 */
package jp.co.melneren.skbsdk;

import android.content.Context;

/**
 * スマートキーからのイベントを通知する
 */
class SkbEventDispatcher {

    /**
     * May be null; every handler checks for null before calling it.
     */
    private SkbCallback listener;

    void onBatteryLow(Context context) {
        // While the flag is off, the event is dropped completely: no log line, no callback and no
        // notification.
        if(!LowBatteryNotifier.isEnabled()) return;

        SkbLog.log("[10013]:<ACTION_NOTIFY_BATTERY_LOW>");

        if (listener != null) {
            listener.onBatteryLow();
        }

        LowBatteryNotifier.showNotification(context);
        // Disabled after showing, so repeated low-battery events are ignored until onSessionReady
        // turns the flag on again.
        LowBatteryNotifier.setEnabled(false);
    }

    void onConnectionStateChange(Context context, ConnectionState state, ErrorCode code){
        // A null code leaves out the suffix. Otherwise ErrorCode.toString adds the numeric code,
        // so ERROR_BLE_CONNECT appends ":<1207>".
        SkbLog.log("[10013]:<ACTION_NOTIFY_CONNECTION_STATE_CHANGE>:<" + state.getLabel() + ">" + (code != null ? ":<" + code.toString() + ">" : ""));

        if (listener != null) {
            listener.onConnectionStateChange(state, code);
        }

        // Recorded whether or not a listener is set.
        SkbEventRecorder.sendConnectionState(state);
    }

    void onDisconnecting(Context context){
        SkbLog.log("[10013]:<ACTION_NOTIFY_DISCONNECTING>");

        if (listener != null) {
            listener.onDisconnecting();
        }
    }

    void onEnableEngineStartPermissionState(Context context, boolean isEnableEngineStartPermission){
        SkbLog.log("[10013]:<ACTION_NOTIFY_ENABLE_ENGINE_START_PERMISSION_STATE>:<" + isEnableEngineStartPermission + ">");

        if (listener != null) {
            listener.onEnableEngineStartPermissionState(isEnableEngineStartPermission);
        }

        // Forwarded to the recorder even when there is no listener.
        SkbEventRecorder.sendEnableEngineStartPermission(isEnableEngineStartPermission);
    }

    void onEngineStartPermissionState(Context context, boolean isEngineStartPermission){
        SkbLog.log("[10013]:<ACTION_NOTIFY_ENGINE_START_PERMISSION_STATE>:<" + isEngineStartPermission + ">");

        if (listener != null) {
            listener.onEngineStartPermissionState(isEngineStartPermission);
        }

        // Forwarded to the recorder even when there is no listener.
        SkbEventRecorder.sendEngineStartPermission(isEngineStartPermission);
    }

    void onGettingOff(Context context){
        SkbLog.log("[10013]:<ACTION_NOTIFY_GETTING_OFF>");

        if (listener != null) {
            listener.onGettingOff();
        }

        // The notification is shown whether or not a listener is set.
        GettingOffNotifier.showNotification(context);
    }

    void onInvalidateSmartKeyControl(Context context){
        SkbLog.log("[10013]:<ACTION_NOTIFY_INVALIDATE_SMART_KEY_CONTROL>");

        if (listener != null) {
            listener.onInvalidateSmartKeyControl();
        }
    }

    void onRegistrationInvalid(Context context) {
        SkbLog.log("[10013]:<ACTION_NOTIFY_REGISTRATION_INVALID>");

        if (listener != null) {
            listener.onRegistrationInvalid();
        }
    }

    void onRequestServerTime(Context context, String tokenPcs, String rollingCounter){
        // The full token and rolling counter appear in the log line.
        SkbLog.log("[10013]:<ACTION_REQUEST_SERVER_TIME>:<" + tokenPcs + ">:<" + rollingCounter + ">");

        if (listener != null) {
            listener.onRequestServerTime(tokenPcs, rollingCounter);
        }
    }

    void onRequestUpdateEngineStartPermission(Context context) {
        SkbLog.log("[10013]:<ACTION_REQUEST_UPDATE_ENGINE_START_PERMISSION>");

        if (listener != null) {
            listener.onRequestUpdateEngineStartPermission();
        }
    }

    void onRequestUploadLog(Context context, String tokenPcs, String data){
        // The whole log payload is written into the log line as well as passed to the listener.
        SkbLog.log("[10013]:<ACTION_REQUEST_UPLOAD_LOG>:<" + tokenPcs + ">:<" + data + ">");

        if (listener != null) {
            listener.onUploadLog(tokenPcs, data);
        }
    }

    void onReturn(Context context){
        SkbLog.log("[10013]:<ACTION_NOTIFY_RETURN>");

        if (listener != null) {
            listener.onReturn();
        }
    }

    void onRssi(Context context, int batteryStatus, int rssi){
        SkbLog.log("[10013]:<ACTION_NOTIFY_RSSI>:<" + batteryStatus + ">:<" + rssi +">");

        if (listener != null) {
            listener.onRssi(batteryStatus, rssi);
        }

        // Forwarded to the recorder even when there is no listener.
        SkbEventRecorder.sendRssi(batteryStatus, rssi);
    }

    void onSmartKeyControl(Context context, RemoteCommandType remoteCmd){
        // Writes two lines, one tagged 10012 and one tagged 10013, both holding the command name.
        SkbLog.log("[10012]:<" + remoteCmd.getName() + ">");
        SkbLog.log("[10013]:<ACTION_NOTIFY_SMART_KEY_CONTROL>:<" + remoteCmd.getName() + ">");

        if (listener != null) {
            listener.onSmartKeyControl(remoteCmd);
        }
    }

    /**
     * The session after authentication is ready. The low-battery notice is armed again for it.
     */
    void onSessionReady(Context context) {
        SkbLog.log("[10013]:<ACTION_NOTIFY_SESSION_READY>");
        LowBatteryNotifier.setEnabled(true);
    }

    /**
     * Replaces any earlier listener, and null turns callbacks off.
     */
    void setListener(SkbCallback listener) {
        this.listener = listener;
    }

}
