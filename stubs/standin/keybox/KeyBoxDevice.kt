package standin.keybox

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import jp.co.melneren.skbsdk.RemoteFunction
import jp.co.melneren.skbsdk.SharedKeyConstants
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Stands in for the key box, a BLE device in the vehicle: it answers the frames the key-box SDK
 * writes (SkbLinkManager, through BleGattClient) with the frames the SDK expects back, using the
 * SDK's SharedKeyConstants and its AES/ECB block scheme (SkbCrypto).
 *
 * The box knows only its advertised name and its master key (for the replacement server's keys:
 * CentralServer.boxKey(localName)). A one-time key is 80 bytes encrypted under the master key:
 * "SKB1", reservation id, valid from/to (epoch seconds), the user key (= userDecryptionKey), the SDK
 * token, the issue id and 8 bytes of SHA-256 over the 72 bytes before them. Registering one, and
 * every later challenge answered with the auth key, hands the app a new auth key under the user
 * key; it takes effect with the app's first command under it. Server time data is 16 bytes under
 * the master key: "TS", epoch seconds, a sequence number and 4 bytes of SHA-256 over the time
 * request it answers.
 *
 * Plain Android/JVM code: a test connects it through Robolectric's Bluetooth shadows by feeding
 * every characteristic write to [onWrite] and indicating each returned frame.
 */
class KeyBoxDevice(val localName: String, private val masterKey: ByteArray) {
    /** Same derivation as the replacement server's serviceUUId. */
    val serviceUuid: UUID = UUID.nameUUIDFromBytes(localName.toByteArray())
    val writeUuid: UUID = UUID.nameUUIDFromBytes("$localName/write".toByteArray())
    val indicateUuid: UUID = UUID.nameUUIDFromBytes("$localName/indicate".toByteArray())

    /** Signal strength the box is seen with, in dBm. */
    @Volatile var rssi = -60
    @Volatile var locked = true
        private set
    @Volatile var enginePermitted = false
        private set
    /** Door, engine and time events in the order they happened, as the box's log. */
    val events = mutableListOf<String>()

    private class Registration(val userKey: ByteArray, val validTo: Long) {
        var authKey: ByteArray? = null
        var pendingKey: ByteArray? = null
        var counter = 0L
    }

    private val random = SecureRandom()
    private var registration: Registration? = null
    private var clockOffset = 0L
    private var challenge: ByteArray? = null
    private val oneTimeKey = arrayOfNulls<ByteArray>(5)
    private var timeRequest: ByteArray? = null
    private var engineNonce: ByteArray? = null
    private var pendingDoor: RemoteFunction? = null
    private var pendingFrames = 0

