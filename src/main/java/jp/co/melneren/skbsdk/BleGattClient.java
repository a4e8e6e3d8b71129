/*
 * Scans for a BLE peripheral by its advertised name, connects to it over GATT, finds a service
 * that has both a writable and an indicating characteristic, enables indications on it, and then
 * sends writes one at a time. A scan result stores the device address in targetAddress, which
 * connect() relies on. onServicesDiscovered stores the chosen link in gatt, which writeValue,
 * readRssi and processQueue require. Writes go into requestQueue and only the head is sent;
 * onCharacteristicWrite removes it and sends the next, while retryTask on the handler thread
 * resends it if no reply comes within 5 seconds. Scan and GATT callbacks arrive on other threads,
 * so listener calls and queue processing synchronize on the shared static lock.
 */
package jp.co.melneren.skbsdk;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Class to manage BLE connections.
 */
class BleGattClient {
    /** Application context. */
    private final Context context;
    /** Queue for serializing BLE operations. */
    private final BlockingQueue<BleOperation> requestQueue = new LinkedBlockingQueue<>();
    /** Handler for scheduling timed operations. */
    private final Handler handler;
    /** Listener for connection state changes. */
    private final ConnectionListener listener;
    /** Task to be executed after scan timeout. */
    private final Runnable scanTimeoutTask;
    /** BLE scan callback. */
    private ScanCallback scanCallback;
    /** Indication characteristic UUID. */
    private String indicationCharacteristicUuid = "";
    /** List of connected GATT instances. */
    private final List<BluetoothGatt> connectedGatts = new ArrayList<>();
    /** Retry count for indication enable requests. */
    private int indicationRetryCount = 0;
    /** Retry task for queued read/write requests. */
    private final Runnable retryTask;
    /** Retry count for write operations. */
    private int writeRetryCount = 0;
    /** GATT callback for handling GATT events. */
    private final GattCallback gattCallback = new GattCallback();

    /** Device name to scan for. */
    private String deviceName;
    /** Service UUID to connect. */
    private String serviceUuid;
    /** Write characteristic UUID. */
    private String writeCharacteristicUuid = "";
    /** Target device address. */
    private String targetAddress = "";
    /** Currently connected GATT. */
    private BluetoothGatt gatt;
    /** Whether disconnect has been requested. */
    private boolean disconnectRequested = false;
    /** Receiver for Bluetooth adapter state changes. */
    private BluetoothStateReceiver stateReceiver;
    /** Connected device addresses. */
    private final List<String> connectedAddresses = new ArrayList<>();
    /** Lock for synchronization between listener and queue. */
    private static final Object lock = new Object();

    /**
     * Interface for receiving BLE connection events.
     */
    interface ConnectionListener {
        /**
         * Called when connection state changes.
         *
         * @param state New connection state.
         */
        void onConnectionStateChanged(ConnectionState state);

        /**
         * Called when a device is discovered during scanning.
         *
         * @param device Discovered BluetoothDevice.
         * @param rssi   Signal strength (dBm).
         */
        void onDeviceFound(BluetoothDevice device, int rssi);

        /**
         * Called when characteristic change is notified.
         *
         * @param uuid  Characteristic UUID.
         * @param value Changed value.
         */
        void onCharacteristicChanged(String uuid, byte[] value);

        /**
         * Called when descriptor write operation completes.
         *
         * @param characteristicUuid Characteristic UUID.
         * @param descriptorUuid     Descriptor UUID.
         * @param value              Written value.
         * @param status             Operation result.
         */
        void onDescriptorWritten(String characteristicUuid, String descriptorUuid, byte[] value, int status);

        /**
         * Called when characteristic write operation completes.
         *
         * @param uuid   Characteristic UUID.
         * @param value  Written value.
         * @param status Operation result.
         */
        void onCharacteristicWritten(String uuid, byte[] value, int status);

        /**
         * Called when RSSI value is read.
         *
         * @param rssi   Signal strength (dBm).
         * @param status Operation result.
         */
        void onRssiRead(int rssi, int status);
    }

