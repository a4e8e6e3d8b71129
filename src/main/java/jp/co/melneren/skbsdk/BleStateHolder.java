package jp.co.melneren.skbsdk;

import android.content.Context;

/**
 * The SDK's entry point for the app: one instance per process, holding the link manager that talks
 * to the key box. Every call is handed to SkbLinkManager.
 */
public class BleStateHolder {
    private static BleStateHolder instance;

    private final SkbLinkManager linkManager;

    private BleStateHolder(Context context) {
        linkManager = new SkbLinkManager(context);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new BleStateHolder(context);
        }
    }

    public static synchronized BleStateHolder getInstance(Context context) {
        initialize(context);
        return instance;
    }

    public void setCallback(SkbCallback callback) {
        linkManager.setListenerCallback(callback);
    }

    public ConnectionState getConnectionState() {
        return linkManager.getState();
    }

    ConnectionState getState() {
        return linkManager.getState();
    }

    void setState(ConnectionState state) {
        linkManager.setState(state);
    }

    public ErrorCode getErrorCode() {
        return linkManager.getErrorCode();
    }

    /** Issues a new token and creates its empty record; "" when that fails. */
    public String generateToken() {
        return linkManager.getStoredId();
    }

    /** Stores the key data for a token issued by generateToken. */
    public boolean store(String token, String lendManagementId, String serviceUuid, String localName,
                         byte[] oneTimeKey, byte[] encryptionKey) {
        return linkManager.registerSkbInfo(token, lendManagementId, serviceUuid, localName, oneTimeKey, encryptionKey);
    }

    /** Starts scanning for the token's key box; the outcome arrives through the callback. */
    public CommandResult startLinkSkb(String token) {
        return linkManager.startSession(token);
    }

    public void stopLinkSkb(boolean wait) {
        linkManager.stopScanning(wait);
    }

    /** Deletes the token's stored data, or all stored data when the token is null. */
    public boolean reset(String token) {
        return linkManager.deleteSkbInfo(token);
    }

    /** Sends the door command; it repeats until stopSmartKeyControl. */
    public boolean startSmartKeyControl(RemoteFunction function) {
        return linkManager.sendDoorCommand(function);
    }

    public void stopSmartKeyControl() {
        linkManager.clearCommandBusy();
    }

    public void obtainEngineStartPermission() {
        linkManager.sendEngineStart();
    }

    public boolean discardEngineStartPermission() {
        return linkManager.requestEngineStart();
    }

    public boolean startAutoEngineStartPermission() {
        return linkManager.startAutoEngineStart();
    }

    /** Passes the server's time data to the key box; null sends a keep-alive instead. */
    public boolean notifyServerTime(byte[] serverTime) {
        return linkManager.sendAuthKeyRequest(serverTime);
    }

    /** Drops the oldest stored log of that lend after the app has uploaded it. */
    public boolean notifyUploadLog(String lendManagementId) {
        return linkManager.removeDeviceAddress(lendManagementId);
    }

    public void setNotificationIcon(int gettingOffIcon, int lowBatteryIcon, int serviceIcon) {
        linkManager.storeSettings(gettingOffIcon, lowBatteryIcon, serviceIcon);
    }

    public SkbConfig getConfig() {
        return linkManager.buildConfig();
    }

    public boolean setConfig(SkbConfig config) {
        return linkManager.saveConfig(config);
    }
}
