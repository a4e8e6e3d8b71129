/*
 * Runs the key-box SDK end to end against a KeyBoxDevice. It stores a one-time key made with the
 * box's key from CentralServer and starts linking. It then feeds the SDK three BLE scan results
 * naming the box and wires the resulting GATT connection to the box. Writes from the SDK reach the
 * box, and the box's replies come back as indications on the main looper, so every step is
 * advanced with idle. The test checks that authentication completes with the box still locked,
 * that an unlock command opens it, and that stopping the link returns the holder to stand-by.
 */
package jp.co.melneren.skbsdk

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import io.realm.Realm
import jp.co.melneren.mobility.service.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.central.CentralServer
import standin.keybox.KeyBoxDevice
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The key-box SDK registers a one-time key with the box over Bluetooth, then opens the door. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class KeyBoxLinkTest {

    /**
     * Holds every state the SDK reports through the recorder callback, in order; it is read at the
     * end to show that AUTH_COMPLETED was passed through.
     */
    private val states = mutableListOf<ConnectionState>()

    @Test
    fun oneTimeKeyLinksTheBoxAndUnlockReachesIt() {
        val context = RuntimeEnvironment.getApplication()
        // Clears singletons kept from earlier tests in this process before
        // BleStateHolder.getInstance is asked for one.
        jp.co.melneren.mobility.service.AppHarness.resetProcessSingletons()
        Realm.init(context)
        val adapter = context.getSystemService(BluetoothManager::class.java).adapter
        // The shadow adapter is switched on before the SDK starts scanning.
        shadowOf(adapter).setEnabled(true)
        val audio = context.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)

        val name = "SKB-7"
        val master = CentralServer().boxKey(name)
        val box = KeyBoxDevice(name, master)
        val holder = BleStateHolder.getInstance(context)
        holder.setCallback(recorder())
        val token = holder.generateToken()
        val userKey = ByteArray(16) { it.toByte() }
        // The user key is the 16 bytes 0 through 15, the size that oneTimeKey places in its block.
        val oneTimeKey = oneTimeKey(master, token, userKey)
        // The box's service UUID is passed as 32 hex digits without dashes.
        assertTrue(holder.store(token, "lend-1", box.serviceUuid.toString().replace("-", ""), name, oneTimeKey, userKey))
        assertEquals(CommandResult.SUCCESS, holder.startLinkSkb(token))

        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName(name)
        // parseFromBytes is not public API, so it is called by reflection. The bytes form one
        // advertising structure: a length byte counting the type byte and the name (6 for SKB-7),
        // the Complete Local Name type 0x09, then the name itself.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()) as ScanRecord
        // Three results with timestamps 0, 1 and 2 go to every registered scan callback; the set
        // is copied first so that a callback changing it during delivery does not disturb the
        // loop.
        repeat(3) { i ->
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()
                .forEach { it.onScanResult(1, ScanResult(device, record, box.rssi, i.toLong())) }
        }
        idle(2)
        // single() fails unless the SDK opened exactly one GATT connection to the scanned device.
        connect(shadowOf(shadowOf(device).bluetoothGatts.single()), box, device.address)
        idle(100)
        // Linking alone authenticates but does not open the box.
        assertEquals(ConnectionState.AUTH_COMPLETED, holder.connectionState)
        assertTrue(box.locked)

        assertTrue(holder.startSmartKeyControl(RemoteFunction.UNLOCK))
        // Three steps of 20 ms, 60 ms of looper time, let the unlock reach the box before the
        // command is stopped.
        idle(3, 20)
        holder.stopSmartKeyControl()
        idle(20)
        assertFalse(box.locked)

        holder.stopLinkSkb(false)
        idle(10)
        // Stopping the link goes back to STAND_BY, while the recorder still shows that
        // AUTH_COMPLETED was reached earlier.
        assertEquals(ConnectionState.STAND_BY, holder.connectionState)
        assertTrue(states.contains(ConnectionState.AUTH_COMPLETED))
    }

    /** Hands the SDK's GATT writes to the box and the box's answers back, as a real link would. */
    private fun connect(gatt: org.robolectric.shadows.ShadowBluetoothGatt, box: KeyBoxDevice, address: String) {
        // The box's service is offered for discovery before the connection is reported.
        gatt.addDiscoverableService(box.createService())
        gatt.setRssi(box.rssi)
        // The SDK's own callback is kept so that each event can be passed on to it after the box
        // has handled it.
        val sdk = gatt.gattCallback
        val main = Handler(Looper.getMainLooper())
        // A separate service instance from the box supplies the indicate characteristic that
        // carries the replies.
        val indicate = box.createService().getCharacteristic(box.indicateUuid)
        gatt.setGattCallback(object : BluetoothGattCallback() {
            var up = false
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) {
                // A real link reports its end once; the shadow reports every disconnect() call.
                if (state == BluetoothProfile.STATE_DISCONNECTED && !up) return
                up = state == BluetoothProfile.STATE_CONNECTED
                // The box hears of the end only on a real drop from connected, matching the single
                // report passed to the SDK.
                if (!up) box.onDisconnected()
                sdk.onConnectionStateChange(g, status, state)
            }
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = sdk.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = sdk.onDescriptorWrite(g, d, status)
            override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = sdk.onReadRemoteRssi(g, rssi, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, ch: BluetoothGattCharacteristic, status: Int) {
                // Copied at once because the characteristic object is shared and may hold a later
                // write's bytes when the delayed post runs; the copy is put back before the SDK
                // sees the acknowledgement.
                val written = ch.value.clone()
                val replies = box.onWrite(written)
                // 20 ms later on the main looper, the write acknowledgement comes first, then one
                // indication for each reply in the order the box gave them.
                main.postDelayed({
                    ch.value = written
                    sdk.onCharacteristicWrite(g, ch, status)
                    replies.forEach { indicate.value = it; sdk.onCharacteristicChanged(g, indicate) }
                }, 20)
            }
        })
        // Reports the connection through the wrapping callback, so the SDK sees its link come up.
        gatt.notifyConnection(address)
    }

    /** The key the central server issues for a reservation (see CentralServer): AES under the box's key. */
    private fun oneTimeKey(master: ByteArray, token: String, userKey: ByteArray): ByteArray {
        // Seconds since the epoch; the block carries the two times now minus 60 s and now plus
        // 3600 s.
        val now = System.currentTimeMillis() / 1000
        // The layout is 4 ASCII bytes, an int, the two times, the 16 user-key bytes, the token's
        // hex pairs as bytes padded or cut to 16, and two longs: 4+4+8+8+16+16+8+8 = 72 bytes.
        val plain = ByteBuffer.allocate(80).put("SKB1".toByteArray()).putInt(5).putLong(now - 60).putLong(now + 3600)
            .put(userKey).put(token.chunked(2).map { it.toInt(16).toByte() }.toByteArray().copyOf(16)).putLong(1).putLong(2)
        // The first 8 bytes of SHA-256 over those 72 bytes are written at position 72, making 80
        // bytes: five AES blocks, since ECB without padding needs a multiple of 16.
        plain.put(MessageDigest.getInstance("SHA-256").digest(plain.array().copyOf(72)), 0, 8)
        // The box's key is used directly as the AES key, so it must be 16, 24 or 32 bytes long.
        return Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(master, "AES")) }
            .doFinal(plain.array())
    }

    /**
     * Each step advances the main looper's clock by millis, then sleeps 10 ms of real time so
     * other threads can run.
     */
    private fun idle(steps: Int, millis: Long = 100) = repeat(steps) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    /**
     * Only connection states are recorded; every other SDK event is ignored.
     */
    private fun recorder() = object : SkbCallback {
        override fun onSmartKeyControl(remoteCmd: RemoteCommandType) {}
        override fun onDisconnecting() {}
        override fun onConnectionStateChange(state: ConnectionState, errorCode: ErrorCode?) { states += state }
        override fun onRssi(batteryStatus: Int, rssi: Int) {}
        override fun onInvalidateSmartKeyControl() {}
        override fun onEngineStartPermissionState(p: Boolean) {}
        override fun onBatteryLow() {}
        override fun onReturn() {}
        override fun onGettingOff() {}
        override fun onEnableEngineStartPermissionState(p: Boolean) {}
        override fun onRequestUpdateEngineStartPermission() {}
        override fun onUploadLog(tokenPcs: String, data: String) {}
        override fun onRequestServerTime(tokenPcs: String, rollingCounter: String) {}
        override fun onRegistrationInvalid() {}
    }
}
