/*
 * Runs the phone side of a Bluetooth LE exchange that enables or disables a stored shared key on a
 * nearby device. startEnable looks up the key by token and starts a scan, and onDeviceFound feeds
 * RSSI readings into a moving average that decides whether the device counts as in range. Once
 * notifications are set up, LinkCallback dispatches each incoming packet on its first byte,
 * answers with the next packet and re-arms a 5-second timeout. Progress and errors go out through
 * StateBroadcaster, and the connection state is kept in the shared BleStateHolder. On a rejected
 * step, markRestartPending stops the link and the next reported state change restarts the enable
 * flow with the same token.
 */
package jp.co.melneren.skbsdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SharedKeyLinkManager {
    private final BleGattClient bleClient;
    private final Context context;
    private final Handler handler;
    private final SkbDataStore keyStore;
    /**
     * Sliding window of the most recent RSSI readings; its size is capped by
     * SkbPreferences.getRssiSampleCount.
     */
    private final List<Integer> rssiSamples = new ArrayList<>();
    /**
     * Clears the RSSI window and the in-range flag when no sample arrives within the configured
     * delay.
     */
    private final Runnable scanTimeoutTask;
    /**
     * Both timeout tasks set an error code that matches the current operation and then stop the
     * link. They are re-posted after each request packet and removed when the matching reply
     * arrives.
     */
    private final Runnable enableTimeoutTask;
    private final Runnable disableTimeoutTask;
    /**
     * Key record found by startEnable. The packet handlers read its authKey, onetimeKey and token,
     * and update its status.
     */
    private SharedKeyInfo sharedKeyInfo;
    /**
     * Last error, sent along with every state broadcast from onConnectionStateChanged, so a
     * timeout's error reaches listeners together with the state that follows the stop.
     */
    private ErrorCode errorCode = ErrorCode.ERROR_NONE;
    /**
     * Set only while the RSSI average is in range, and cleared otherwise.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Its low four bytes are placed first in the 0xB5 reply built from a 0xB2 packet.
     */
    private long counter;
    /**
     * Means the RSSI average is in range, not that a GATT connection exists.
     */
    private boolean connected = false;
    /**
     * Set by markRestartPending. The next onConnectionStateChanged clears it and calls startEnable
     * again.
     */
    private boolean restartPending = false;
    /**
     * Picks which reply each packet type gets; startEnable sets it to ENABLE.
     */
    private Operation operation = Operation.NONE;

    SharedKeyLinkManager(Context context) {
        // Keeps the application context so the manager does not hold on to the caller's component.
        this.context = context.getApplicationContext();
        keyStore = new SkbDataStore(this.context);
        bleClient = new BleGattClient(this.context, new LinkCallback());

        // Timeout and scan-clear tasks run on this dedicated thread. They touch the same fields as
        // the BLE callbacks.
        HandlerThread thread = new HandlerThread("shared_key_link_manager");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Runs only if addRssiSample does not re-arm it in time. It broadcasts "not found" only
        // when the device had been reported in range.
        scanTimeoutTask = new Runnable() {
            @Override
            public void run() {
                rssiSamples.clear();
                if (connected) {
                    connected = false;
                    StateBroadcaster.sendSharedKeySearch(SharedKeyLinkManager.this.context, false);
                    bluetoothDevice = null;
                }
            }
        };
        // Armed after the "AS" write and after the 0xBA, 0xAA and 0xB7 requests. Cancelled by a
        // 0xB1, 0xB2 or 0xB3 reply.
        enableTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20013]");
                if (operation == Operation.ENABLE || operation == Operation.RE_ENABLE) {
                    errorCode = ErrorCode.ERROR_SHAREDKEY_ENABLE_TIMEOUT_LIB;
                } else if (operation == Operation.DISABLE) {
                    errorCode = ErrorCode.ERROR_SHAREDKEY_DISABLE_TIMEOUT_LIB;
                }
                stop(false);
            }
        };
        // Armed after the 0xB4, 0xB5, 0xC4 and 0xCC requests. Cancelled by a 0xBE, 0xC6 or 0xCB
        // reply.
        disableTimeoutTask = new Runnable() {
            @Override
            public void run() {
                SkbLog.log("[20014]");
                if (operation == Operation.ENABLE || operation == Operation.RE_ENABLE) {
                    errorCode = ErrorCode.ERROR_SHAREDKEY_ENABLE_TIMEOUT_LIB;
                } else if (operation == Operation.DISABLE) {
                    errorCode = ErrorCode.ERROR_SHAREDKEY_DISABLE_TIMEOUT_LIB;
                }
                stop(false);
            }
        };
    }

    /**
     * State lives in the shared BleStateHolder, so other users of that holder see the same value.
     */
    private void setState(ConnectionState state) {
        BleStateHolder.getInstance(context).setState(state);
    }
    private enum Operation {
        NONE,
        ENABLE,
        DISABLE,
        RE_ENABLE,
    }

    /**
     * Returns true only when the window is full and its integer average is at or above the
     * threshold. Example with a count of 3: samples -60, -62 and -59 total -181, and the average
     * truncates to -60. With a threshold of -65, -65 <= -60 gives true.
     */
    private boolean addRssiSample(int rssi) {
        // Each sample pushes the clear deadline back. A delay of 1.5 s becomes 1500 ms.
        handler.removeCallbacks(scanTimeoutTask);
        handler.postDelayed(scanTimeoutTask, (long) (SkbPreferences.getRssiClearDelaySec(context) * 1000.0F));

        rssiSamples.add(rssi);
        // Drops the oldest reading once the window is one over its size.
        if (SkbPreferences.getRssiSampleCount(context) < rssiSamples.size()) {
            rssiSamples.remove(0);
        }

        // While fewer readings than the configured count have arrived, no average is computed and
        // the result is false.
        if (SkbPreferences.getRssiSampleCount(context) == rssiSamples.size()) {
            int total = 0;
            for (Integer value : rssiSamples) {
                total += value;
            }
            int threshold = SkbPreferences.getRssiInRangeThreshold(context);
            // Integer division truncates toward zero, so negative averages round up, for example
            // -181/3 gives -60.
            int average = total / rssiSamples.size();

            if (SkbPreferences.isRssiNotifyEnabled(context)) {
                StateBroadcaster.sendRssi(context, rssi, average);
            }
            if (threshold <= average) {
                SkbLog.log("[10002]:<" + threshold + ">:<" + average + ">");
                return true;
            }
        }
        return false;
    }

    private ConnectionState fetchState() {
        return BleStateHolder.getInstance(context).getState();
    }

    /**
     * Maps a 16-byte 0xF1 payload onto an error code by exact comparison. Any payload not in the
     * list gives ERROR_SYSTEM. It then reports UNKNOWN and schedules a restart.
     */
    private void handleResponse(byte[] param) {
        errorCode = ErrorCode.ERROR_NONE;
        if (Arrays.equals(param, SharedKeyConstants.RESPONSE_ENABLE_FORMAT_SEQUENCE)) {
            errorCode = ErrorCode.ERROR_SHAREDKEY_ENABLE_FORMAT_SEQUENCE;
        } else if (Arrays.equals(param, SharedKeyConstants.RESPONSE_ENABLE_TIMEOUT)) {
            errorCode = ErrorCode.ERROR_SHAREDKEY_ENABLE_TIMEOUT_SK;
        } else if (Arrays.equals(param, SharedKeyConstants.RESPONSE_ENABLE_FAILED)) {
            errorCode = ErrorCode.ERROR_SHAREDKEY_ENABLE_FAILED;
        } else if (Arrays.equals(param, SharedKeyConstants.RESPONSE_DISABLE_FORMAT_SEQUENCE)) {
            errorCode = ErrorCode.ERROR_SHAREDKEY_DISABLE_FORMAT_SEQUENCE;
        } else if (Arrays.equals(param, SharedKeyConstants.RESPONSE_DISABLE_TIMEOUT)) {
            errorCode = ErrorCode.ERROR_SHAREDKEY_DISABLE_TIMEOUT_SK;
        } else {
            errorCode = ErrorCode.ERROR_SYSTEM;
        }
        SkbLog.log("[10017]");
        StateBroadcaster.sendSharedKeyStateChange(context, EnableState.UNKNOWN, errorCode);
        markRestartPending();
    }

    /**
     * stop runs first and the flag is set afterwards, so only a state change reported after this
     * point triggers the restart.
     */
    private void markRestartPending() {
        stop(false);
        restartPending = true;
    }

    /**
     * Returns FAILURE without logging for a rooted device, an emulator or an empty token. The
     * later checks log the outcome code. On success, the only effects are resetting the per-run
     * fields, starting the scan and entering SCANNING.
     */
    Outcome startEnable(String token) {
        Outcome outcome = Outcome.FAILURE;
        if (DeviceUtil.isRooted(context)) {
            return outcome;
        }
        if (DeviceUtil.isEmulator()) {
            return outcome;
        }

        if (TextUtils.isEmpty(token)) {
            return outcome;
        }
        if (!DeviceUtil.isBluetoothEnabled(context)) {
            outcome = Outcome.FAILURE;
            SkbLog.log("[10015]:<" + outcome.getValue() + ">");
            return outcome;
        }
        // Only an idle link may start, so a call during a scan or a connection is refused.
        if ((fetchState() != ConnectionState.INITIAL) && (fetchState() != ConnectionState.STAND_BY)) {
            outcome = Outcome.FAILURE;
            SkbLog.log("[10015]:<" + outcome.getValue() + ">");
            return outcome;
        }

        // A token with no stored record fails here, before any per-run state is reset.
        sharedKeyInfo = keyStore.findSharedKey(token);
        if (sharedKeyInfo == null) {
            outcome = Outcome.FAILURE;
            SkbLog.log("[10015]:<" + outcome.getValue() + ">");
            return outcome;
        }

        // Resets the RSSI window, the in-range flag and the error so nothing from a previous run
        // carries over.
        rssiSamples.clear();
        operation = Operation.ENABLE;
        connected = false;
        errorCode = ErrorCode.ERROR_NONE;

        // Scans for the key's local name for the configured duration.
        bleClient.startScan(sharedKeyInfo.realmGet$localName(), null, SkbPreferences.getScanDurationMs(context));
        setState(ConnectionState.SCANNING);
        StateBroadcaster.sendConnectionStateChange(context, fetchState(), errorCode);

        outcome = Outcome.SUCCESS;
        SkbLog.log("[10015]:<" + outcome.getValue() + ">");
        SkbLog.log("[10016]:<" + sharedKeyInfo.realmGet$localName() + ">");
        return outcome;
    }

    /**
     * While scanning, stops the scan and moves to STAND_BY directly. Otherwise it disconnects, and
     * the new state comes back through onConnectionStateChanged.
     */
    void stop(boolean isReset) {
        if (fetchState() == ConnectionState.SCANNING) {
            bleClient.stopScanning();
            setState(ConnectionState.STAND_BY);
            StateBroadcaster.sendConnectionStateChange(context, fetchState(), ErrorCode.ERROR_NONE);
        } else {
            bleClient.disconnect();
        }
        // With isReset, blocks the calling thread, polling every 100 ms, until the state becomes
        // INITIAL or STAND_BY. An interrupt is logged and polling continues.
        if (isReset) {
            while (fetchState() != ConnectionState.INITIAL) {
                if (fetchState() == ConnectionState.STAND_BY) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException exception1) {
                    SdkLogger.logException(exception1);
                }
            }
        }
    }

    /**
     * Receives the BleGattClient events and drives the enable and disable handshake from the
     * packets that arrive.
     */
    private class LinkCallback implements BleGattClient.ConnectionListener {
        @Override
        public void onRssiRead(int rssi, int status) {
        }

        @Override
        public void onDescriptorWritten(String uuid, String charUuid, byte[] param, int status) {
            // Fires only when writing the standard client characteristic configuration descriptor
            // succeeds. This is the point where notifications are on and the first request can be
            // sent.
            if (status == 0 && charUuid.equalsIgnoreCase("00002902-0000-1000-8000-00805f9b34fb")) {
                bleClient.writeValue(new byte[]{ 0x41, 0x53 }); //0x41, 0x53 = "AS"
                handler.postDelayed(enableTimeoutTask, 5000L);
            }
        }

        @Override
        public void onCharacteristicWritten(String uuid, byte[] value, int status) {
        }

        @Override
        public void onConnectionStateChanged(ConnectionState state) {
            switch (state) {
                case INITIAL:
                case STAND_BY:
                    // Going idle cancels every pending task on the handler, including both
                    // timeouts and the scan-clear task.
                    handler.removeCallbacksAndMessages(null);
                    break;
                case CONNECTED:
                    errorCode = ErrorCode.ERROR_NONE;
                    break;
                default:
                    break;
            }
            // The state is stored before it is broadcast, so listeners that call fetchState see
            // the new value.
            setState(state);
            StateBroadcaster.sendConnectionStateChange(context, fetchState(), errorCode);
            // Consumes the flag set by markRestartPending and starts the enable flow again with
            // the same key's token.
            if (restartPending) {
                restartPending = false;
                startEnable(sharedKeyInfo.realmGet$token());
            }
        }

        @Override
        public void onCharacteristicChanged(String deviceId, byte[] value) {
            byte[] buffer;
            ByteBuffer byteBuffer;
            // Empty or null notifications are ignored. The rest are dispatched on their first
            // byte.
            if (value == null || value.length == 0) {
                return;
            }

            // 0xB3: for ENABLE, replies with 0xBA. For DISABLE, encrypts the 16-byte challenge and
            // replies with 0xB4.
            if (value[0] == (byte) 0xB3) {
                handler.removeCallbacks(enableTimeoutTask);
                if (operation == Operation.ENABLE) {
                    bleClient.writeValue(new byte[] { (byte) 0xBA });
                    handler.postDelayed(enableTimeoutTask, 5000);
                } else if (operation == Operation.DISABLE) {
                    // Needs at least 17 bytes, which is the header plus a 16-byte challenge.
                    // Otherwise it sends nothing and arms no timeout.
                    if (sharedKeyInfo != null && sharedKeyInfo.realmGet$authKey() != null && value.length >= 17) {
                        StateBroadcaster.sendSharedKeyOperation(context, PermissionState.DISABLING);

                        buffer = new byte[16];
                        ByteBuffer.wrap(buffer).put(value, 1, 16);
                        byte[] reverseByteWrite = DeviceUtil.reverseBytes(buffer);
                        // Bytes 1 to 16 are reversed, encrypted with authKey and reversed again
                        // before sending. The 17-byte buffer only fits if the cipher output is 16
                        // bytes.
                        byte[] encryptWriteInputData = SkbCrypto.aesEncrypt(reverseByteWrite, sharedKeyInfo.realmGet$authKey());
                        byte[] reverseWriteData = DeviceUtil.reverseBytes(encryptWriteInputData);

                        byteBuffer = ByteBuffer.allocate(17);
                        byteBuffer.put((byte) 0xB4);
                        byteBuffer.put(reverseWriteData);
                        bleClient.writeValue(byteBuffer.array());
                        handler.postDelayed(disableTimeoutTask, 5000L);
                    }
                } else if (operation == Operation.RE_ENABLE) {
                    // For RE_ENABLE, this packet is treated as a failure: it reports UNKNOWN and
                    // schedules a restart.
                    SkbLog.log("[10017]");
                    StateBroadcaster.sendSharedKeyStateChange(context, EnableState.UNKNOWN, errorCode);
                    markRestartPending();
                }
            } else if (value[0] == (byte) 0xB2) {
                handler.removeCallbacks(enableTimeoutTask);
                if (sharedKeyInfo == null || sharedKeyInfo.realmGet$authKey() == null) {
                    return;
                }

                buffer = new byte[value.length - 1];
                ByteBuffer.wrap(buffer).put(value, 1, value.length - 1);
                byte[] decryptWriteInputData = SkbCrypto.aesDecrypt(buffer, sharedKeyInfo.realmGet$authKey());
                // Fewer than 12 decrypted bytes, or a failed decrypt, ends the exchange without a
                // reply.
                if (decryptWriteInputData == null || decryptWriteInputData.length < 12) {
                    return;
                }

                byteBuffer = ByteBuffer.allocate(8);
                byteBuffer.putLong(counter);

                // ByteBuffer is big-endian by default, so bytes 4 to 7 are the low 32 bits. For a
                // counter of 0x0000000100000002 they are 00 00 00 02.
                byte[] value2 = Arrays.copyOfRange(byteBuffer.array(), 4, 8);
                byteBuffer = ByteBuffer.allocate(16);
                byteBuffer.put(value2);
                byteBuffer.put(decryptWriteInputData, 0, 12);

                byte[] encryptWriteInputData = SkbCrypto.aesEncrypt(byteBuffer.array(), sharedKeyInfo.realmGet$authKey());
                byteBuffer = ByteBuffer.allocate(17);
                byteBuffer.put((byte) 0xB5);
                byteBuffer.put(encryptWriteInputData);
                bleClient.writeValue(byteBuffer.array());

                handler.postDelayed(disableTimeoutTask, 5000L);
            } else if (value[0] == (byte) 0xC6) {
                handler.removeCallbacks(disableTimeoutTask);
                if (sharedKeyInfo == null || sharedKeyInfo.realmGet$authKey() == null) {
                    return;
                }

                buffer = new byte[value.length - 1];
                ByteBuffer.wrap(buffer).put(value, 1, value.length - 1);
                byte[] decryptReceivedData = SkbCrypto.aesDecrypt(buffer, sharedKeyInfo.realmGet$authKey());
                if (decryptReceivedData != null) {
                    SdkLogger.logError("receivedData: " + DeviceUtil.toHexString(decryptReceivedData));
                    if (Arrays.equals(decryptReceivedData, SharedKeyConstants.ENABLE_CONFIRM)) {
                        if ((operation == Operation.ENABLE) ||
                                (operation == Operation.RE_ENABLE)) {
                            sharedKeyInfo.realmSet$onetimeKey(null);
                            sharedKeyInfo.realmSet$status(EnableState.ENABLED.getCode());
                            keyStore.updateSharedKey(sharedKeyInfo);
                            StateBroadcaster.sendSharedKeyStateChange(context, EnableState.ENABLED, ErrorCode.ERROR_NONE);
                        }
                    }
                }
            } else if (value[0] == (byte) 0xB1) {
                handler.removeCallbacks(enableTimeoutTask);
                if (operation == Operation.ENABLE) {
                    // A missing one-time key cannot be sent, so the step fails with
                    // ERROR_AUTH_USERKEY_INVALID_REQUEST and schedules a restart.
                    if (sharedKeyInfo.realmGet$onetimeKey() == null) {
                        errorCode = ErrorCode.ERROR_AUTH_USERKEY_INVALID_REQUEST;
                        SkbLog.log("[10017]");
                        StateBroadcaster.sendSharedKeyStateChange(context, EnableState.UNKNOWN, errorCode);
                        markRestartPending();
                        return;
                    }
                    StateBroadcaster.sendSharedKeyOperation(context, PermissionState.ENABLING);

                    // The one-time key goes out in nine 16-byte chunks tagged 0xA1 to 0xA9, at
                    // offsets 0 to 128. It must hold at least 144 bytes, or a put throws.
                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA1);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 0, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA2);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 16, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA3);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 32, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA4);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 48, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA5);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 64, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA6);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 80, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA7);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 96, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA8);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 112, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xA9);
                    byteBuffer.put(sharedKeyInfo.realmGet$onetimeKey(), 128, 16);
                    bleClient.writeValue(byteBuffer.array());

                    byteBuffer = ByteBuffer.allocate(17);
                    byteBuffer.put((byte) 0xAA);
                    // The token is converted from hex to bytes. More than 16 bytes would overflow
                    // the 17-byte buffer.
                    byteBuffer.put(DeviceUtil.hexToBytes(sharedKeyInfo.realmGet$token()));
                    bleClient.writeValue(byteBuffer.array());
                    // Only the last packet of the burst arms the timeout. The next 0xB1, 0xB2 or
                    // 0xB3 reply cancels it.
                    handler.postDelayed(enableTimeoutTask, 5000);
                    return;
                }
                if (operation == Operation.DISABLE) {
                    sharedKeyInfo.realmSet$status(EnableState.DISABLED.getCode());
                    keyStore.updateSharedKey(sharedKeyInfo);
                    StateBroadcaster.sendSharedKeyStateChange(context, EnableState.DISABLED, ErrorCode.ERROR_NONE);
                    stop(false);
                    return;
                }
                if (operation == Operation.RE_ENABLE) {
                    StateBroadcaster.sendSharedKeyOperation(context, PermissionState.REENABLING);
                    bleClient.writeValue(new byte[] { (byte) 0xB7 });
                    handler.postDelayed(enableTimeoutTask, 5000);
                }
            } else if (value[0] == (byte) 0xBE) {
                handler.removeCallbacks(disableTimeoutTask);
                if (sharedKeyInfo == null || sharedKeyInfo.realmGet$authKey() == null) {
                    return;
                }

                buffer = new byte[value.length - 1];
                ByteBuffer.wrap(buffer).put(value, 1, value.length - 1);
                byte[] decryptReceivedData = SkbCrypto.aesDecrypt(buffer, sharedKeyInfo.realmGet$authKey());
                if (decryptReceivedData != null && decryptReceivedData.length > 0) {
                    SdkLogger.logError("receivedData: " + DeviceUtil.toHexString(decryptReceivedData));
                    if (decryptReceivedData[0] == 0x53) {
                        if ((operation == Operation.ENABLE) ||
                                (operation == Operation.RE_ENABLE)) {
                            byteBuffer = ByteBuffer.allocate(17);
                            byteBuffer.put((byte) 0xC4);
                            byteBuffer.put(SkbCrypto.aesEncrypt(SharedKeyConstants.ENABLE_CONFIRM, sharedKeyInfo.realmGet$authKey()));
                            bleClient.writeValue(byteBuffer.array());
                        } else if (operation == Operation.DISABLE) {
                            byteBuffer = ByteBuffer.allocate(17);
                            byteBuffer.put((byte) 0xCC);
                            byteBuffer.put(SkbCrypto.aesEncrypt(SharedKeyConstants.DISABLE_CONFIRM, sharedKeyInfo.realmGet$authKey()));
                            bleClient.writeValue(byteBuffer.array());
                        }
                        // Armed for ENABLE, RE_ENABLE and DISABLE alike, even when no confirm was
                        // written.
                        handler.postDelayed(disableTimeoutTask, 5000L);
                    } else {
                        SkbLog.log("[10017]");
                        StateBroadcaster.sendSharedKeyStateChange(context, EnableState.UNKNOWN, errorCode);
                        markRestartPending();
                    }
                    // Checked after the success-or-failure branch, so the low-battery notice goes
                    // out in both cases.
                    if (decryptReceivedData.length > 1 && decryptReceivedData[1] == 0x46) {
                        StateBroadcaster.sendSharedKeyBatteryLow(context);
                    }
                }
            } else if (value[0] == (byte) 0xCB) {
                handler.removeCallbacks(disableTimeoutTask);
                if (sharedKeyInfo == null || sharedKeyInfo.realmGet$authKey() == null) {
                    return;
                }

                buffer = new byte[value.length - 1];
                ByteBuffer.wrap(buffer).put(value, 1, value.length - 1);
                byte[] decryptReceivedData = SkbCrypto.aesDecrypt(buffer, sharedKeyInfo.realmGet$authKey());
                if (decryptReceivedData != null && decryptReceivedData.length > 0) {
                    if (decryptReceivedData[0] == 0x53) {
                        sharedKeyInfo.realmSet$status(EnableState.DISABLED.getCode());
                        keyStore.updateSharedKey(sharedKeyInfo);
                        StateBroadcaster.sendSharedKeyStateChange(context, EnableState.DISABLED, ErrorCode.ERROR_NONE);
                    } else {
                        SkbLog.log("[10017]");
                        StateBroadcaster.sendSharedKeyStateChange(context, EnableState.UNKNOWN, errorCode);
                        markRestartPending();
                    }
                }
            } else if (value[0] == (byte) 0xF1) {
                if (value.length < 17) {
                    return;
                }
                buffer = new byte[16];
                ByteBuffer.wrap(buffer).put(value, 1, 16);
                handleResponse(buffer);
            }
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi) {
            // Every scan hit feeds the RSSI window, whether or not it comes from the device
            // already recorded.
            boolean isRssiUpdated = SharedKeyLinkManager.this.addRssiSample(rssi);
            // Broadcasts only when the in-range result flips, so repeated hits with the same
            // result stay silent.
            if (isRssiUpdated != connected) {
                connected = isRssiUpdated;
                StateBroadcaster.sendSharedKeySearch(context, connected);
                if (connected) {
                    bluetoothDevice = device;
                } else {
                    bluetoothDevice = null;
                }
            }
        }
    }
}
