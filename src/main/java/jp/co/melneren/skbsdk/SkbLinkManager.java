/*
 * Runs one BLE link to a key device: startSession checks the device and settings and starts a
 * scan, then BleEventListener accepts a device by averaged signal strength, connects, and steps
 * through a challenge-and-key handshake keyed on the first byte of each incoming frame. Once
 * authentication completes, periodic RSSI reads drive proximity flags, engine-start permission and
 * warnings, while time requests and log uploads run on timers. Every timeout and periodic job is a
 * Runnable on one Handler backed by a dedicated HandlerThread, and a drop to INITIAL or STAND_BY
 * clears all of them. Connection state, engine state, RSSI samples, pending frames and the stored
 * SKBInfo record are shared between listener callbacks and the package-level methods the app
 * calls. Outgoing commands are 16-byte blocks, mostly ending in a little-endian rolling counter,
 * AES-encrypted and prefixed with one opcode byte to form 17-byte frames.
 */
package jp.co.melneren.skbsdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class SkbLinkManager {

    /**
     * Static, so it is shared by every instance; it makes the duplicate check and add in
     * onDeviceFound one step, because the synchronized list alone guards single calls but not
     * iterate-then-add.
     */
    private static final Object scanLock = new Object();

    private final Context context;
    private final SkbDataStore logStore;
    private final BleGattClient bleManager;
    private SkbEventDispatcher notifier;
    /**
     * Runs on the looper of the thread started in the constructor, so all posted timeouts and
     * periodic tasks run one after another on that thread.
     */
    private final Handler handler;
    private final Runnable rssiClearTask;
    private final Runnable oneTimeKeyTimeoutTask;
    private final Runnable oneTimeKeyTimeoutRetryTask;
    private final Runnable userKeyTimeoutTask;
    private final Runnable userKeyTimeoutRetryTask;
    private final Runnable bleConnectErrorTask;
    private final Runnable engineStartTimeoutTask;
    private final Runnable requestTimeTimeoutTask;
    private final Runnable requestTimeAppTimeoutTask;
    private final Runnable startScanTask;
    /**
     * Not final because sendTimeRequest and sendAuthKeyRequest replace it with new Runnables that
     * log different codes; each replacement first removes the current instance so only one
     * keep-alive is ever queued.
     */
    private Runnable keepAliveTask;
    private final Runnable sendLogTask;
    private final Runnable engineStartRetryTask;
    private final Runnable resetHoldTask;
    private SessionHelper.SessionListener sessionListener;

    private ConnectionState state = ConnectionState.INITIAL;
    private KeyState engineState = KeyState.NONE;
    private ErrorCode errorCode = ErrorCode.ERROR_NONE;
    /**
     * Devices accepted during the current scan, cleared in startSession; a non-empty list at scan
     * timeout makes computeScanError report ERROR_BLE_CONNECT rather than a signal-strength
     * bucket.
     */
    private final List<BluetoothDevice> foundDevices = Collections.synchronizedList(new ArrayList<>());
    /**
     * One sliding window reused for two phases: during scanning its size limit is
     * getRssiSampleCount (checkRssiThreshold), after connecting it is getRssiWindowSize (onRssi);
     * it is emptied when a device is accepted, by rssiClearTask and in startSession.
     */
    private final List<Integer> rssiSamples = new ArrayList<>();
    /**
     * Counts negative RSSI readings seen while scanning; zero at scan timeout means no
     * advertisement arrived, giving ERROR_SCAN_TIMEOUT_NOT_FOUND.
     */
    private int scanCount = 0;
    /**
     * Key decrypted from a 0x66 frame; while non-null it is preferred over the stored authKey for
     * encrypting commands and decrypting 0x46 frames, and the auth-complete pattern moves it into
     * skbInfo and clears it.
     */
    private byte[] tempAuthKey;
    /**
     * Set after the one-time key frames are sent; the next sendAuthKeyRequest then sends the auth
     * request once and clears it.
     */
    private boolean authPending;
    /**
     * Set by sendDoorCommand and cleared only by clearCommandBusy or startSession; while true,
     * further door commands are refused, time requests are deferred 60 s and arriving time-request
     * halves are discarded.
     */
    private boolean commandBusy;
    /**
     * Exact door frame last written; onCharacteristicWritten writes it again each time its write
     * completes, until a sent encrypted command or clearCommandBusy nulls it.
     */
    private byte[] pendingCommand;
    /**
     * Filled from pendingCommand by clearCommandBusy; the next completed write of that same frame
     * triggers the challenge-response command.
     */
    private byte[] ackBytes;
    /**
     * Hysteresis flag from connected RSSI averages: becomes true above the near-enter threshold,
     * false below the near-exit threshold, and gates sendEngineStart.
     */
    private boolean nearby;
    /**
     * True for keyRangeTimeoutMs after an engine-start grant; while set, sendHeldCommand refuses
     * to release the permission.
     */
    private boolean holdPending;
    private boolean startRequested;
    /**
     * Starts true in startSession and is set by LOCK and cleared by UNLOCK; while true the
     * getting-off notice is suppressed.
     */
    private boolean lockRequested;
    /**
     * Set when engine-start permission is granted and cleared by UNLOCK; notifyKeyInRange needs it
     * true.
     */
    private boolean keyInRange;
    /**
     * Makes the getting-off notice fire at most once per session; only startSession resets it.
     */
    private boolean keyFlagSent;
    /**
     * Edge flag so onDisconnecting fires once each time the average drops below the warning
     * threshold, re-armed when it rises again.
     */
    private boolean rssiWarned;
    /**
     * Two 16-byte halves of a time request, taken from 0x75 (head) and 0x74 (tail) frames in
     * either order; sendPendingData forwards them only when both are present.
     */
    private byte[] pendingHead = null;
    private byte[] pendingTail = null;
    /**
     * Record loaded by token in startSession; a 0x6C frame whose decrypted first byte is 0x53 sets
     * it to null.
     */
    private SKBInfo skbInfo;

    private SessionHelper sessionHelper;

    SkbLinkManager(Context baseContext) {
        // The application context is kept so the manager does not hold on to the caller's context.
        this.context = baseContext.getApplicationContext();
        logStore = new SkbDataStore(this.context);
        bleManager = new BleGattClient(this.context, new BleEventListener());
        notifier = new SkbEventDispatcher();
        HandlerThread mHandlerThread = new HandlerThread("skb_link_manager");
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper());
        // Empties the RSSI window; checkRssiThreshold re-arms it on every scan result, so it only
        // runs after a gap of getRssiClearDelaySec seconds with no result.
        rssiClearTask = new Runnable() {
            @Override
            public void run() {
                rssiSamples.clear();
            }
        };
        // Armed for 5 s after a 0x7D write and again after the one-time key frames; a 0x66 frame
        // removes it, otherwise the error is recorded and the link dropped.
        oneTimeKeyTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20002]");
                errorCode = ErrorCode.ERROR_AUTH_ONETIMEKEY_TIMEOUT_LIB;
                SkbEventRecorder.sendError(errorCode);
                stopScanning(false);
            }
        };
        // Same actions as oneTimeKeyTimeoutTask but a separate instance, so it can be armed on
        // 0x61 and removed at auth completion without affecting the other timer.
        oneTimeKeyTimeoutRetryTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20002]");
                errorCode = ErrorCode.ERROR_AUTH_ONETIMEKEY_TIMEOUT_LIB;
                SkbEventRecorder.sendError(errorCode);
                stopScanning(false);
            }
        };
        // Armed for 5 s after the 0x54 challenge answer; removed when a 0x66 frame arrives.
        userKeyTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20003]");
                errorCode = ErrorCode.ERROR_AUTH_USERKEY_TIMEOUT_LIB;
                SkbEventRecorder.sendError(errorCode);
                stopScanning(false);
            }
        };
        // Re-armed on every 0x53 challenge, so it measures 5 s from the latest one; only the
        // auth-complete pattern removes it.
        userKeyTimeoutRetryTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20003]");
                errorCode = ErrorCode.ERROR_AUTH_USERKEY_TIMEOUT_LIB;
                SkbEventRecorder.sendError(errorCode);
                stopScanning(false);
            }
        };
        // Armed for 5 s after connect in onDeviceFound and removed on CONNECTED; it sets STAND_BY
        // directly and notifies rather than waiting for a listener callback.
        bleConnectErrorTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20013]");
                errorCode = ErrorCode.ERROR_BLE_CONNECT;
                SkbEventRecorder.sendError(errorCode);
                bleManager.stopScanning();
                state = ConnectionState.STAND_BY;
                notifier.onConnectionStateChange(context, state, errorCode);
            }
        };
        // Armed by sendEngineStart and removed when the 0xF1 grant arrives; on expiry it reports
        // the permission as not granted.
        engineStartTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20004]");
                errorCode = ErrorCode.ERROR_ENGINE_START_PERMISSION_TIMEOUT_LIB;
                SkbEventRecorder.sendError(errorCode);
                notifier.onEngineStartPermissionState(context, false);
                engineState = KeyState.NONE;
            }
        };
        // Armed for 5 s by sendTimeRequest; removed once sendPendingData has both halves. Unlike
        // the other timeouts it only records the error and keeps the link.
        requestTimeTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20006]");
                errorCode = ErrorCode.ERROR_REQUEST_TIME_TIMEOUT_LIB;
                SkbEventRecorder.sendError(errorCode);
            }
        };
        // Gives the app 15 s to answer onRequestServerTime through sendAuthKeyRequest, which
        // removes it; otherwise the link is dropped.
        requestTimeAppTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20007]");
                errorCode = ErrorCode.ERROR_REQUEST_TIME_TIMEOUT_APP;
                SkbEventRecorder.sendError(errorCode);
                stopScanning(false);
            }
        };
        // Runs startScanIfNeeded, which reads RSSI and posts this same task again, forming the
        // periodic RSSI loop started at auth completion.
        startScanTask = new Runnable() {
            @Override
            public void run() {
                startScanIfNeeded();
            }
        };
        keepAliveTask = new Runnable() {
            @Override
            public void run() {
                sendTimeRequest();
            }
        };
        // Uploads the oldest stored log; sendNextLog re-posts this task every 300000 ms (5 min)
        // while logs remain.
        sendLogTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20011]");
                sendNextLog();
            }
        };
        // Posted 300000 ms after a grant; if the app had requested engine start it asks again,
        // otherwise it asks the app to renew the permission.
        engineStartRetryTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20005]");
                if (startRequested) {
                    sendEngineStart();
                } else {
                    notifier.onRequestUpdateEngineStartPermission(context);
                }
            }
        };
        // Ends the hold window opened by the 0xF1 grant so sendHeldCommand may release the
        // permission.
        resetHoldTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20012]");
                holdPending = false;
            }
        };
        sessionListener = new SessionHelper.SessionListener() {
            @Override
            public void onSessionReady() {
                notifier.onSessionReady(context);
            }
        };
    }

    /**
     * Receives every BleGattClient event and updates the outer manager's fields directly.
     */
    private class BleEventListener implements BleGattClient.ConnectionListener {
        @Override
        public void onConnectionStateChanged(ConnectionState newState) {
            switch (newState) {
                case CONNECTED:
                    handler.removeCallbacks(bleConnectErrorTask);
                    if (state != ConnectionState.SCANNING) {
                        stopScanning(false);
                        return;
                    }
                    // A successful connection clears any earlier error so the CONNECTED
                    // notification carries ERROR_NONE.
                    errorCode = ErrorCode.ERROR_NONE;
                    break;
                case INITIAL:
                case STAND_BY:
                    // Only a drop from SCANNING to STAND_BY computes a scan error; a drop to
                    // INITIAL keeps the current errorCode.
                    if (state == ConnectionState.SCANNING) {
                        if (newState == ConnectionState.STAND_BY) {
                            errorCode = computeScanError();
                        }
                        bleManager.stopScanning();
                    }
                    releaseSessionHelper();
                    // Clears every pending Runnable, including the anonymous 250 ms and 500 ms
                    // ones, so no timeout, retry or periodic task outlives the link.
                    handler.removeCallbacksAndMessages(null);
                    context.startService(new Intent(context, SKBService.class)
                            .putExtra("key_action", "jp.co.melneren.skbsdk.action.DISCONNECTED"));
                    break;
            }
            // Reached for every state, including states with no case above, so listeners see each
            // change with the current error code.
            state = newState;
            notifier.onConnectionStateChange(context, state, errorCode);
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi) {
            if (!checkRssiThreshold(rssi)) {
                return;
            }
            synchronized (scanLock) {
                for (BluetoothDevice item : foundDevices) {
                    if (item.equals(device)) {
                        return;
                    }
                }
                foundDevices.add(device);
                // Clearing here makes the connected-phase window in onRssi start empty rather than
                // reuse scan samples.
                rssiSamples.clear();
                if (state == ConnectionState.SCANNING) {
                    bleManager.stopScanning();
                    bleManager.connect(device);
                    handler.removeCallbacks(bleConnectErrorTask);
                    handler.postDelayed(bleConnectErrorTask, 5000);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(String address, byte[] data) {
            if (data == null || data.length == 0) {
                return;
            }
            byte commandId = data[0];
            if (commandId == 0x53) {
                handler.removeCallbacks(userKeyTimeoutRetryTask);
                handler.postDelayed(userKeyTimeoutRetryTask, 5000);
                if (skbInfo.realmGet$authKey() != null) {
                    if (data.length < 17) {
                        return;
                    }
                    // The challenge is bytes 1–16; it is reversed, encrypted, then reversed again.
                    // For frame [0x53, c0…c15], the key encrypts c15…c0 and the answer is [0x54]
                    // followed by the reversed ciphertext.
                    ByteBuffer out = ByteBuffer.allocate(16);
                    out.put(data, 1, 16);
                    byte[] encrypted = SkbCrypto.aesEncrypt(
                            DeviceUtil.reverseBytes(out.array()),
                            skbInfo.realmGet$authKey());
                    encrypted = DeviceUtil.reverseBytes(encrypted);
                    ByteBuffer cmd = ByteBuffer.allocate(17);
                    cmd.put((byte) 0x54);
                    cmd.put(encrypted);
                    bleManager.writeValue(cmd.array());
                    handler.removeCallbacks(userKeyTimeoutTask);
                    handler.postDelayed(userKeyTimeoutTask, 5000);
                } else {
                    bleManager.writeValue(new byte[]{0x7D});
                    handler.removeCallbacks(oneTimeKeyTimeoutTask);
                    handler.postDelayed(oneTimeKeyTimeoutTask, 5000);
                }
            } else if (commandId == 0x61) {
                // A one-time key request with no one-time key on record is an error and ends the
                // link.
                if (skbInfo.realmGet$onetimeKey() == null) {
                    errorCode = ErrorCode.ERROR_AUTH_USERKEY_INVALID_REQUEST;
                    SkbEventRecorder.sendError(errorCode);
                    stopScanning(false);
                    return;
                }
                handler.removeCallbacks(oneTimeKeyTimeoutTask);
                handler.removeCallbacks(oneTimeKeyTimeoutRetryTask);
                handler.postDelayed(oneTimeKeyTimeoutRetryTask, 5000);
                // The one-time key is sent as five 16-byte chunks at offsets 0, 16, 32, 48 and 64,
                // with opcodes 0x62, 0x63, 0x64, 0x65 and 0x60 in that order, so the key must hold
                // at least 80 bytes or put throws IndexOutOfBoundsException.
                ByteBuffer out = ByteBuffer.allocate(17);
                out.put((byte) 0x62);
                out.put(skbInfo.realmGet$onetimeKey(), 0, 16);
                bleManager.writeValue(out.array());
                out = ByteBuffer.allocate(17);
                out.put((byte) 0x63);
                out.put(skbInfo.realmGet$onetimeKey(), 16, 16);
                bleManager.writeValue(out.array());
                out = ByteBuffer.allocate(17);
                out.put((byte) 0x64);
                out.put(skbInfo.realmGet$onetimeKey(), 32, 16);
                bleManager.writeValue(out.array());
                out = ByteBuffer.allocate(17);
                out.put((byte) 0x65);
                out.put(skbInfo.realmGet$onetimeKey(), 48, 16);
                bleManager.writeValue(out.array());
                out = ByteBuffer.allocate(17);
                out.put((byte) 0x60);
                out.put(skbInfo.realmGet$onetimeKey(), 64, 16);
                bleManager.writeValue(out.array());
                // The token's hex text is decoded into the 16 bytes after opcode 0x67; a decoded
                // token longer than 16 bytes overflows the 17-byte buffer.
                out = ByteBuffer.allocate(17);
                out.put((byte) 0x67);
                out.put(DeviceUtil.hexToBytes(skbInfo.realmGet$token()));
                bleManager.writeValue(out.array());
                // Re-armed after all key frames are queued; the 0x66 frame that follows removes
                // it.
                handler.postDelayed(oneTimeKeyTimeoutTask, 5000);
                authPending = true;
                // A freshly sent one-time key restarts the rolling counter at 0 and persists it.
                resetCounter(skbInfo);
            } else if (commandId == 0x66) {
                handler.removeCallbacks(oneTimeKeyTimeoutTask);
                handler.removeCallbacks(userKeyTimeoutTask);
                // Without an encryption key on record the frame only cancels the timeouts and
                // nothing else follows.
                if (skbInfo.realmGet$encryptionKey() != null) {
                    if (data.length < 17) {
                        return;
                    }
                    ByteBuffer in = ByteBuffer.allocate(16);
                    in.put(data, 1, 16);
                    byte[] decrypted = SkbCrypto.aesDecrypt(in.array(),
                            skbInfo.realmGet$encryptionKey());
                    // The decrypted key is reversed before use, mirroring the reversal in the 0x53
                    // answer; it stays temporary until the auth-complete pattern stores it.
                    tempAuthKey = DeviceUtil.reverseBytes(decrypted);
                    // After 250 ms the held-permission release command is sent, encrypted with the
                    // new temporary key.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendHeldCommand();
                        }
                    }, 250);
                }
            } else if (commandId == 0x46) {
                // The temporary key, if present, wins, so frames sent during first-time pairing
                // decrypt before the key is persisted.
                byte[] keyBytes = (tempAuthKey == null) ? skbInfo.realmGet$authKey() : tempAuthKey;
                if (keyBytes == null || data.length < 2) {
                    return;
                }
                // The payload is everything after the opcode byte; at least three decrypted bytes
                // are needed to compare against the 3-byte patterns.
                ByteBuffer payloadBuffer = ByteBuffer.allocate(data.length - 1);
                payloadBuffer.put(data, 1, data.length - 1);
                byte[] decrypted = SkbCrypto.aesDecrypt(payloadBuffer.array(), keyBytes);
                if (decrypted == null || decrypted.length < 3) {
                    return;
                }
                SdkLogger.logError("receivedData: " + DeviceUtil.toHexString(decrypted));
                // The first three decrypted bytes are matched against the patterns in order; the
                // first match wins and an unmatched prefix is ignored.
                byte[] commandData = Arrays.copyOfRange(decrypted, 0, 3);
                if (Arrays.equals(commandData, SharedKeyConstants.PANIC_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.PANIC_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.PANIC_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.PANIC_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.LOCK_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.LOCK_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.LOCK_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.LOCK_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.UNLOCK_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.UNLOCK_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.UNLOCK_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.UNLOCK_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.TRUNK_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.TRUNK_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.TRUNK_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.TRUNK_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.PBW_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.PBW_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.PBW_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.PBW_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.RIGHT_SLIDE_DOOR_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.RIGHT_SLIDE_DOOR_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.RIGHT_SLIDE_DOOR_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.RIGHT_SLIDE_DOOR_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.LEFT_SLIDE_DOOR_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.LEFT_SLIDE_DOOR_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.LEFT_SLIDE_DOOR_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.LEFT_SLIDE_DOOR_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.POWER_BACK_DOOR_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.POWER_BACK_DOOR_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.POWER_BACK_DOOR_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.POWER_BACK_DOOR_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.AIR_CONDITIONER_LONG_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.AIR_CONDITIONER_LONG);
                } else if (Arrays.equals(commandData, SharedKeyConstants.AIR_CONDITIONER_SHORT_PATTERN)) {
                    notifier.onSmartKeyControl(context, RemoteCommandType.AIR_CONDITIONER_SHORT);
                } else if (Arrays.equals(commandData, SharedKeyConstants.ENGINE_STATE_PATTERN)) {
                    if (decrypted.length < 4) {
                        return;
                    }
                    // Byte 3 selects the sub-case: 0xF0 is answered with a start command, 0xF1 is
                    // the grant.
                    if (decrypted[3] == (byte) 0xF0) {
                        if (decrypted.length >= 9) {
                            // The counter adds 13 bytes to this 16-byte buffer, so
                            // ENGINE_START_DATA may be at most 3 bytes; byte 7 is then overwritten
                            // with 0xF1 and bytes 8–12 take decrypted bytes 4–8, which is why at
                            // least 9 decrypted bytes are required.
                            ByteBuffer buf = ByteBuffer.allocate(16);
                            buf.put(SharedKeyConstants.ENGINE_START_DATA);
                            appendRollingCounter(buf, skbInfo, false);
                            byte[] startCmd = Arrays.copyOfRange(decrypted, 4, 9);
                            byte[] bytes = buf.array();
                            bytes[7] = (byte) 0xF1;
                            if (startCmd.length >= 5) {
                                System.arraycopy(startCmd, 0, bytes, 8, 5);
                            }
                            // A sent command clears pendingCommand and ackBytes, stopping any
                            // door-frame re-write loop and the pending challenge-response.
                            if (sendEncryptedCommand(bytes)) {
                                pendingCommand = null;
                                ackBytes = null;
                            }
                        }
                    } else if (decrypted[3] == (byte) 0xF1) {
                        // The grant cancels the request timeout, schedules a renewal in 300000 ms
                        // and opens a hold window of keyRangeTimeoutMs during which the permission
                        // cannot be released.
                        handler.removeCallbacks(engineStartTimeoutTask);
                        handler.removeCallbacks(engineStartRetryTask);
                        handler.postDelayed(engineStartRetryTask, 300000);
                        holdPending = true;
                        handler.removeCallbacks(resetHoldTask);
                        handler.postDelayed(resetHoldTask, buildConfig().keyRangeTimeoutMs);
                        keyInRange = true;
                        engineState = KeyState.HELD;
                        notifier.onEngineStartPermissionState(context, true);
                        notifier.onSmartKeyControl(context, RemoteCommandType.KEY_ON);
                    }
                } else if (Arrays.equals(commandData, SharedKeyConstants.AUTH_COMPLETE_PATTERN)) {
                    // On first pairing the temporary key becomes the stored authKey and the
                    // one-time key is dropped, so later sessions answer 0x53 challenges with 0x54.
                    if (tempAuthKey != null) {
                        skbInfo.realmSet$onetimeKey(null);
                        skbInfo.realmSet$authKey(tempAuthKey);
                        logStore.updateSkbInfo(skbInfo);
                        tempAuthKey = null;
                    }
                    // The first completion in a connection switches to AUTH_COMPLETED and starts
                    // the RSSI loop, a time request after 500 ms, log upload after 5 min, the
                    // session helper and the foreground service; a repeat completion is treated as
                    // key off and revokes engine-start permission.
                    if (state != ConnectionState.AUTH_COMPLETED) {
                        state = ConnectionState.AUTH_COMPLETED;
                        pendingHead = null;
                        pendingTail = null;
                        notifier.onConnectionStateChange(context, state, ErrorCode.ERROR_NONE);
                        handler.removeCallbacks(oneTimeKeyTimeoutRetryTask);
                        handler.removeCallbacks(userKeyTimeoutRetryTask);
                        startScanIfNeeded();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendTimeRequest();
                            }
                        }, 500);
                        handler.removeCallbacks(sendLogTask);
                        handler.postDelayed(sendLogTask, 300000);
                        initSession();
                        GettingOffNotifier.setEnabled(true);
                        startForegroundService(new Intent(context, SKBService.class)
                                .putExtra("key_action", "jp.co.melneren.skbsdk.action.AUTH_COMPLETED"));
                    } else {
                        notifier.onSmartKeyControl(context, RemoteCommandType.KEY_OFF);
                        notifier.onEngineStartPermissionState(context, false);
                        handler.removeCallbacks(engineStartRetryTask);
                        engineState = KeyState.NONE;
                    }
                } else if (Arrays.equals(commandData, SharedKeyConstants.REGISTRATION_INVALID_PATTERN)) {
                    notifier.onRegistrationInvalid(context);
                    notifier.onSmartKeyControl(context, RemoteCommandType.REGISTRATION_INVALID);
                }
            } else if (commandId == 0x6C) {
                // Decrypted with the stored key only; if the first decrypted byte is 0x53, the
                // stored record for the token is deleted, skbInfo becomes null and the app is
                // asked to renew permission.
                if (skbInfo.realmGet$authKey() != null && data.length > 1) {
                    ByteBuffer in = ByteBuffer.allocate(data.length - 1);
                    in.put(data, 1, data.length - 1);
                    byte[] decrypted = SkbCrypto.aesDecrypt(in.array(), skbInfo.realmGet$authKey());
                    if (decrypted != null && decrypted.length > 0) {
                        SdkLogger.logError("receivedData: " + DeviceUtil.toHexString(decrypted));
                        if (decrypted[0] == 0x53) {
                            deleteSkbInfo(skbInfo.realmGet$token());
                            skbInfo = null;
                            notifier.onRequestUpdateEngineStartPermission(context);
                        }
                    }
                }
            } else if (commandId == (byte) 0xF0) {
                if (data.length < 17) {
                    return;
                }
                // An error report also ends any door-frame re-write and pending challenge-response
                // before its flags are decoded.
                pendingCommand = null;
                ackBytes = null;
                ByteBuffer in = ByteBuffer.allocate(16);
                in.put(data, 1, 16);
                handleAuthResponse(in.array());
            } else if (commandId == (byte) 0x74) {
                if (data.length < 17) {
                    return;
                }
                ByteBuffer in = ByteBuffer.allocate(16);
                in.put(data, 1, 16);
                // Each half is stored and sendPendingData is tried, so the second half to arrive
                // triggers the request regardless of order.
                pendingTail = in.array();
                sendPendingData();
            } else if (commandId == (byte) 0x75) {
                if (data.length < 17) {
                    return;
                }
                ByteBuffer in = ByteBuffer.allocate(16);
                in.put(data, 1, 16);
                pendingHead = in.array();
                sendPendingData();
            } else if (commandId == 0x73) {
                if (data.length < 17) {
                    return;
                }
                ByteBuffer in = ByteBuffer.allocate(16);
                in.put(data, 1, 16);
                // Each 16-byte log record is stored under the session's lendManagementId before
                // the oldest stored log is offered to the app.
                logStore.insertLog(skbInfo.realmGet$lendManagementId(), in.array());
                sendNextLog();
            }
        }

        @Override
        public void onCharacteristicWritten(String address, byte[] data, int status) {
            synchronized (this) {
                // A completed write of the last door command frame causes that frame to be
                // written again. A completed write that equals ackBytes, which clearCommandBusy fills,
                // causes the challenge-response command to be sent once.
                if (pendingCommand != null && Arrays.equals(data, pendingCommand)) {
                    bleManager.writeValue(pendingCommand);
                } else if (ackBytes != null && Arrays.equals(data, ackBytes)) {
                    // The challenge-response block uses the current counter without incrementing
                    // it.
                    ByteBuffer out = ByteBuffer.allocate(16);
                    out.put(SharedKeyConstants.CHALLENGE_RESPONSE_DATA);
                    appendRollingCounter(out, skbInfo, false);
                    if (sendEncryptedCommand(out.array())) {
                        pendingCommand = null;
                        ackBytes = null;
                    }
                }
            }
        }

        @Override
        public void onRssiRead(int rssi, int status) {
            onRssi(rssi);
        }

        @Override
        public void onDescriptorWritten(String serviceUUID, String characterUUID,
                                      byte[] data, int status) {
            // 00002902-… is the standard Client Characteristic Configuration descriptor; once it
            // is written successfully, the two-byte frame 0x41 0x53 is written to begin the
            // exchange.
            if (status == 0 && characterUUID.equalsIgnoreCase("00002902-0000-1000-8000-00805f9b34fb")) {
                bleManager.writeValue(new byte[]{0x41, 0x53});
            }
        }
    }

    /**
     * エラーレスポンスを解析し、エラーコードを設定する。
     */
    private void handleAuthResponse(byte[] data) {
        // Tests flag bits in a fixed priority across bytes 0–8 of the 16-byte report; a test
        // passes only if every bit of that flag byte is set, and the first pass decides the error.
        // Errors marked disconnect = false keep the link; the rest call stopScanning, and no match
        // gives ERROR_SYSTEM. For example, byte 0 clear and byte 2 holding the
        // command-invalid-device bits gives ERROR_COMMAND_INVALID_DEVICE with the link kept.
        boolean disconnect = true;
        errorCode = ErrorCode.ERROR_NONE;
        if ((data[0] & SharedKeyConstants.ONETIMEKEY_FORMAT_SEQUENCE_FLAG[0]) == SharedKeyConstants.ONETIMEKEY_FORMAT_SEQUENCE_FLAG[0]) {
            errorCode = ErrorCode.ERROR_AUTH_ONETIMEKEY_FORMAT_SEQUENCE;
        } else if ((data[0] & SharedKeyConstants.ONETIMEKEY_TIMEOUT_FLAG[0]) == SharedKeyConstants.ONETIMEKEY_TIMEOUT_FLAG[0]) {
            errorCode = ErrorCode.ERROR_AUTH_ONETIMEKEY_TIMEOUT_SKB;
        } else if ((data[0] & SharedKeyConstants.AUTH_OVERTIME_FLAG[0]) == SharedKeyConstants.AUTH_OVERTIME_FLAG[0]) {
            errorCode = ErrorCode.ERROR_AUTH_OVERTIME;
        } else if ((data[0] & SharedKeyConstants.AUTH_COUNTER_FLAG[0]) == SharedKeyConstants.AUTH_COUNTER_FLAG[0]) {
            errorCode = ErrorCode.ERROR_AUTH_COUNTER;
        } else if ((data[0] & SharedKeyConstants.INVALID_SW_PERMISSION_FLAG[0]) == SharedKeyConstants.INVALID_SW_PERMISSION_FLAG[0]) {
            errorCode = ErrorCode.ERROR_AUTH_INVALID_SW_PERMISSION;
        } else if ((data[0] & SharedKeyConstants.INVALID_DEVICE_FLAG[0]) == SharedKeyConstants.INVALID_DEVICE_FLAG[0]) {
            errorCode = ErrorCode.ERROR_AUTH_INVALID_DEVICE;
        } else if ((data[1] & SharedKeyConstants.USERKEY_FORMAT_SEQUENCE_FLAG[1]) == SharedKeyConstants.USERKEY_FORMAT_SEQUENCE_FLAG[1]) {
            errorCode = ErrorCode.ERROR_AUTH_USERKEY_FORMAT_SEQUENCE;
        } else if ((data[1] & SharedKeyConstants.USERKEY_TIMEOUT_FLAG[1]) == SharedKeyConstants.USERKEY_TIMEOUT_FLAG[1]) {
            errorCode = ErrorCode.ERROR_AUTH_USERKEY_TIMEOUT_SKB;
        } else if ((data[2] & SharedKeyConstants.COMMAND_INVALID_DEVICE_FLAG[2]) == SharedKeyConstants.COMMAND_INVALID_DEVICE_FLAG[2]) {
            errorCode = ErrorCode.ERROR_COMMAND_INVALID_DEVICE;
            disconnect = false;
        } else if ((data[3] & SharedKeyConstants.REQUEST_TIME_FORMAT_SEQUENCE_FLAG[3]) == SharedKeyConstants.REQUEST_TIME_FORMAT_SEQUENCE_FLAG[3]) {
            errorCode = ErrorCode.ERROR_REQUEST_TIME_FORMAT_SEQUENCE;
            disconnect = false;
        } else if ((data[3] & SharedKeyConstants.REQUEST_TIME_TIMEOUT_FLAG[3]) == SharedKeyConstants.REQUEST_TIME_TIMEOUT_FLAG[3]) {
            errorCode = ErrorCode.ERROR_REQUEST_TIME_TIMEOUT_SKB;
            disconnect = false;
        } else if ((data[4] & SharedKeyConstants.SMARTKEY_CONTROL_FORMAT_SEQUENCE_FLAG[4]) == SharedKeyConstants.SMARTKEY_CONTROL_FORMAT_SEQUENCE_FLAG[4]) {
            errorCode = ErrorCode.ERROR_SMARTKEY_CONTROL_FORMAT_SEQUENCE;
        } else if ((data[4] & SharedKeyConstants.SMARTKEY_CONTROL_COUNTER_FLAG[4]) == SharedKeyConstants.SMARTKEY_CONTROL_COUNTER_FLAG[4]) {
            errorCode = ErrorCode.ERROR_SMARTKEY_CONTROL_COUNTER;
            disconnect = false;
        } else if ((data[4] & SharedKeyConstants.SMARTKEY_CONTROL_AUTH_FLAG[4]) == SharedKeyConstants.SMARTKEY_CONTROL_AUTH_FLAG[4]) {
            errorCode = ErrorCode.ERROR_SMARTKEY_CONTROL_AUTH;
            // A control-auth failure also tells the app to invalidate its smart key controls.
            notifier.onInvalidateSmartKeyControl(context);
            disconnect = false;
        } else if ((data[5] & SharedKeyConstants.ENGINE_START_FORMAT_SEQUENCE_FLAG[5]) == SharedKeyConstants.ENGINE_START_FORMAT_SEQUENCE_FLAG[5]) {
            // Engine-start errors revoke the permission state; only the expired case also cancels
            // the scheduled renewal.
            errorCode = ErrorCode.ERROR_ENGINE_START_PERMISSION_FORMAT_SEQUENCE;
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            disconnect = false;
        } else if ((data[5] & SharedKeyConstants.ENGINE_START_TIMEOUT_FLAG[5]) == SharedKeyConstants.ENGINE_START_TIMEOUT_FLAG[5]) {
            errorCode = ErrorCode.ERROR_ENGINE_START_PERMISSION_TIMEOUT_SKB;
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            disconnect = false;
        } else if ((data[5] & SharedKeyConstants.ENGINE_START_EXPIRED_FLAG[5]) == SharedKeyConstants.ENGINE_START_EXPIRED_FLAG[5]) {
            errorCode = ErrorCode.ERROR_ENGINE_START_PERMISSION_EXPIRED;
            handler.removeCallbacks(engineStartRetryTask);
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            disconnect = false;
        } else if ((data[5] & SharedKeyConstants.ENGINE_START_NOT_REGISTERED_FLAG[5]) == SharedKeyConstants.ENGINE_START_NOT_REGISTERED_FLAG[5]) {
            errorCode = ErrorCode.ERROR_ENGINE_START_PERMISSION_NOT_REGISTERED;
        } else if ((data[6] & SharedKeyConstants.OUTPUT_LOG_FORMAT_SEQUENCE_FLAG[6]) == SharedKeyConstants.OUTPUT_LOG_FORMAT_SEQUENCE_FLAG[6]) {
            errorCode = ErrorCode.ERROR_OUTPUT_LOG_FORMAT_SEQUENCE;
        } else if ((data[7] & SharedKeyConstants.RESIGN_FAILED_FLAG[7]) == SharedKeyConstants.RESIGN_FAILED_FLAG[7]) {
            errorCode = ErrorCode.ERROR_RESIGN_FAILED;
        } else if ((data[8] & SharedKeyConstants.REGISTRATION_FAILED_FLAG[8]) == SharedKeyConstants.REGISTRATION_FAILED_FLAG[8]) {
            errorCode = ErrorCode.ERROR_REGISTRATION_FAILED;
        } else if ((data[8] & SharedKeyConstants.REGISTRATION_NOT_FOUND_FLAG[8]) == SharedKeyConstants.REGISTRATION_NOT_FOUND_FLAG[8]) {
            errorCode = ErrorCode.ERROR_REGISTRATION_NOT_FOUND;
        } else {
            errorCode = ErrorCode.ERROR_SYSTEM;
        }
        SkbEventRecorder.sendError(errorCode);
        if (disconnect) {
            stopScanning(false);
        }
    }

    /**
     * 解錠状態のままRSSIが閾値を下回った場合に一度だけ通知する。
     */
    private void notifyKeyInRange() {
        // Fires the getting-off notice only when authenticated, not locked, after a grant set
        // keyInRange, and only once per session.
        if (state != ConnectionState.AUTH_COMPLETED) {
            return;
        }
        if (lockRequested || !keyInRange || keyFlagSent) {
            return;
        }
        notifier.onGettingOff(context);
        keyFlagSent = true;
    }

    /**
     * アプリからリモートコマンドを送信する。
     */
    boolean sendDoorCommand(RemoteFunction function) {
        // Every failure path records a failed start; a missing record or key also drops the link,
        // while a busy command or wrong state does not.
        if (function == null) {
            return false;
        }
        if (state != ConnectionState.AUTH_COMPLETED) {
            SkbEventRecorder.sendSmartKeyStart(false, function);
            return false;
        }
        if (skbInfo == null) {
            SkbEventRecorder.sendSmartKeyStart(false, function);
            stopScanning(false);
            return false;
        }
        if (skbInfo.realmGet$authKey() == null) {
            SkbEventRecorder.sendSmartKeyStart(false, function);
            stopScanning(false);
            return false;
        }
        if (commandBusy) {
            SkbEventRecorder.sendSmartKeyStart(false, function);
            return false;
        }
        SkbLog.log("[10008]" + ":<" + function.getName() + ">");
        SkbEventRecorder.sendSmartKeyStart(true, function);
        // LOCK suppresses the getting-off notice; UNLOCK re-enables it but clears keyInRange, so
        // the notice waits for the next grant.
        if (function == RemoteFunction.LOCK) {
            lockRequested = true;
        } else if (function == RemoteFunction.UNLOCK) {
            keyInRange = false;
            lockRequested = false;
        }

        commandBusy = true;
        // The map entry may be at most 3 bytes because the counter adds 13 to the 16-byte block;
        // this is the only caller that increments the counter, persisting it before encryption, so
        // a stored 41 goes out as 2A 00 00 00.
        ByteBuffer out = ByteBuffer.allocate(16);
        out.put((byte[]) SharedKeyConstants.DOOR_COMMAND_MAP.get(function));
        appendRollingCounter(out, skbInfo, true);
        ByteBuffer out2 = ByteBuffer.allocate(17);
        out2.put((byte) 0x44);
        out2.put(SkbCrypto.aesEncrypt(out.array(), skbInfo.realmGet$authKey()));
        // The exact frame is kept so onCharacteristicWritten can recognise its write completion
        // and write it again until clearCommandBusy runs.
        pendingCommand = out2.array();
        ackBytes = null;
        bleManager.writeValue(out2.array());
        return true;
    }

    /**
     * ローリングカウンタをリトルエンディアンで付加し、残りを0で埋める。
     */
    private void appendRollingCounter(ByteBuffer command, SKBInfo skbInfo, boolean incrementFlag) {
        // Writes 13 bytes: the counter's low 32 bits little-endian, then nine zeros; the record is
        // saved on every call, even without an increment. Counter 0x0102 becomes big-endian 00 00
        // 01 02 and is written as 02 01 00 00.
        if (incrementFlag) {
            long counter = skbInfo.realmGet$rollingCounter() + 1;
            skbInfo.realmSet$rollingCounter(counter);
        }
        logStore.updateSkbInfo(skbInfo);
        SdkLogger.logInfo("rollingCounter: " + skbInfo.realmGet$rollingCounter());
        byte[] data = ByteBuffer.allocate(4).putInt((int) skbInfo.realmGet$rollingCounter()).array();
        for (int i = 3; i >= 0; i--) {
            command.put(data[i]);
        }
        for (int i = 0; i < 9; i++) {
            command.put((byte) 0);
        }
    }

    /**
     * ローリングカウンタを0に戻して保存する。
     */
    private void resetCounter(SKBInfo skbInfo) {
        // Used after the one-time key is sent, so pairing starts counting from 0.
        skbInfo.realmSet$rollingCounter(0L);
        logStore.updateSkbInfo(skbInfo);
    }

    /**
     * Ends a door command: allows the next one and moves the frame into ackBytes, which stops the
     * re-write loop and makes its next write completion trigger the challenge-response.
     */
    void clearCommandBusy() {
        this.commandBusy = false;
        this.ackBytes = pendingCommand;
        this.pendingCommand = null;
    }

    /**
     * 時刻要求データが揃ったらアプリへ通知する。
     */
    private synchronized void sendPendingData() {
        // Synchronized on the manager so the two halves are combined and cleared as one step.
        if (state != ConnectionState.AUTH_COMPLETED) {
            return;
        }
        // While a command is busy the halves are discarded and the 5 s timeout is cancelled, so
        // that time request is dropped rather than forwarded later.
        if (!commandBusy) {
            if (pendingHead == null || pendingTail == null) {
                return;
            }
            handler.removeCallbacks(requestTimeTimeoutTask);
            handler.removeCallbacks(requestTimeAppTimeoutTask);
            // The app gets 15 s to answer through sendAuthKeyRequest before
            // requestTimeAppTimeoutTask drops the link.
            handler.postDelayed(requestTimeAppTimeoutTask, 15000);
            ByteBuffer buffer = ByteBuffer.allocate(32);
            buffer.put(pendingHead);
            buffer.put(pendingTail);
            // The 32 bytes are head then tail; flag 0 is Base64.DEFAULT, which wraps lines and
            // ends the output with a newline.
            notifier.onRequestServerTime(context, skbInfo.realmGet$lendManagementId(),
                    Base64.encodeToString(buffer.array(), 0));
            pendingHead = null;
            pendingTail = null;
        } else {
            handler.removeCallbacks(requestTimeTimeoutTask);
            pendingHead = null;
            pendingTail = null;
        }
    }

    /**
     * 保存済みログの先頭をアプリへ送り、次回の送信を予約する。
     */
    private void sendNextLog() {
        // Offers only the first stored log and reschedules in 5 min; the log is not deleted here,
        // and an empty store returns without rescheduling, ending the loop until a new log arrives
        // or auth completes again.
        List<SKBLogInfo> logs = logStore.findAllLogs();
        if (logs.isEmpty()) {
            return;
        }
        handler.removeCallbacks(sendLogTask);
        SKBLogInfo logInfo = logs.get(0);
        if (logInfo != null && logInfo.realmGet$lendManagementId() != null && logInfo.realmGet$skbLog() != null) {
            notifier.onRequestUploadLog(context,
                    logInfo.realmGet$lendManagementId(),
                    Base64.encodeToString(logInfo.realmGet$skbLog(), 0));
        }
        handler.postDelayed(sendLogTask, 300000);
    }

    /**
     * スキャン中なら停止し、それ以外は切断する。waitFlag指定時は停止まで待つ。
     */
    void stopScanning(boolean waitFlag) {
        SkbEventRecorder.sendStopLinkSkb();
        // While scanning, state changes to STAND_BY here and is announced; otherwise only a
        // disconnect is requested and the state change comes later through
        // onConnectionStateChanged.
        if (state == ConnectionState.SCANNING) {
            bleManager.stopScanning();
            state = ConnectionState.STAND_BY;
            notifier.onConnectionStateChange(context, state, ErrorCode.ERROR_NONE);
        } else {
            bleManager.disconnect();
        }
        if (waitFlag) {
            // Busy-waits in 100 ms steps with no upper bound; an interrupt is logged and the wait
            // continues.
            while (state != ConnectionState.INITIAL && state != ConnectionState.STAND_BY) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    SdkLogger.logException(e);
                }
            }
        }
    }

    /**
     * 保持中のエンジン始動許可を解除するコマンドを送信する。
     */
    boolean sendHeldCommand() {
        // A null record reports the permission as revoked; during the hold window the call is
        // refused without changing engineState. The counter is appended without incrementing.
        if (skbInfo == null) {
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            SkbEventRecorder.sendEngineStartPermission(false);
            return false;
        }
        if (holdPending) {
            SkbEventRecorder.sendEngineStartPermission(false);
            return false;
        }
        handler.removeCallbacks(engineStartRetryTask);
        ByteBuffer out = ByteBuffer.allocate(16);
        out.put(SharedKeyConstants.HELD_COMMAND_DATA);
        appendRollingCounter(out, skbInfo, false);
        boolean sent = sendEncryptedCommand(out.array());
        SkbEventRecorder.sendEngineStartPermission(sent);
        if (sent) {
            pendingCommand = null;
            ackBytes = null;
        } else {
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
        }
        return sent;
    }

    /**
     * エンジン始動要求フラグを立て、許可保持中なら解除コマンドを送る。
     */
    boolean requestEngineStart() {
        // Sets startRequested only after the checks pass; if no permission is held it returns true
        // with nothing sent, leaving onRssi or engineStartRetryTask to request permission later.
        if (skbInfo == null) {
            SkbEventRecorder.sendDiscardEngineStartPermission(false);
            return false;
        }
        if (state != ConnectionState.AUTH_COMPLETED) {
            SkbEventRecorder.sendDiscardEngineStartPermission(false);
            return false;
        }
        startRequested = true;
        if (engineState == KeyState.HELD) {
            boolean sent = sendHeldCommand();
            SkbEventRecorder.sendDiscardEngineStartPermission(sent);
            return sent;
        } else {
            SkbEventRecorder.sendDiscardEngineStartPermission(true);
            return true;
        }
    }

    /**
     * 暗号化したコマンドを送信する。
     */
    private boolean sendEncryptedCommand(byte[] data) {
        // Falls back from the temporary key to the stored one; the encrypted block must fit in the
        // 16 bytes after opcode 0x44.
        byte[] key = tempAuthKey;
        if (key == null) {
            key = skbInfo.realmGet$authKey();
        }
        if (key == null) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.allocate(17);
        buffer.put((byte) 0x44);
        buffer.put(SkbCrypto.aesEncrypt(data, key));
        bleManager.writeValue(buffer.array());
        return true;
    }

    /**
     * 接続中のRSSI平均値から各種状態を判定する。
     */
    private void onRssi(int rssi) {
        // Non-negative readings are not added; at most one old sample is dropped per call, so
        // shrinking the window setting trims the list one reading at a time.
        if (rssi < 0) {
            rssiSamples.add(rssi);
        }
        if (SkbPreferences.getRssiWindowSize(context) < rssiSamples.size()) {
            rssiSamples.remove(0);
        }
        // Decisions are made only when the window is exactly full; integer division truncates
        // toward zero, so samples -70, -71, -73 total -214 and average -71.
        if (SkbPreferences.getRssiWindowSize(context) == rssiSamples.size()) {
            int total = 0;
            for (Integer sample : rssiSamples) {
                total += sample;
            }
            int average = total / rssiSamples.size();
            int nearEnterThreshold = SkbPreferences.getRssiNearEnterThreshold(context);
            int nearExitThreshold = SkbPreferences.getRssiNearExitThreshold(context);
            int rangeThreshold = SkbPreferences.getRssiRangeThreshold(context);
            int warningThreshold = SkbPreferences.getRssiWarningThreshold(context);
            // Hysteresis: with enter -60 and exit -70, an average of -65 leaves nearby as it was;
            // isValidConfig requires enter to be at least exit.
            if (!nearby) {
                if (nearEnterThreshold < average) {
                    nearby = true;
                    notifier.onEnableEngineStartPermissionState(context, true);
                }
            } else if (average < nearExitThreshold) {
                nearby = false;
                notifier.onEnableEngineStartPermissionState(context, false);
            }
            if (SkbPreferences.isRssiNotifyEnabled(context)) {
                notifier.onRssi(context, rssi, average);
            }
            // Falling below the near-exit threshold while holding permission releases it, unless
            // the hold window is still open.
            if (average < nearExitThreshold && engineState == KeyState.HELD) {
                sendHeldCommand();
            }
            // Auto start: once requested, being near with no permission sends a new request on
            // every full-window reading until a grant changes engineState.
            if (startRequested && nearEnterThreshold < average && engineState == KeyState.NONE) {
                sendEngineStart();
            }
            if (average < rangeThreshold) {
                notifyKeyInRange();
            }
            // The disconnect warning fires once per dip below the warning threshold and re-arms
            // when the average rises back to it.
            if (average < warningThreshold) {
                if (!rssiWarned) {
                    notifier.onDisconnecting(context);
                    rssiWarned = true;
                }
            } else {
                rssiWarned = false;
            }

        } else {
            // Until the window fills, only the raw reading is logged and recorded.
            SkbLog.log("[10013]" + ":<" + "ACTION_NOTIFY_RSSI" + ">:<" + rssi + ">" + ":<->"
                    + " rssi count<" + rssiSamples.size() + ">");
            SkbEventRecorder.sendRssi(rssi, 0);
        }
    }

    /**
     * スキャン中のRSSI平均値が接続閾値以上か判定する。
     */
    private boolean checkRssiThreshold(int rssi) {
        // Each result pushes back the clear timer; the float seconds setting becomes milliseconds,
        // so 40 gives 40000 ms.
        handler.removeCallbacks(rssiClearTask);
        handler.postDelayed(rssiClearTask, (long) (SkbPreferences.getRssiClearDelaySec(context) * 1000.0F));
        if (rssi < 0) {
            rssiSamples.add(rssi);
            scanCount++;
        }
        if (SkbPreferences.getRssiSampleCount(context) < rssiSamples.size()) {
            rssiSamples.remove(0);
        }
        if (SkbPreferences.getRssiSampleCount(context) == rssiSamples.size()) {
            int total = 0;
            for (int sample : rssiSamples) {
                total += sample;
            }
            int threshold = SkbPreferences.getRssiInRangeThreshold(context);
            int avg = total / rssiSamples.size();
            if (SkbPreferences.isRssiNotifyEnabled(context)) {
                notifier.onRssi(context, rssi, avg);
            }
            // With a sample count of 3, readings -80, -78, -76 average -78; against a threshold of
            // -85 the device is accepted.
            if (threshold <= avg) {
                SkbLog.log("[10002]:<" + threshold + ">:<" + avg + ">");
                return true;
            } else {
                return false;
            }
        } else {
            SkbLog.log("[10013]" + ":<" + "ACTION_NOTIFY_RSSI" + ">:<" + rssi + ">" + ":<->"
                    + " rssi count<" + rssiSamples.size() + ">");
            SkbEventRecorder.sendRssi(rssi, 0);
            return false;
        }
    }

    /**
     * RSSIを読み取り、成功した場合は次回の読み取りを予約する。
     */
    private void startScanIfNeeded() {
        // Re-posts itself every scanDelayMs while readRssi returns true; a false return ends the
        // loop until the next auth completion starts it again.
        if (bleManager.readRssi()) {
            handler.postDelayed(startScanTask, buildConfig().scanDelayMs);
        }
    }

    /**
     * エンジン始動許可を要求する。
     */
    void sendEngineStart() {
        // Refuses without a record, authentication or proximity, reporting the permission as
        // revoked; on success it arms a 5 s timeout, and engineState stays NONE until the 0xF1
        // grant.
        if (skbInfo == null) {
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            SkbEventRecorder.sendObtainEngineStartPermission(false);
        } else if (state != ConnectionState.AUTH_COMPLETED) {
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            SkbEventRecorder.sendObtainEngineStartPermission(false);
        } else if (!nearby) {
            notifier.onEngineStartPermissionState(context, false);
            engineState = KeyState.NONE;
            SkbEventRecorder.sendObtainEngineStartPermission(false);
        } else {
            handler.removeCallbacks(engineStartRetryTask);
            handler.removeCallbacks(engineStartTimeoutTask);
            handler.postDelayed(engineStartTimeoutTask, 5000);
            ByteBuffer buffer = ByteBuffer.allocate(16);
            buffer.put(SharedKeyConstants.ENGINE_START_DATA);
            appendRollingCounter(buffer, skbInfo, false);
            byte[] command = buffer.array();
            // Byte 7 is 0xF0 for this app-initiated request, whereas the reply to a
            // device-initiated 0xF0 in onCharacteristicChanged uses 0xF1.
            command[7] = (byte) 0xF0;
            boolean sent = sendEncryptedCommand(command);
            SkbEventRecorder.sendObtainEngineStartPermission(sent);
            if (sent) {
                pendingCommand = null;
                ackBytes = null;
            } else {
                notifier.onEngineStartPermissionState(context, false);
                engineState = KeyState.NONE;
            }

        }
    }

    /**
     * スキャンタイムアウトの原因を判定する。
     */
    private ErrorCode computeScanError() {
        ErrorCode result;
        // Priority: a found device, then no readings at all, then too few samples for a full
        // average, then the average bucket. Because the window is cleared on acceptance and by
        // rssiClearTask, a scan that saw readings can still end in the too-few case.
        if (foundDevices.size() > 0) {
            result = ErrorCode.ERROR_BLE_CONNECT;
        } else if (scanCount == 0) {
            result = ErrorCode.ERROR_SCAN_TIMEOUT_NOT_FOUND;
        } else if (SkbPreferences.getRssiSampleCount(context) > rssiSamples.size()) {
            result = ErrorCode.ERROR_SCAN_TIMEOUT_NOT_GET_NUMBER_OF_TIMES;
        } else {
            int total = 0;
            for (Integer sample : rssiSamples) {
                total += sample;
            }

            // Reached only with at least getRssiSampleCount samples. Buckets are ≤ -101, -100 to
            // -96, -95 to -92 and ≥ -91; an average of -97 fails the first test and lands in
            // MINUS100_MINUS96.
            int average = total / rssiSamples.size();
            if (average <= -101) {
                result = ErrorCode.ERROR_SCAN_TIMEOUT_UNDER_MINUS101;
            } else if (average <= -96) {
                result = ErrorCode.ERROR_SCAN_TIMEOUT_MINUS100_MINUS96;
            } else if (average <= -92) {
                result = ErrorCode.ERROR_SCAN_TIMEOUT_MINUS95_MINUS92;
            } else {
                result = ErrorCode.ERROR_SCAN_TIMEOUT_OVER_MINUS91;
            }
        }

        SkbEventRecorder.sendError(result);
        return result;
    }

    /**
     * 暗号化された認証リクエストを送信する。
     */
    private boolean sendAuthRequest() {
        // Used only from sendAuthKeyRequest while authPending is set; it sends opcode 0x80 only
        // when authenticated.
        if (skbInfo == null) {
            return false;
        }
        if (skbInfo.realmGet$authKey() == null) {
            return false;
        }
        if (state == ConnectionState.AUTH_COMPLETED) {
            ByteBuffer out = ByteBuffer.allocate(17);
            out.put((byte) 0x80);
            out.put(SkbCrypto.aesEncrypt(SharedKeyConstants.AUTH_REQUEST_DATA,
                    skbInfo.realmGet$authKey()));
            bleManager.writeValue(out.array());
            return true;
        }
        return false;
    }

    /**
     * 時刻要求コマンドを送信する。コマンド送信中なら60秒後に再試行する。
     */
    private void sendTimeRequest() {
        // When idle it sends opcode 0x72 and arms the 5 s timeout; a missing record, missing key
        // or unauthenticated state returns with nothing rescheduled.
        if (!commandBusy) {
            if (skbInfo == null) {
                return;
            }
            if (skbInfo.realmGet$authKey() == null) {
                return;
            }
            if (state == ConnectionState.AUTH_COMPLETED) {
                handler.removeCallbacks(requestTimeTimeoutTask);
                handler.postDelayed(requestTimeTimeoutTask, 5000);
                ByteBuffer buffer = ByteBuffer.allocate(17);
                buffer.put((byte) 0x72);
                buffer.put(SkbCrypto.aesEncrypt(SharedKeyConstants.TIME_REQUEST_DATA,
                        skbInfo.realmGet$authKey()));
                bleManager.writeValue(buffer.array());
                return;
            } else {
                return;
            }
        } else {
            handler.removeCallbacks(keepAliveTask);
            keepAliveTask = new Runnable() {
                @Override
                public void run() {
                    SkbLog.log("[20010]");
                    sendTimeRequest();
                }
            };
            handler.postDelayed(keepAliveTask, 60000);
        }
    }

    /**
     * アプリから渡されたデータを送信し、次回の時刻要求を予約する。
     */
    boolean sendAuthKeyRequest(byte[] authKey) {
        // The app's reply ends the 15 s wait. A non-null array sends its first 16 bytes
        // unencrypted with opcode 0x7B and schedules the next time request in 1800000 ms (30 min),
        // so it must hold at least 16 bytes; null sends an encrypted keep-alive with 0x7C and
        // schedules it in 300000 ms (5 min).
        if (state != ConnectionState.AUTH_COMPLETED) {
            return false;
        }
        if (skbInfo == null) {
            stopScanning(false);
            return false;
        }
        if (skbInfo.realmGet$authKey() == null) {
            stopScanning(false);
            return false;
        }
        handler.removeCallbacks(requestTimeAppTimeoutTask);
        if (authKey != null) {
            ByteBuffer buffer = ByteBuffer.allocate(17);
            buffer.put((byte) 0x7B);
            buffer.put(authKey, 0, 16);
            bleManager.writeValue(buffer.array());
            handler.removeCallbacks(keepAliveTask);
            keepAliveTask = new Runnable() {
                @Override
                public void run() {
                    SkbLog.log("[20008]");
                    sendTimeRequest();
                }
            };
            handler.postDelayed(keepAliveTask, 1800000);
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(17);
            buffer.put((byte) 0x7C);
            buffer.put(SkbCrypto.aesEncrypt(
                    SharedKeyConstants.KEEP_ALIVE_DATA, skbInfo.realmGet$authKey()));
            bleManager.writeValue(buffer.array());
            handler.removeCallbacks(keepAliveTask);
            keepAliveTask = new Runnable() {
                @Override
                public void run() {
                    SkbLog.log("[20009]");
                    sendTimeRequest();
                }
            };
            handler.postDelayed(keepAliveTask, 300000);
        }
        // The pending auth request from first-time pairing is sent after the app's reply, and the
        // flag clears only if it was actually sent.
        if (authPending && sendAuthRequest()) {
            authPending = false;
        }
        return true;
    }

    /**
     * SessionHelper を初期化する。
     * 認証完了（AUTH_COMPLETED）時に呼ばれる。
     */
    private void initSession() {
        sessionHelper = SessionHelper.create(context, sessionListener);
    }

    /**
     * SessionHelper を解放する。
     * BLE切断時に呼ばれる。
     */
    private void releaseSessionHelper() {
        if (sessionHelper != null) {
            sessionHelper.release(context);
            sessionHelper = null;
        }
    }

    /**
     * SKBとの接続を開始する。
     */
    CommandResult startSession(String token) {
        // The record is loaded before any check so the recorder gets the user ID on every path,
        // including failures.
        skbInfo = logStore.findSkbInfo(token);
        if (skbInfo != null) {
            SkbEventRecorder.setUserId(skbInfo.realmGet$lendManagementId());
        }
        // Checks run in a fixed order and the first failure returns: rooted, emulator, empty
        // token, Bluetooth off, link not idle, no record, notifications not allowed, volume too
        // low.
        if (DeviceUtil.isRooted(context)) {
            CommandResult result = CommandResult.FAILURE;
            SkbEventRecorder.sendStartLinkSkb(result,
                    SkbEventRecorder.ReturnReason.ROOT_CHECK_FAILURE,
                    token == null ? "" : token);
            return result;
        } else if (DeviceUtil.isEmulator()) {
            CommandResult result = CommandResult.FAILURE;
            SkbEventRecorder.sendStartLinkSkb(result,
                    SkbEventRecorder.ReturnReason.EMULATOR_CHECK_FAILURE,
                    token == null ? "" : token);
            return result;
        } else if (TextUtils.isEmpty(token)) {
            CommandResult result = CommandResult.FAILURE;
            SkbEventRecorder.sendStartLinkSkb(result,
                    SkbEventRecorder.ReturnReason.VALIDATION_FAILURE,
                    "");
            return result;
        } else if (!DeviceUtil.isBluetoothEnabled(context)) {
            CommandResult result = CommandResult.FAILURE;
            SkbLog.log("[10015]:<" + result.getValue() + ">");
            SkbEventRecorder.sendStartLinkSkb(result,
                    SkbEventRecorder.ReturnReason.BLE_DISABLE_FAILURE, token);
            return result;
        } else if (state == ConnectionState.INITIAL || state == ConnectionState.STAND_BY) {
            if (skbInfo == null) {
                CommandResult result = CommandResult.FAILURE;
                SkbLog.log("[10015]:<" + result.getValue() + ">");
                SkbEventRecorder.sendStartLinkSkb(result,
                        SkbEventRecorder.ReturnReason.NO_SKBINFO_FAILURE, token);
                return result;
            } else if (!NotificationManagerCompat.from(context).areNotificationsEnabled()
                    || !SKBService.hasUsableNotificationChannel(context)
                    || !LowBatteryNotifier.isChannelAllowed(context)
                    || !GettingOffNotifier.isChannelAllowed(context)) {
                CommandResult result = CommandResult.LACK_OF_AUTH;
                SkbLog.log("[10015]:<" + result.getValue() + ">");
                SkbEventRecorder.sendStartLinkSkb(result,
                        SkbEventRecorder.ReturnReason.NONE, token);
                return result;
            } else {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Volume is a truncated percentage of the music stream: 6 of 15 gives 40, which is
                // SMALL_SOUND when the minimum is 50.
                if (audioManager != null && (int) ((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100.0F) < SkbPreferences.getMinVolumePercent(context)) {
                    CommandResult result = CommandResult.SMALL_SOUND;
                    SkbLog.log("[10015]:<" + result.getValue() + ">");
                    SkbEventRecorder.sendStartLinkSkb(result,
                            SkbEventRecorder.ReturnReason.NONE, token);
                    return result;
                } else {
                    // Resets every per-session flag before scanning; lockRequested starts true so
                    // no getting-off notice fires before an UNLOCK.
                    foundDevices.clear();
                    rssiSamples.clear();
                    scanCount = 0;
                    engineState = KeyState.NONE;
                    errorCode = ErrorCode.ERROR_NONE;
                    tempAuthKey = null;
                    authPending = false;
                    commandBusy = false;
                    nearby = false;
                    holdPending = false;
                    startRequested = false;
                    lockRequested = true;
                    keyInRange = false;
                    keyFlagSent = false;
                    rssiWarned = false;
                    pendingHead = null;
                    pendingTail = null;
                    String serviceUuid = skbInfo.realmGet$serviceUUID();
                    // 32桁のUUID文字列をハイフン区切りの形式に整える
                    if (!TextUtils.isEmpty(serviceUuid) && serviceUuid.length() == 32) {
                        // For example, 0123456789abcdef0123456789abcdef becomes
                        // 01234567-89ab-cdef-0123-456789abcdef; other lengths pass through
                        // unchanged.
                        serviceUuid = serviceUuid.substring(0, 8)
                                + "-" + serviceUuid.substring(8, 12)
                                + "-" + serviceUuid.substring(12, 16)
                                + "-" + serviceUuid.substring(16, 20)
                                + "-" + serviceUuid.substring(20, 32);
                    }
                    CommandResult result = CommandResult.SUCCESS;
                    SkbEventRecorder.sendStartLinkSkb(result,
                            SkbEventRecorder.ReturnReason.NONE, token);
                    bleManager.startScan(skbInfo.realmGet$localName(), serviceUuid, SkbPreferences.getScanDurationMs(context));
                    // State becomes SCANNING only after startScan has been called, and is then
                    // announced with no error.
                    state = ConnectionState.SCANNING;
                    notifier.onConnectionStateChange(context, state, ErrorCode.ERROR_NONE);
                    SkbLog.log("[10015]:<" + result.getValue() + ">");
                    return result;
                }
            }
        } else {
            CommandResult result = CommandResult.FAILURE;
            SkbLog.log("[10015]:<" + result.getValue() + ">");
            SkbEventRecorder.sendStartLinkSkb(result,
                    SkbEventRecorder.ReturnReason.CONNECTION_FAILURE, token);
            return result;
        }
    }

    String getStoredId() {
        // Returns whatever SkbDataStore.createToken produces; nothing is cached here.
        return logStore.createToken();
    }

    /**
     * 現在の接続状態を取得する。
     */
    ConnectionState getState() {
        return state;
    }

    /**
     * Changes state without notifying listeners or touching the link.
     */
    void setState(ConnectionState newState) {
        state = newState;
    }

    ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * 自動エンジン始動許可を開始する。onRssiが近距離で始動要求を送る。
     */
    boolean startAutoEngineStart() {
        // Only sets the request flag; the request itself is sent by onRssi when near with no
        // permission, or by engineStartRetryTask.
        boolean started = skbInfo != null && state == ConnectionState.AUTH_COMPLETED;
        if (started) {
            startRequested = true;
        }
        SkbEventRecorder.sendStartAutoEngineStartPermission(started);
        return started;
    }

    /**
     * 指定トークンのSKB情報を削除する。nullの場合は全て削除する。
     */
    boolean deleteSkbInfo(String token) {
        // Refused on rooted devices or emulators. For a token it removes that record, the first
        // log for its lendManagementId and its shared key; the in-memory skbInfo is left as it is.
        if (DeviceUtil.isRooted(context)) {
            SkbEventRecorder.sendResetManager(false, token == null ? "" : token);
            return false;
        } else if (DeviceUtil.isEmulator()) {
            SkbEventRecorder.sendResetManager(false, token == null ? "" : token);
            return false;
        } else {
            if (token != null) {
                SKBInfo skbInfo = logStore.findSkbInfo(token);
                if (skbInfo == null) {
                    SkbEventRecorder.sendResetManager(false, token);
                    return false;
                }
                logStore.deleteSkbInfo(token);
                logStore.deleteFirstLogFor(skbInfo.realmGet$lendManagementId());
                logStore.deleteSharedKey(token);
            } else {
                logStore.deleteAllSkbInfo();
                logStore.deleteAllLogs();
                logStore.deleteAllSharedKeys();
            }

            SkbEventRecorder.sendResetManager(true, token);
            return true;
        }
    }

    /**
     * 指定IDのログを削除する。
     */
    boolean removeDeviceAddress(String address) {
        // Deletes the first log stored under the given ID, the same call deleteSkbInfo makes with
        // a lendManagementId; any non-null argument returns true.
        if (address == null) {
            return false;
        }
        logStore.deleteFirstLogFor(address);
        return true;
    }

    /**
     * 認証キーで暗号化した要求コマンドを送信する。
     */
    boolean requestAuthStatus() {
        if (state != ConnectionState.AUTH_COMPLETED) {
            SkbEventRecorder.sendResignKey(false);
            return false;
        }
        if (skbInfo == null) {
            SkbEventRecorder.sendResignKey(false);
            stopScanning(false);
            return false;
        }
        if (skbInfo.realmGet$authKey() == null) {
            SkbEventRecorder.sendResignKey(false);
            stopScanning(false);
            return false;
        }
        // Success is recorded before the 0x6B frame is written, once the state and key checks
        // pass.
        SkbEventRecorder.sendResignKey(true);
        ByteBuffer buffer = ByteBuffer.allocate(17);
        buffer.put((byte) 0x6B);
        buffer.put(SkbCrypto.aesEncrypt(SharedKeyConstants.AUTH_STATUS_DATA,
                skbInfo.realmGet$authKey()));
        bleManager.writeValue(buffer.array());
        return true;
    }

    /**
     * リスナーコールバックを設定する。
     */
    void setListenerCallback(SkbCallback mSkbListener) {
        notifier.setListener(mSkbListener);
    }

    /**
     * SKB情報を保存する。
     */
    boolean registerSkbInfo(String token, String lendManagementId,
                            String serviceUuid, String localName, byte[] onetimeKey, byte[] encryptionKey) {
        // After the root and emulator checks, every field must be present and a record for the
        // token must already exist; the saved record starts with counter 0 and no authKey is set
        // here.
        if (DeviceUtil.isRooted(context)) {
            SkbEventRecorder.sendStoreSkbInfo(false, token, lendManagementId);
            return false;
        } else if (DeviceUtil.isEmulator()) {
            SkbEventRecorder.sendStoreSkbInfo(false, token, lendManagementId);
            return false;
        } else if (!TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(lendManagementId)
                && !TextUtils.isEmpty(serviceUuid)
                && !TextUtils.isEmpty(localName)
                && onetimeKey != null
                && encryptionKey != null) {
            if (logStore.findSkbInfo(token) == null) {
                SkbEventRecorder.sendStoreSkbInfo(false, token, lendManagementId);
                return false;
            }
            SKBInfo skb = new SKBInfo();
            skb.realmSet$token(token);
            skb.realmSet$lendManagementId(lendManagementId);
            skb.realmSet$serviceUUID(serviceUuid);
            skb.realmSet$localName(localName);
            skb.realmSet$onetimeKey(onetimeKey);
            skb.realmSet$encryptionKey(encryptionKey);
            skb.realmSet$rollingCounter(0L);
            boolean result = logStore.updateSkbInfo(skb);
            SkbEventRecorder.sendStoreSkbInfo(result, token, lendManagementId);
            return result;
        } else {
            SkbEventRecorder.sendStoreSkbInfo(false, token, lendManagementId);
            return false;
        }
    }

    /**
     * Writes the three values with no validation, unlike saveConfig.
     */
    void storeSettings(int firstValue, int secondValue, int thirdValue) {
        SkbPreferences.setFirstValue(context, firstValue);
        SkbPreferences.setSecondValue(context, secondValue);
        SkbPreferences.setThirdValue(context, thirdValue);
    }

    /**
     * 各種設定項目を検証して書き込む。
     */
    boolean saveConfig(SkbConfig skbConfig) {
        // Refused on rooted devices; a null or invalid config is rejected before any preference is
        // written, so a partial update never happens.
        if (DeviceUtil.isRooted(context)) {
            return false;
        } else if (skbConfig == null) {
            return false;
        } else if (!isValidConfig(skbConfig)) {
            return false;
        } else {
            SkbPreferences.setScanDurationMs(context, skbConfig.scanDurationMs);
            SkbPreferences.setRssiClearDelaySec(context, skbConfig.rssiClearDelaySec);
            SkbPreferences.setRssiInRangeThreshold(context, skbConfig.rssiInRangeThreshold);
            SkbPreferences.setRssiNearEnterThreshold(context, skbConfig.rssiNearEnterThreshold);
            SkbPreferences.setRssiNearExitThreshold(context, skbConfig.rssiNearExitThreshold);
            SkbPreferences.setRssiRangeThreshold(context, skbConfig.rssiRangeThreshold);
            SkbPreferences.setRssiWarningThreshold(context, skbConfig.rssiWarningThreshold);
            SkbPreferences.setRssiSampleCount(context, skbConfig.rssiSampleCount);
            SkbPreferences.setRssiWindowSize(context, skbConfig.rssiWindowSize);
            SkbPreferences.setScanDelayMs(context, skbConfig.scanDelayMs);
            SkbPreferences.setRssiNotifyEnabled(context, skbConfig.rssiNotifyEnabled);
            SkbPreferences.setRetryCount(context, skbConfig.retryCount);
            SkbPreferences.setKeyRangeTimeoutMs(context, skbConfig.keyRangeTimeoutMs);
            SkbPreferences.setMinVolumePercent(context, skbConfig.minVolumePercent);
            SkbPreferences.setLockTimeoutMs(context, skbConfig.lockTimeoutMs);
            SkbPreferences.setSendIntervalMs(context, skbConfig.sendIntervalMs);
            SkbPreferences.setRetryLimit(context, skbConfig.retryLimit);
            SkbPreferences.setRetryLimitB(context, skbConfig.retryLimitB);
            return true;
        }
    }

    /**
     * 各種設定項目を取得する。
     */
    SkbConfig buildConfig() {
        // Reads every setting fresh from SkbPreferences on each call; the callers in this class
        // use one field each.
        SkbConfig skbConfig = new SkbConfig();
        skbConfig.scanDurationMs = SkbPreferences.getScanDurationMs(context);
        skbConfig.rssiClearDelaySec = SkbPreferences.getRssiClearDelaySec(context);
        skbConfig.rssiInRangeThreshold = SkbPreferences.getRssiInRangeThreshold(context);
        skbConfig.rssiNearEnterThreshold = SkbPreferences.getRssiNearEnterThreshold(context);
        skbConfig.rssiNearExitThreshold = SkbPreferences.getRssiNearExitThreshold(context);
        skbConfig.rssiRangeThreshold = SkbPreferences.getRssiRangeThreshold(context);
        skbConfig.rssiWarningThreshold = SkbPreferences.getRssiWarningThreshold(context);
        skbConfig.rssiSampleCount = SkbPreferences.getRssiSampleCount(context);
        skbConfig.rssiWindowSize = SkbPreferences.getRssiWindowSize(context);
        skbConfig.scanDelayMs = SkbPreferences.getScanDelayMs(context);
        skbConfig.rssiNotifyEnabled = SkbPreferences.isRssiNotifyEnabled(context);
        skbConfig.retryCount = SkbPreferences.getRetryCount(context);
        skbConfig.keyRangeTimeoutMs = SkbPreferences.getKeyRangeTimeoutMs(context);
        skbConfig.minVolumePercent = SkbPreferences.getMinVolumePercent(context);
        skbConfig.lockTimeoutMs = SkbPreferences.getLockTimeoutMs(context);
        skbConfig.sendIntervalMs = SkbPreferences.getSendIntervalMs(context);
        skbConfig.retryLimit = SkbPreferences.getRetryLimit(context);
        skbConfig.retryLimitB = SkbPreferences.getRetryLimitB(context);
        return skbConfig;
    }

    // ----- 内部ヘルパー -----

    private boolean isValidConfig(SkbConfig skbConfig) {
        // Thresholds must descend: near-enter ≥ near-exit ≥ range ≥ in-range ≥ warning, e.g. -60,
        // -70, -80, -85, -90 passes. All ranges are inclusive, and 86400000 ms is 24 hours.
        return skbConfig.rssiInRangeThreshold >= skbConfig.rssiWarningThreshold
                && skbConfig.rssiRangeThreshold >= skbConfig.rssiInRangeThreshold
                && skbConfig.rssiNearExitThreshold >= skbConfig.rssiRangeThreshold
                && skbConfig.rssiNearEnterThreshold >= skbConfig.rssiNearExitThreshold
                && 0 <= skbConfig.scanDurationMs
                && 86400000 >= skbConfig.scanDurationMs
                && 40 <= skbConfig.rssiClearDelaySec
                && 20000 >= skbConfig.rssiClearDelaySec
                && 1 <= skbConfig.rssiSampleCount
                && 10000 >= skbConfig.rssiSampleCount
                && 1 <= skbConfig.rssiWindowSize
                && 10000 >= skbConfig.rssiWindowSize
                && 500 <= skbConfig.scanDelayMs
                && 86400000 >= skbConfig.scanDelayMs
                && 20 <= skbConfig.retryCount
                && 100 >= skbConfig.retryCount
                && 0 <= skbConfig.keyRangeTimeoutMs
                && 86400000 >= skbConfig.keyRangeTimeoutMs
                && 30 <= skbConfig.minVolumePercent
                && 100 >= skbConfig.minVolumePercent
                && 0 <= skbConfig.lockTimeoutMs
                && 86400000 >= skbConfig.lockTimeoutMs
                && 40 <= skbConfig.sendIntervalMs
                && 20000 >= skbConfig.sendIntervalMs
                && 1 <= skbConfig.retryLimitB
                && 10000 >= skbConfig.retryLimitB;
    }

    private void startForegroundService(Intent intent) {
        // Context.startForegroundService requires Android 8.0 or later, and the started service
        // must call startForeground soon after starting.
        context.startForegroundService(intent);
    }

}