    /**
     * Closes one link, or every link when passed null, and locks on this instance rather than on
     * the static lock. With null it clears the target address, the queue, both tracking lists and
     * the chosen gatt. With a link it forgets only that link's address, and also clears the target
     * address and queue when that link is the scan target.
     */
    private synchronized void closeGattConnection(BluetoothGatt targetGatt) {
        if (null == targetGatt) {
            this.targetAddress = "";
            // Queued writes belong to the links being torn down, so they are dropped rather than
            // sent over a later connection.
            this.requestQueue.clear();
            this.connectedAddresses.clear();
            // Every link opened by connect() is in connectedGatts, including links still waiting
            // for service discovery, so each of them is disconnected and closed here.
            for (BluetoothGatt g : this.connectedGatts) {
                g.disconnect();
                g.close();
            }
            this.connectedGatts.clear();
            if (null != this.gatt) {
                this.gatt.disconnect();
                this.gatt.close();
                refreshDeviceCache(this.gatt);
                this.gatt = null;
            }
            return;
        }
        // Only tearing down the scan target resets the target address and queue; closing another
        // device's link, as onServicesDiscovered does, leaves both intact.
        if (targetGatt.getDevice().getAddress().equals(this.targetAddress)) {
            this.targetAddress = "";
            this.requestQueue.clear();
        }
        // Removing the address lets connect() open a new link to the same device later, because
        // connect() refuses addresses that are still in this list.
        this.connectedAddresses.remove(targetGatt.getDevice().getAddress());
        this.connectedGatts.remove(targetGatt);
        targetGatt.disconnect();
        targetGatt.close();
        // Clearing gatt makes writeValue reject writes and readRssi return false until a new
        // discovery sets it again.
        if (targetGatt.equals(this.gatt)) {
            this.gatt = null;
        }
    }