    /** The GATT service the box offers: one write and one indicate characteristic with its CCCD. */
    fun createService(): BluetoothGattService =
        BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE))
            addCharacteristic(BluetoothGattCharacteristic(indicateUuid, BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ).apply {
                addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        }

    /** The link dropped: an unfinished exchange is forgotten, the registration stays. */
    @Synchronized
    fun onDisconnected() {
        challenge = null
        oneTimeKey.fill(null)
        timeRequest = null
        engineNonce = null
        pendingDoor = null
        enginePermitted = false
        registration?.pendingKey = null
    }

    /** Handles one frame the app wrote and returns the frames the box indicates in answer. */
    @Synchronized
    fun onWrite(frame: ByteArray): List<ByteArray> {
        if (frame.isEmpty()) return emptyList()
        val body = frame.copyOfRange(1, frame.size)
        return when (frame[0].toInt() and 0xFF) {
            0x41 -> listOf(byteArrayOf(0x53) + ByteArray(16).also(random::nextBytes).also { challenge = it })
            0x54 -> answerChallenge(body)
            0x7D -> listOf(byteArrayOf(0x61))
            0x62, 0x63, 0x64, 0x65, 0x60 -> {
                oneTimeKey[ONE_TIME_KEY_HEADERS.indexOf(frame[0].toInt())] = body.copyOf(16)
                emptyList()
            }
            0x67 -> register(body.copyOf(16))
            0x44 -> command(body)
            0x72 -> timeRequest(body)
            0x7B -> serverTime(body.copyOf(16))
            0x6B -> authStatus()
            else -> emptyList() // 0x7C keep-alive and 0x80 auth request need no answer
        }
    }

    private fun answerChallenge(body: ByteArray): List<ByteArray> {
        val reg = registration
        val authKey = reg?.authKey
        val sent = challenge
        challenge = null
        if (authKey == null || sent == null || !body.copyOf(16).contentEquals(aes(authKey, sent.reversedArray()).reversedArray())) {
            return error(SharedKeyConstants.USERKEY_FORMAT_SEQUENCE_FLAG)
        }
        if (now() > reg.validTo) return error(SharedKeyConstants.INVALID_SW_PERMISSION_FLAG)
        return listOf(userKeyFrame(reg))
    }

    /** 0x66: a new auth key, byte-reversed, under the user key. */
    private fun userKeyFrame(reg: Registration): ByteArray {
        val key = ByteArray(16).also(random::nextBytes)
        reg.pendingKey = key
        return byteArrayOf(0x66) + aes(reg.userKey, key.reversedArray())
    }

    private fun register(token: ByteArray): List<ByteArray> {
        if (oneTimeKey.any { it == null }) return error(SharedKeyConstants.ONETIMEKEY_FORMAT_SEQUENCE_FLAG)
        val plain = unaes(masterKey, oneTimeKey.reduce { a, b -> a!! + b!! }!!)
        oneTimeKey.fill(null)
        val sha = MessageDigest.getInstance("SHA-256").digest(plain.copyOf(72))
        if (!plain.copyOf(4).contentEquals("SKB1".toByteArray()) || !plain.copyOfRange(72, 80).contentEquals(sha.copyOf(8)) ||
            !plain.copyOfRange(40, 56).contentEquals(token)) {
            return error(SharedKeyConstants.ONETIMEKEY_FORMAT_SEQUENCE_FLAG)
        }
        val buffer = ByteBuffer.wrap(plain)
        val validFrom = buffer.getLong(8)
        val validTo = buffer.getLong(16)
        if (now() < validFrom || now() > validTo) return error(SharedKeyConstants.INVALID_SW_PERMISSION_FLAG)
        val reg = Registration(plain.copyOfRange(24, 40), validTo)
        registration = reg
        events += "registered"
        return listOf(userKeyFrame(reg))
    }

    /** A 0x44 frame: a door command, the engine start exchange, the release or the end of a press. */
    private fun command(body: ByteArray): List<ByteArray> {
        val reg = registration ?: return error(SharedKeyConstants.REGISTRATION_NOT_FOUND_FLAG)
        // The app's first command after a 0x66 frame comes under the new key, which then replaces the old.
        reg.pendingKey?.let { key ->
            if (unaes(key, body.copyOf(16)).copyOf(3).contentEquals(SharedKeyConstants.HELD_COMMAND_DATA)) {
                reg.authKey = key
                reg.pendingKey = null
            }
        }
        val authKey = reg.authKey ?: return error(SharedKeyConstants.USERKEY_FORMAT_SEQUENCE_FLAG)
        val plain = unaes(authKey, body.copyOf(16))
        val prefix = plain.copyOf(3)
        val counter = ByteBuffer.wrap(plain.copyOfRange(3, 7).reversedArray()).int.toLong()
        val door = SharedKeyConstants.DOOR_COMMAND_MAP.entries.firstOrNull { it.value.contentEquals(prefix) }?.key
        return when {
            door != null -> when {
                door == pendingDoor && counter == reg.counter -> { pendingFrames++; emptyList() }
                counter <= reg.counter -> error(SharedKeyConstants.SMARTKEY_CONTROL_COUNTER_FLAG)
                else -> { reg.counter = counter; pendingDoor = door; pendingFrames = 1; emptyList() }
            }
            prefix.contentEquals(SharedKeyConstants.CHALLENGE_RESPONSE_DATA) -> finishDoor(reg)
            prefix.contentEquals(SharedKeyConstants.HELD_COMMAND_DATA) -> {
                enginePermitted = false
                listOf(notice(reg, SharedKeyConstants.AUTH_COMPLETE_PATTERN))
            }
            prefix.contentEquals(SharedKeyConstants.ENGINE_START_DATA) -> engineStart(reg, plain)
            else -> error(SharedKeyConstants.SMARTKEY_CONTROL_FORMAT_SEQUENCE_FLAG)
        }
    }

    private fun finishDoor(reg: Registration): List<ByteArray> {
        val door = pendingDoor ?: return emptyList()
        pendingDoor = null
        when (door) {
            RemoteFunction.LOCK -> locked = true
            RemoteFunction.UNLOCK -> locked = false
            else -> Unit
        }
        events += "${door.name} ${if (locked) "locked" else "unlocked"}"
        val index = door.ordinal + 1
        val pattern = byteArrayOf(0x52, index.toByte(), if (pendingFrames >= LONG_PRESS_FRAMES) 0x4C else 0x53)
        val record = ByteBuffer.allocate(16).put("LG".toByteArray()).put(index.toByte()).putInt(reg.counter.toInt()).putLong(now()).array()
        return listOf(notice(reg, pattern), byteArrayOf(0x73) + aes(reg.authKey!!, record))
    }

    private fun engineStart(reg: Registration, plain: ByteArray): List<ByteArray> {
        if (now() > reg.validTo) return error(SharedKeyConstants.ENGINE_START_EXPIRED_FLAG)
        return when (plain[7]) {
            0xF0.toByte() -> {
                val nonce = ByteArray(5).also(random::nextBytes).also { engineNonce = it }
                listOf(notice(reg, SharedKeyConstants.ENGINE_STATE_PATTERN + 0xF0.toByte() + nonce))
            }
            0xF1.toByte() -> {
                if (engineNonce?.contentEquals(plain.copyOfRange(8, 13)) != true) {
                    return error(SharedKeyConstants.ENGINE_START_FORMAT_SEQUENCE_FLAG)
                }
                engineNonce = null
                enginePermitted = true
                events += "engine start permitted"
                listOf(notice(reg, SharedKeyConstants.ENGINE_STATE_PATTERN + 0xF1.toByte()))
            }
            else -> error(SharedKeyConstants.ENGINE_START_FORMAT_SEQUENCE_FLAG)
        }
    }

    /** Asks for the server's time: 32 bytes, sent as a head (0x75) and a tail (0x74) half. */
    private fun timeRequest(body: ByteArray): List<ByteArray> {
        val authKey = registration?.authKey ?: return error(SharedKeyConstants.REGISTRATION_NOT_FOUND_FLAG)
        if (!unaes(authKey, body.copyOf(16)).contentEquals(SharedKeyConstants.TIME_REQUEST_DATA)) {
            return error(SharedKeyConstants.REQUEST_TIME_FORMAT_SEQUENCE_FLAG)
        }
        val request = ByteBuffer.allocate(32).put("TQ".toByteArray()).putLong(now()).put(ByteArray(22).also(random::nextBytes)).array()
        timeRequest = request
        return listOf(byteArrayOf(0x75) + request.copyOf(16), byteArrayOf(0x74) + request.copyOfRange(16, 32))
    }

    private fun serverTime(data: ByteArray): List<ByteArray> {
        val request = timeRequest ?: return error(SharedKeyConstants.REQUEST_TIME_FORMAT_SEQUENCE_FLAG)
        val plain = unaes(masterKey, data)
        val sha = MessageDigest.getInstance("SHA-256").digest(request)
        if (!plain.copyOf(2).contentEquals("TS".toByteArray()) || !plain.copyOfRange(12, 16).contentEquals(sha.copyOf(4))) {
            return error(SharedKeyConstants.REQUEST_TIME_FORMAT_SEQUENCE_FLAG)
        }
        timeRequest = null
        clockOffset = ByteBuffer.wrap(plain).getLong(2) - System.currentTimeMillis() / 1000
        events += "time set"
        return emptyList()
    }

    /** 0x6C status: 0x53 tells the app its registration is no longer valid, 0x4F that it is. */
    private fun authStatus(): List<ByteArray> {
        val reg = registration ?: return error(SharedKeyConstants.REGISTRATION_NOT_FOUND_FLAG)
        val authKey = reg.authKey ?: return error(SharedKeyConstants.REGISTRATION_NOT_FOUND_FLAG)
        val status = ByteArray(16).also { it[0] = if (now() > reg.validTo) 0x53 else 0x4F }
        return listOf(byteArrayOf(0x6C) + aes(authKey, status))
    }

    /** A 0x46 notice: the 3-byte pattern (and what follows it) in one block under the auth key. */
    private fun notice(reg: Registration, content: ByteArray) = byteArrayOf(0x46) + aes(reg.authKey!!, content.copyOf(16))

    private fun error(flag: ByteArray) = listOf(byteArrayOf(0xF0.toByte()) + flag)

    private fun now() = System.currentTimeMillis() / 1000 + clockOffset

    private fun aes(key: ByteArray, data: ByteArray) = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data)

    private fun unaes(key: ByteArray, data: ByteArray) = cipher(Cipher.DECRYPT_MODE, key).doFinal(data)

    private fun cipher(mode: Int, key: ByteArray) =
        Cipher.getInstance("AES/ECB/NoPadding").apply { init(mode, SecretKeySpec(key, "AES")) }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        /** Header bytes of the one-time key's five 16-byte chunks, in key order. */
        private val ONE_TIME_KEY_HEADERS = listOf(0x62, 0x63, 0x64, 0x65, 0x60)
        /** A press whose command frame reached the box this often counts as long. */
        const val LONG_PRESS_FRAMES = 5
    }
}