    /**
     * Sends the operation at the head of requestQueue without removing it; onCharacteristicWrite,
     * or retryTask after its limit, removes it. It is called when a write enters an empty queue,
     * after a finished head is removed, and on each retry, so only the head is ever sent. In an
     * operation, uuid holds the service UUID and data holds the characteristic UUID.
     */
    private void processQueue() {
        synchronized (lock) {
            // An empty queue ends the chain of sends; the next writeValue starts it again.
            if (this.requestQueue.isEmpty()) {
                return;
            }
            BleOperation operation = this.requestQueue.peek();
            // The write is logged and recorded before the link checks, so the attempt is recorded
            // even when nothing is sent.
            if (operation.operation.equals(BleOperation.OperationKind.WRITE)) {
                String hexValue = DeviceUtil.toHexString(operation.bytes);
                SdkLogger.logError("UUID: " + operation.data + ", value: " + hexValue);
                SkbEventRecorder.sendBleWrite(operation.data, hexValue);
                // If the link, service or characteristic is missing, nothing is sent and no new
                // retry is posted, and the head remains queued.
                if (null != this.gatt) {
                    BluetoothGattService service = this.gatt.getService(UUID.fromString(operation.uuid));
                    if (null != service) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(operation.data));
                        if (null != characteristic) {
                            characteristic.setValue(operation.bytes);
                            this.gatt.writeCharacteristic(characteristic);
                            // Removing the callback before posting keeps only one retry pending,
                            // so each send restarts the 5000 ms timeout instead of stacking
                            // timers.
                            this.handler.removeCallbacks(this.retryTask);
                            this.handler.postDelayed(this.retryTask, 5000L);
                        }
                    }
                }
            } else if (operation.operation.equals(BleOperation.OperationKind.READ)) {
                // Reads use the same lookup and the same 5000 ms retry timer as writes, but they
                // send no value.
                SdkLogger.logError("UUID: " + operation.data);
                if (null != this.gatt) {
                    BluetoothGattService service = this.gatt.getService(UUID.fromString(operation.uuid));
                    if (null != service) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(operation.data));
                        if (null != characteristic) {
                            this.gatt.readCharacteristic(characteristic);
                            this.handler.removeCallbacks(this.retryTask);
                            this.handler.postDelayed(this.retryTask, 5000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls a method named refresh on the link by reflection because it is not part of the public
     * BluetoothGatt API. Any exception, including a missing method, is caught and only logged at
     * debug level, so callers carry on either way.
     */
    private void refreshDeviceCache(BluetoothGatt targetGatt) {
        try {
            Method refreshMethod = targetGatt.getClass().getMethod("refresh");
            if (null != refreshMethod) {
                refreshMethod.invoke(targetGatt);
            }
        } catch (Exception e) {
            SdkLogger.logDebug("An exception occurred while refreshing device");
        }
    }

    /**
     * Keeps at most one adapter-state receiver registered; both startScan and connect call this,
     * and the null check stops a second call from registering a duplicate.
     */
    private void registerStateReceiver() {
        if (null == this.stateReceiver) {
            this.stateReceiver = new BluetoothStateReceiver();
            IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            this.context.registerReceiver(this.stateReceiver, filter);
        }
    }

    /**
     * Unregistering a receiver that the context no longer holds throws IllegalArgumentException,
     * which is ignored here. The field is cleared either way, so a later registerStateReceiver
     * creates a fresh receiver.
     */
    private void unregisterStateReceiver() {
        if (null != this.stateReceiver) {
            try {
                this.context.unregisterReceiver(this.stateReceiver);
            } catch (IllegalArgumentException e) {
            }
            this.stateReceiver = null;
        }
    }

    /**
     * Needs API 21 for BluetoothLeScanner. Scans for devices that advertise deviceName and, when
     * scanDuration is positive, schedules scanTimeoutTask after that many milliseconds.
     */
    @TargetApi(21)
    private void startLeScan(long scanDuration) {
        // "bluetooth" is the system service name for BluetoothManager. A missing manager, adapter
        // or scanner, as happens when Bluetooth is off, ends the method without scanning and
        // without telling the listener.
        BluetoothManager btManager = (BluetoothManager) this.context.getSystemService("bluetooth");
        if (null != btManager) {
            BluetoothAdapter adapter = btManager.getAdapter();
            if (null != adapter) {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (null != scanner) {
                    // The callback is created once and reused, so stopLeScan passes the same
                    // instance to stopScan, which the scanner needs in order to find the scan.
                    if (null == this.scanCallback) {
                        this.scanCallback = new ScanCallback() {
                            @Override
                            public void onScanResult(int callbackType, ScanResult result) {
                                BluetoothDevice device = result.getDevice();
                                // The name is checked again on top of the scan filter, and a
                                // device with no advertised name is skipped.
                                if (null != device.getName() && device.getName().equals(BleGattClient.this.deviceName)) {
                                    SdkLogger.logError("device:" + device.getName() + ", address:" + device.getAddress() + ", rssi:" + result.getRssi());
                                    SkbLog.log("[10001]:<" + device.getName() + ">:<" + result.getRssi() + ">");
                                    // Each matching result overwrites targetAddress, so when
                                    // several devices share the name, the last one seen becomes
                                    // the connect target. The scan keeps running; it stops only
                                    // through stopScanning or the timeout.
                                    targetAddress = device.getAddress();
                                    synchronized (lock) {
                                        if (null != listener) {
                                            listener.onDeviceFound(device, result.getRssi());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onScanFailed(int errorCode) {
                                // A failed scan is stopped, which also unregisters the state
                                // receiver, and is reported as INITIAL.
                                SdkLogger.logError("errorCode: " + errorCode);
                                BleGattClient.this.stopScanning();
                                synchronized (lock) {
                                    if (null != listener) {
                                        listener.onConnectionStateChanged(ConnectionState.INITIAL);
                                    }
                                }
                            }
                        };
                    }
                    // Low-latency mode, one advertisement per match and aggressive matching favour
                    // reporting a named device quickly over saving power.
                    ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
                    settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                    settingsBuilder.setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT);
                    settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
                    List<ScanFilter> filterList = new ArrayList<>();
                    ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
                    // The filter matches the exact advertised name; with a null deviceName, the
                    // equals check in onScanResult matches nothing.
                    filterBuilder.setDeviceName(this.deviceName);
                    filterList.add(filterBuilder.build());
                    scanner.startScan(filterList, settingsBuilder.build(), this.scanCallback);
                    // A duration of zero or below posts no timeout, so the scan runs until
                    // stopScanning. Otherwise any earlier timeout is cancelled first so that only
                    // the latest one fires. For example, a duration of 10000 stops the scan and
                    // reports STAND_BY 10 seconds later unless stopScanning runs first.
                    if (0L < scanDuration) {
                        this.handler.removeCallbacks(this.scanTimeoutTask);
                        this.handler.postDelayed(this.scanTimeoutTask, scanDuration);
                    }
                }
            }
        }
    }

    /**
     * Stops the scan started with scanCallback, and does nothing when the manager, adapter or
     * scanner is unavailable.
     */
    @TargetApi(21)
    private void stopLeScan() {
        BluetoothManager btManager = (BluetoothManager) this.context.getSystemService("bluetooth");
        if (null != btManager) {
            BluetoothAdapter adapter = btManager.getAdapter();
            if (null != adapter) {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (null != scanner) {
                    scanner.stopScan(this.scanCallback);
                }
            }
        }
    }

    /**
     * Constructor.
     *
     * @param context  Application context.
     * @param listener Connection event listener.
     */
    BleGattClient(Context context, ConnectionListener listener) {
        // Keeping the application context stops the client from holding on to an Activity, and
        // receiver registration uses this same context.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // A dedicated thread runs the scan timeout and retryTask, off the main thread and off the
        // Bluetooth callback threads.
        HandlerThread thread = new HandlerThread("ble_gatt_client_central");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // On timeout the scan is stopped and STAND_BY is reported, whereas onScanFailed reports
        // INITIAL.
        this.scanTimeoutTask = new Runnable() {
            /**
             * Handles scan timeout by stopping scan and notifying STAND_BY state.
             */
            @Override
            public void run() {
                SkbLog.log("[20001]");
                BleGattClient.this.stopScanning();
                synchronized (BleGattClient.lock) {
                    if (null != BleGattClient.this.listener) {
                        BleGattClient.this.listener.onConnectionStateChanged(ConnectionState.STAND_BY);
                    }
                }
            }
        };

        // Fires 5000 ms after processQueue sends the head if no completion has cancelled it. While
        // the count is 0 to 4, it resends the head and raises the count. At 5 it drops the head,
        // resets the count and sends the next operation. Example: a write sent at 0 s with no
        // reply is resent at 5, 10, 15, 20 and 25 s, then dropped at 30 s.
        this.retryTask = new Runnable() {
            /**
             * Retries the queued request up to 5 times.
             * Discards request and processes next if limit exceeded.
             */
            @Override
            public void run() {
                if (BleGattClient.this.writeRetryCount < 5) {
                    BleGattClient.this.writeRetryCount++;
                    SdkLogger.logError("retry executeReadWriteRequest(), retryCount: " + BleGattClient.this.writeRetryCount);
                    BleGattClient.this.processQueue();
                } else {
                    BleGattClient.this.writeRetryCount = 0;
                    // The queue may already be empty if closeGattConnection cleared it while this
                    // task was pending; in that case nothing is dropped and the chain stops.
                    if (!BleGattClient.this.requestQueue.isEmpty()) {
                        BleOperation discarded = BleGattClient.this.requestQueue.poll();
                        if (null != discarded) {
                            SdkLogger.logError("Write failed. remove queue: " + DeviceUtil.toHexString(discarded.bytes));
                        }
                        BleGattClient.this.processQueue();
                    }
                }
            }
        };
    }

    /**
     * Starts connection to the device.
     *
     * @param device Device to connect.
     */
    synchronized void connect(BluetoothDevice device) {
        SdkLogger.logError("address: " + this.targetAddress);
        // The device argument is the one connected, but the checks and bookkeeping use
        // targetAddress from the last scan result, so nothing happens until a scan has found a
        // device.
        if (TextUtils.isEmpty(this.targetAddress)) {
            return;
        }
        // Refuses a second link while the target address is already connecting or connected;
        // closeGattConnection removes the entry again.
        if (this.connectedAddresses.contains(this.targetAddress)) {
            return;
        }
        registerStateReceiver();
        this.connectedAddresses.add(this.targetAddress);
        // Clears any disconnect request left from an earlier session so that it cannot cancel this
        // new connection.
        this.disconnectRequested = false;
        // With autoConnect false this is a direct connection attempt, and its outcome arrives in
        // GattCallback.onConnectionStateChange.
        BluetoothGatt gatt = device.connectGatt(this.context, false, this.gattCallback);
        // The link is tracked at once so that closeGattConnection and onServicesDiscovered can
        // close it even before it connects.
        this.connectedGatts.add(gatt);
    }

    /**
     * Disconnects from the device.
     * Marks disconnection as pending when waiting for service discovery.
     */
    synchronized void disconnect() {
        // gatt is set only after service discovery, so a disconnect requested before then is kept
        // in disconnectRequested and carried out by the next connected or discovery callback.
        if (null != this.gatt) {
            this.gatt.disconnect();
        } else {
            this.disconnectRequested = true;
        }
    }

    /**
     * Requests RSSI value.
     *
     * @return true if successful.
     */
    boolean readRssi() {
        // Returns false when no discovered link exists; the value itself arrives later through
        // onReadRemoteRssi and then onRssiRead.
        boolean result = false;
        if (null != this.gatt) {
            result = this.gatt.readRemoteRssi();
        }
        return result;
    }

    /**
     * Starts BLE scanning.
     *
     * @param deviceName      Device name to scan for.
     * @param serviceUuid     Service UUID.
     * @param scanDurationMs  Scan duration in milliseconds.
     */
    void startScan(String deviceName, String serviceUuid, long scanDurationMs) {
        // The name drives both the scan filter and the result check. The serviceUuid set here is
        // replaced by the discovered service's UUID in onServicesDiscovered.
        this.deviceName = deviceName;
        this.serviceUuid = serviceUuid;
        // The receiver is registered before scanning, so turning Bluetooth off during the scan
        // reports INITIAL and cancels the timeout.
        registerStateReceiver();
        startLeScan(scanDurationMs);
    }

    /**
     * Stops BLE scanning and cleans up resources.
     */
    void stopScanning() {
        // Cancelling the timeout first keeps a pending scanTimeoutTask from reporting STAND_BY
        // after an explicit stop. The receiver is unregistered as well, and connect registers it
        // again.
        this.handler.removeCallbacks(this.scanTimeoutTask);
        unregisterStateReceiver();
        stopLeScan();
    }

    /**
     * Writes to the SKB write characteristic.
     * Rejects duplicate write requests.
     *
     * @param value Byte array to write.
     */
    void writeValue(byte[] value) {
        // Holding lock keeps this check-then-send from interleaving with processQueue running on
        // the handler thread.
        synchronized (lock) {
            // Writes are accepted only after onServicesDiscovered has chosen a link; writes made
            // before that are logged and dropped, not queued.
            if (null == this.gatt) {
                SdkLogger.logError("Service is not ready. value:" + DeviceUtil.toHexString(value));
                return;
            }
            if (value == null) {
                return;
            }
            // Compares against the head, which is the operation being sent or retried, ignoring
            // UUID case. With {0x01} in flight, a second {0x01} is rejected, but {0x02} followed
            // by another {0x02} are both queued, because only the head is compared.
            if (!this.requestQueue.isEmpty()) {
                BleOperation lastOperation = this.requestQueue.peek();
                if (lastOperation.uuid.equalsIgnoreCase(this.serviceUuid)
                        && lastOperation.data.equalsIgnoreCase(this.writeCharacteristicUuid)
                        && Arrays.equals(lastOperation.bytes, value)
                        && lastOperation.operation == BleOperation.OperationKind.WRITE) {
                    SdkLogger.logError("Write request rejected. Same value as last queue. value: " + DeviceUtil.toHexString(value));
                    return;
                }
            }
            BleOperation operation = new BleOperation();
            operation.uuid = this.serviceUuid;
            operation.data = this.writeCharacteristicUuid;
            operation.bytes = value;
            operation.operation = BleOperation.OperationKind.WRITE;
            this.requestQueue.add(operation);
            // Only a write that enters an empty queue is sent at once; later writes wait until
            // onCharacteristicWrite or retryTask reaches them.
            if (1 < this.requestQueue.size()) {
                SdkLogger.logError("Write request pending. value: " + DeviceUtil.toHexString(value) + ", count: " + this.requestQueue.size());
            } else {
                processQueue();
            }
        }
    }

    /**
     * Stays registered from the start of a scan or connection until stopScanning, a disconnect or
     * Bluetooth turning off unregisters it.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        /**
         * Receives Bluetooth adapter state changes.
         * Performs cleanup and notifies INITIAL when Bluetooth is turned off.
         *
         * @param context Context.
         * @param intent  Intent containing state information.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action) {
                return;
            }
            // A state of 10 is BluetoothAdapter.STATE_OFF. It is also the default value, so an
            // intent without the state extra is handled as Bluetooth being turned off.
            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")
                    && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10) == 10) {
                // The listener hears INITIAL before the links are closed, the scan timeout is
                // cancelled and the receiver is unregistered.
                synchronized (BleGattClient.lock) {
                    if (null != BleGattClient.this.listener) {
                        BleGattClient.this.listener.onConnectionStateChanged(ConnectionState.INITIAL);
                    }
                }
                // Passing null closes every link and clears the target address, the queue and the
                // tracking lists.
                BleGattClient.this.closeGattConnection(null);
                BleGattClient.this.handler.removeCallbacks(BleGattClient.this.scanTimeoutTask);
                BleGattClient.this.unregisterStateReceiver();
            }
        }
    }

    /**
     * Callback for GATT events.
     * Handles connection state, service discovery, and data transfer.
     */
    private class GattCallback extends BluetoothGattCallback {
        /**
         * Handles connection state changes.
         *
         * @param gatt     GATT instance.
         * @param status   Operation result.
         * @param newState New connection state.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            SdkLogger.logError("status: " + status + ", newState: " + newState);
            // 2 is BluetoothProfile.STATE_CONNECTED and 0 is STATE_DISCONNECTED; other states,
            // such as connecting, are only logged.
            if (newState == 2) {
                // A disconnect() made before discovery is honoured here by dropping the new link.
                // The flag is then cleared, so it affects only one connection.
                if (BleGattClient.this.disconnectRequested) {
                    gatt.disconnect();
                    BleGattClient.this.disconnectRequested = false;
                    return;
                }
                // A link to any device other than the scan target is dropped; when no target
                // address is set, every connection goes ahead.
                if (!BleGattClient.this.targetAddress.isEmpty() && !gatt.getDevice().getAddress().equals(BleGattClient.this.targetAddress)) {
                    gatt.disconnect();
                    return;
                }
                // Writes left from an earlier link are cleared before discovery. CONNECTED is
                // reported now, but writeValue keeps rejecting writes until onServicesDiscovered
                // sets gatt.
                BleGattClient.this.requestQueue.clear();
                gatt.discoverServices();
                SkbLog.log("[10003]");
                synchronized (lock) {
                    if (null != BleGattClient.this.listener) {
                        BleGattClient.this.listener.onConnectionStateChanged(ConnectionState.CONNECTED);
                    }
                }
            } else if (newState == 0) {
                // Only the scan target's disconnect reports STAND_BY, and other devices' links are
                // closed quietly. The receiver is unregistered on any disconnect.
                if (gatt.getDevice().getAddress().equals(BleGattClient.this.targetAddress)) {
                    synchronized (lock) {
                        if (null != BleGattClient.this.listener) {
                            BleGattClient.this.listener.onConnectionStateChanged(ConnectionState.STAND_BY);
                        }
                    }
                }
                closeGattConnection(gatt);
                unregisterStateReceiver();
            }
        }

        /**
         * Handles service discovery results.
         * Identifies the service with write and indication characteristics and enables indications.
         *
         * @param gatt   GATT instance.
         * @param status Operation result.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            SdkLogger.logError("status: " + status);
            // A failed discovery leaves gatt unset, so the link stays open but writes are still
            // rejected.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            if (BleGattClient.this.disconnectRequested) {
                gatt.disconnect();
                BleGattClient.this.disconnectRequested = false;
                return;
            }
            // From here on, this link is used for writes, reads and indications, and links to
            // every other address are closed so that only one device stays connected.
            BleGattClient.this.gatt = gatt;
            // The links to close are collected first because closeGattConnection removes them from
            // connectedGatts, which must not change while it is being iterated.
            List<BluetoothGatt> disconnectList = new ArrayList<>();
            for (BluetoothGatt g : BleGattClient.this.connectedGatts) {
                if (!g.getDevice().getAddress().equals(gatt.getDevice().getAddress())) {
                    disconnectList.add(g);
                }
            }
            for (BluetoothGatt g : disconnectList) {
                closeGattConnection(g);
            }
            // Property bit 8 is PROPERTY_WRITE and bit 32 is PROPERTY_INDICATE. A characteristic
            // with both bits counts only as the write one, and a later match replaces an earlier
            // one. Both variables live outside the service loop, so the check after each service
            // uses everything seen so far.
            String writeUuid = null;
            String indicationUuid = null;
            for (BluetoothGattService service : gatt.getServices()) {
                SdkLogger.logError("service: " + service.getUuid().toString());
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    SdkLogger.logError("  characteristic: " + characteristic.getUuid().toString() + ", permission: " + characteristic.getPermissions() + ", property: " + characteristic.getProperties() + ", writeType: " + characteristic.getWriteType());
                    if ((characteristic.getProperties() & 8) != 0) {
                        writeUuid = characteristic.getUuid().toString();
                    } else if ((characteristic.getProperties() & 32) != 0) {
                        indicationUuid = characteristic.getUuid().toString();
                    }
                }
                // The first service after which both UUIDs are known becomes serviceUuid, and
                // enabling indications starts. If no service qualifies, the UUIDs keep their
                // previous values and indications are not enabled.
                if (null != writeUuid && null != indicationUuid) {
                    BleGattClient.this.serviceUuid = service.getUuid().toString();
                    BleGattClient.this.writeCharacteristicUuid = writeUuid;
                    BleGattClient.this.indicationCharacteristicUuid = indicationUuid;
                    BleGattClient.this.requestIndicationEnabled2();
                    return;
                }
            }
        }

        /**
         * Handles CCCD write completion for indication enable.
         * Retries on failure.
         *
         * @param gatt       GATT instance.
         * @param descriptor Written descriptor.
         * @param status     Operation result.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the configuration descriptor of the indication characteristic is acted on; any
            // other descriptor write is just logged.
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            String uuid = characteristic.getUuid().toString();
            String descriptorUuid = descriptor.getUuid().toString();
            byte[] value = descriptor.getValue();
            SdkLogger.logError("status: " + status + ", UUID:" + uuid + ", value: " + DeviceUtil.toHexString(value));
            if (uuid.equalsIgnoreCase(BleGattClient.this.indicationCharacteristicUuid) && descriptorUuid.equalsIgnoreCase("00002902-0000-1000-8000-00805f9b34fb")) {
                // Status 0 is GATT_SUCCESS. The listener hears only about success, and the retry
                // count is reset for the next connection.
                if (status == 0) {
                    BleGattClient.this.indicationRetryCount = 0;
                    synchronized (lock) {
                        if (null != BleGattClient.this.listener) {
                            BleGattClient.this.listener.onDescriptorWritten(uuid, descriptorUuid, value, status);
                        }
                    }
                } else if (BleGattClient.this.indicationRetryCount < 5) {
                    BleGattClient.this.indicationRetryCount++;
                    SdkLogger.logError("Response error. Retry requestIndicationEnabled(), retryCount: " + BleGattClient.this.indicationRetryCount);
                    BleGattClient.this.requestIndicationEnabled2();
                } else {
                    BleGattClient.this.indicationRetryCount = 0;
                    SdkLogger.logDebug("Indication Enable failed. Retry count over.");
                }
            }
        }

        /**
         * Handles characteristic write completion.
         * Removes the completed request from the queue and processes the next.
         *
         * @param gatt           GATT instance.
         * @param characteristic Written characteristic.
         * @param status         Operation result.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String uuid = characteristic.getUuid().toString();
            byte[] value = characteristic.getValue();
            String hexValue = DeviceUtil.toHexString(value);
            SdkLogger.logError("status: " + status + ", UUID: " + uuid + ", value: " + hexValue);
            SkbEventRecorder.sendBleWriteResponse(uuid, hexValue, status);
            // A failed write calls refreshDeviceCache, but the head is still removed below, so
            // only a missing callback leads to a retry.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                BleGattClient.this.refreshDeviceCache(BleGattClient.this.gatt);
            }
            // Any completion, successful or not, cancels the pending retry, resets its count,
            // removes the head and sends the next operation.
            if (!BleGattClient.this.requestQueue.isEmpty()) {
                BleGattClient.this.handler.removeCallbacks(BleGattClient.this.retryTask);
                BleGattClient.this.writeRetryCount = 0;
                BleOperation discarded = BleGattClient.this.requestQueue.poll();
                if (null != discarded) {
                    SdkLogger.logError("remove queue: " + DeviceUtil.toHexString(discarded.bytes));
                }
                BleGattClient.this.processQueue();
            }
            // The listener is told after the next write has been sent, and it hears about every
            // write completion, including failed ones.
            synchronized (lock) {
                if (null != BleGattClient.this.listener) {
                    BleGattClient.this.listener.onCharacteristicWritten(uuid, value, status);
                }
            }
        }

        /**
         * Handles indication reception.
         * Extracts value and notifies listener.
         *
         * @param gatt           GATT instance.
         * @param characteristic Indication characteristic.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Every notification or indication is forwarded with its own characteristic UUID, not
            // only those from the indication characteristic.
            String uuid = characteristic.getUuid().toString();
            byte[] value = characteristic.getValue();
            SkbEventRecorder.sendBleWriteFromSkb(uuid, DeviceUtil.toHexString(value));
            synchronized (lock) {
                if (null != BleGattClient.this.listener) {
                    BleGattClient.this.listener.onCharacteristicChanged(uuid, value);
                }
            }
        }

        /**
         * Handles RSSI read completion.
         *
         * @param gatt   GATT instance.
         * @param rssi   Signal strength (dBm).
         * @param status Operation result.
         */
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // The status is passed on unchanged, so the listener has to check it before using
            // rssi.
            SdkLogger.logError("status: " + status + ", rssi: " + rssi);
            synchronized (lock) {
                if (null != BleGattClient.this.listener) {
                    BleGattClient.this.listener.onRssiRead(rssi, status);
                }
            }
        }
    }

    /**
     * Works only after onServicesDiscovered has set gatt, serviceUuid and
     * indicationCharacteristicUuid. A missing service, characteristic or descriptor ends it
     * silently, with no call to the listener. It enables local delivery with
     * setCharacteristicNotification and writes ENABLE_INDICATION_VALUE to the configuration
     * descriptor; the result arrives in onDescriptorWrite.
     */
    private void requestIndicationEnabled2() {
        if (null != this.gatt) {
            BluetoothGattService service = this.gatt.getService(UUID.fromString(this.serviceUuid));
            if (null != service) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(this.indicationCharacteristicUuid));
                if (null != characteristic) {
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (null != descriptor) {
                        this.gatt.setCharacteristicNotification(characteristic, true);
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        this.gatt.writeDescriptor(descriptor);
                    }
                }
            }
        }
    }
}
