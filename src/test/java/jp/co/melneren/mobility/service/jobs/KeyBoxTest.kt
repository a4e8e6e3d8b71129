/*
 * Checks the Bluetooth key box: linking with the issued key, lock and unlock, use start, key
 * refetch, a refused link, and offline use. Trip holds the shared steps. book prepares Bluetooth
 * and sound, signs in, registers a card token, and books a one-hour reservation at the current
 * minute. connect runs the repository's connectAsync on an IO thread while serve plays the box.
 * serve feeds scan results to the SDK's scanner and then, through link, routes GATT writes to a
 * KeyBoxDevice and its replies back. records and field read the server's internal state by
 * reflection. book must run before connect or serve.
 */
package jp.co.melneren.mobility.service.jobs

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
import android.view.MotionEvent
import app.connection.ConnectionViewModel
import app.connection2.SkbManager
import app.cache.ObjectBoxCache
import app.data.StartupStep
import app.keyshare.ShareKeyViewModel
import app.livedata.ClickSignal
import app.selvevia.SelveViaViewModel
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation
import jp.co.melneren.skbsdk.ConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBluetoothGatt
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit
import standin.keybox.KeyBoxDevice
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/** The key box over Bluetooth with the key the central server issues for a reservation. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KeyBoxTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    @Test
    fun keyBoxConnectsWithIssuedKeyAndLocksAndUnlocks() {
        val id = Trip.book(app.start())
        val box = KeyBoxDevice("SKB-VH1", app.server.boxKey("SKB-VH1"))
        val skb = app.get<SkbManager>()
        val states = mutableListOf<ConnectionState>()
        // Only the first element of each emitted pair, the connection state, is kept, in order.
        skb.connectionStateObservable.subscribe { states += it.first }

        Trip.connect(app, box, id)
        // The link counts as made once the last state is AUTH_COMPLETED.
        assertTrue(app.idleUntil { states.lastOrNull() == ConnectionState.AUTH_COMPLETED })
        // The cache then holds exactly one token reservation, and it is this one.
        assertEquals(id, app.get<ObjectBoxCache>().let { runBlocking { it.fetchSkbTokenReservations() } }.single().internalReservationId)
        // A freshly linked box starts locked.
        assertTrue(box.locked)

        val connection = app.get<ConnectionViewModel>()
        connection.handleTouchForPairing(press(MotionEvent.ACTION_DOWN))
        // A full idle between down and up makes the touch a long press. Here the pairing touch
        // unlocks and the connect touch locks.
        app.idleUntil(300) { false }
        connection.handleTouchForPairing(press(MotionEvent.ACTION_UP))
        assertTrue(app.idleUntil { !box.locked })
        connection.handleTouchForConnect(press(MotionEvent.ACTION_DOWN))
        app.idleUntil(300) { false }
        connection.handleTouchForConnect(press(MotionEvent.ACTION_UP))
        assertTrue(app.idleUntil { box.locked })
        // Both "locked" and "unlocked" end with "locked", so the filter keeps the lock results in
        // order.
        assertEquals(listOf("UNLOCK unlocked", "LOCK locked"), box.events.filter { it.endsWith("locked") })
        // The link must still be authenticated after both commands.
        assertEquals(ConnectionState.AUTH_COMPLETED, states.last())
    }

    @Test
    fun startingUseTellsTheServer() {
        val id = Trip.book(app.start())
        // The key is fetched before the view model is built.
        runBlocking { app.repository.refreshKey(id, false) }
        val selveVia = GlobalContext.get().get<SelveViaViewModel> { parametersOf(NetworkMode.Online, id) }
        // onResume runs before the start command is awaited.
        selveVia.onResume()
        // The command is executed only once it can run.
        assertTrue(app.idleUntil { selveVia.startUseEnabled.canExecute() })
        selveVia.startUseEnabled.execute(ClickSignal)
        // Both the Connected status and the use start time are read from the reservation the
        // repository holds.
        assertTrue(app.idleUntil { runBlocking { app.repository.findReservation(id) }?.reservationStatus == ReservationStatus.Connected })
        assertNotNull(runBlocking { app.repository.findReservation(id) }!!.useStartDateTime)
    }

    @Test
    fun refetchedKeyReplacesTheOldOneAndConnects() {
        val id = Trip.book(app.start())
        val repository = app.repository
        runBlocking { repository.refreshKey(id, false) }
        // The !! fails the test if no key was pending before the refetch.
        val old = repository.getPendingOneTimeKeyId()!!
        val oldToken = runBlocking { repository.findReservation(id) }!!.skbToken
        // The view model is built with the reservation id and the token held before the refetch.
        val shareKey = GlobalContext.get().get<ShareKeyViewModel> { parametersOf(id, oldToken) }
        val results = mutableListOf<Optional<Throwable>>()
        // Each result is an Optional. None means the refetch succeeded, and a value carries its
        // error.
        shareKey.errorSubject.subscribe { results += it }
        shareKey.onResume()
        shareKey.retrieveKeySubject.execute(ClickSignal)
        // A new box object with the same name and server key answers until a result arrives.
        Trip.serve(app, KeyBoxDevice("SKB-VH1", app.server.boxKey("SKB-VH1"))) { results.isNotEmpty() }
        assertEquals(None, results.single())
        val new = repository.getPendingOneTimeKeyId()!!
        assertNotEquals(old, new)
        // On the server only the new key id is marked latest.
        assertFalse(runBlocking { repository.fetchSkbStatus(id, old, false) }.isLatestKey)
        assertTrue(runBlocking { repository.fetchSkbStatus(id, new, false) }.isLatestKey)
    }

    /** A link the SDK refuses (the sound off) reaches the re-fetch screen as an error, not as a success. */
    @Test
    fun refusedLinkIsReportedAsAnError() {
        val id = Trip.book(app.start())
        runBlocking { app.repository.refreshKey(id, false) }
        val oldToken = runBlocking { app.repository.findReservation(id) }!!.skbToken
        val shareKey = GlobalContext.get().get<ShareKeyViewModel> { parametersOf(id, oldToken) }
        val results = mutableListOf<Optional<Throwable>>()
        shareKey.errorSubject.subscribe { results += it }
        shareKey.onResume()
        // The volume is set to 0 after onResume and before the retrieve. Trip.book had raised it
        // to the maximum.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        shareKey.retrieveKeySubject.execute(ClickSignal)
        // No box is served: the result arrives without any link being made.
        assertTrue(app.idleUntil { results.isNotEmpty() })
        assertTrue(results.single().toNullable() is app.connection2.ConnectionException)
    }

    @Test
    fun offlineUseIsReportedAtTheNextStart() {
        val id = Trip.book(app.start())
        val repository = app.repository
        runBlocking {
            repository.refreshKey(id, false)
            // With the key fetched, a startup run with null arguments reaches the offline key
            // step.
            assertEquals(StartupStep.OfflineOneTimeKeyPass, repository.runStartup(null, null).step)
            // After the offline start, fetchReservation still reports GetKey.
            repository.startVeldeVex(id)
            assertEquals(ReservationStatus.GetKey, repository.fetchReservation(id)!!.reservationStatus)
            // After exitOffline, the next login result leads to UseCar and the reservation reads
            // Connected.
            repository.exitOffline()
            assertEquals(StartupStep.UseCar, repository.fetchLoginResult().step)
            assertEquals(ReservationStatus.Connected, repository.findReservation(id)!!.reservationStatus)
        }
    }
}

/**
 * Both down and up are stamped at time 0 at the origin. The length of a press comes only from the
 * idle wait between the two calls.
 */
private fun press(action: Int) = MotionEvent.obtain(0L, 0L, action, 0f, 0f, 0)

/** A member with a card and a reservation of VH1 at ST1 starting now, so its key can be fetched. */
internal object Trip {
    // Order matters: startup first, then sign-in and login result, then the card, then the
    // reservation. The reservation is fetched into the repository before its id is returned.
    fun book(app: AppHarness): Long = runBlocking {
        // The phone as the key box needs it: Bluetooth on, the sound up (the SDK refuses to link when it is low).
        val context = RuntimeEnvironment.getApplication()
        // Turns on Bluetooth through the Robolectric shadow of the adapter.
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val audio = context.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        val repository = app.repository
        repository.runStartup(StartupStep.Start, false)
        app.signIn()
        repository.fetchLoginResult()
        repository.registerCreditCard(cardToken(app), true)
        // Truncated to the minute, so a start of 10:37:42 becomes 10:37:00 and the end 11:37:00.
        // The reservation starts in the current minute, so its key can be fetched at once.
        val start = OffsetDateTime.now().truncatedTo(ChronoUnit.MINUTES)
        repository.createReservation(RequestCreateReservation(RequestCreateReservation.ReqCReservationData(
            reservationStartDate = start, reservationEndDate = start.plusHours(1), departureStationId = "ST1",
            arrivalStationId = "ST1", onewayFlag = false, vehicleClassId = "CL1", vehicleModelId = "MD1", vehicleId = "VH1",
            vehicleOptionIdList = emptyList(), vehicleClassOptionIdList = emptyList(), cardSeq = null,
        ))).internalReservationId.toLong().also { repository.fetchReservation(it) }
    }

    /** A card token from the gateway's stand-in, the card encrypted under its key as the gateway's clients do. */
    private fun cardToken(app: AppHarness): String {
        // The server's card key is Base64 of an X.509 public key and is rebuilt as an RSA key.
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(app.server.cardPublicKey)))
        val card = """{"cardNo":"4111111111111111","expire":"209912","securityCode":"123"}"""
        // Encrypted with RSA and PKCS#1 v1.5 padding, then sent as Base64 in the Encrypted form
        // field.
        val encrypted = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(card.toByteArray())
        val form = FormBody.Builder().add("ShopID", "S1").add("KeyHash", "K1").add("Encrypted", Base64.getEncoder().encodeToString(encrypted)).build()
        // use closes the response. The !! fails the test on an empty body.
        val body = OkHttpClient().newCall(Request.Builder().url(app.server.cardTokenBaseUrl + "ext/api/credit/getToken").post(form).build())
            .execute().use { it.body!!.string() }
        // Takes the first string of the token array. A body holding "token":["abc"], for example,
        // gives abc. No match makes the !! fail.
        return Regex("\"token\":\\[\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** The app fetches the key and connects (DataRepository.connectAsync) while the box answers. */
    fun connect(app: AppHarness, box: KeyBoxDevice, id: Long) {
        // connectAsync runs on an IO thread so the test thread stays free to answer the box.
        val connecting = GlobalScope.async(Dispatchers.IO) { app.repository.connectAsync(id, null, false) }
        serve(app, box) { connecting.isCompleted }
        // await rethrows any exception from connectAsync, so a failed connect fails the test here.
        runBlocking { connecting.await() }
    }

    /** The box is seen by the SDK's scan and linked as a real one would be, until [done]. */
    fun serve(app: AppHarness, box: KeyBoxDevice, done: () -> Boolean) {
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
        // Waits until the SDK has registered a scan callback, or until done already holds.
        assertTrue(app.idleUntil { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() || done() })
        // If the goal was reached without scanning, no device is offered.
        if (done()) return
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName(box.localName)
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf((box.localName.length + 1).toByte(), 0x09) + box.localName.toByteArray()) as ScanRecord
        // Three results with timestamps 0, 1 and 2. The callbacks are copied first, so a callback
        // that stops the scan does not change the list being iterated.
        repeat(3) { i ->
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()
                .forEach { it.onScanResult(1, ScanResult(device, record, box.rssi, i.toLong())) }
        }
        // Waits until the SDK has opened a GATT connection to the device, then links the newest
        // one.
        assertTrue(app.idleUntil { shadowOf(device).bluetoothGatts.isNotEmpty() })
        link(shadowOf(shadowOf(device).bluetoothGatts.last()), box, device.address)
        assertTrue(app.idleUntil(done = done))
    }

    /** The ids of the reservations the server stand-in holds. */
    fun serverIds(app: AppHarness): List<Long> = records(app).map { (field(it, "id") as Int).toLong() }

    /** A field of the server stand-in's record of reservation [id] (state that no endpoint shows). */
    fun serverRecord(app: AppHarness, id: Long, name: String): Any? =
        field(records(app).first { field(it, "id") == id.toInt() }, name)

    /** A field of the server stand-in's record of user [loginId]. */
    fun serverUser(app: AppHarness, loginId: String, name: String): Any? =
        field((field(field(app.server, "central")!!, "users") as List<Any>).first { field(it, "loginId") == loginId }, name)

    // Reads the reservations list from the server's central field by reflection.
    private fun records(app: AppHarness): List<Any> = field(field(app.server, "central")!!, "reservations") as List<Any>

    // Finds only fields declared on the object's own class, not inherited ones. A wrong name
    // throws NoSuchFieldException.
    private fun field(of: Any, name: String): Any? = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)

    /** Hands the SDK's GATT writes to the box and the box's answers back. */
    private fun link(gatt: ShadowBluetoothGatt, box: KeyBoxDevice, address: String) {
        // The box's service is made discoverable and its RSSI set before the connection is
        // announced.
        gatt.addDiscoverableService(box.createService())
        gatt.setRssi(box.rssi)
        // The SDK's own callback is kept so every event can be forwarded to it.
        val sdk = gatt.gattCallback
        val main = Handler(Looper.getMainLooper())
        // The characteristic the box's replies arrive on, taken from a new instance of the box's
        // service.
        val indicate = box.createService().getCharacteristic(box.indicateUuid)
        gatt.setGattCallback(object : BluetoothGattCallback() {
            // Whether a connection has come up. A disconnect that comes before any connect is
            // dropped, so the box and the SDK never see it.
            var up = false
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) {
                if (state == BluetoothProfile.STATE_DISCONNECTED && !up) return
                up = state == BluetoothProfile.STATE_CONNECTED
                // On a real disconnect the box is told before the SDK.
                if (!up) box.onDisconnected()
                sdk.onConnectionStateChange(g, status, state)
            }
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = sdk.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = sdk.onDescriptorWrite(g, d, status)
            override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = sdk.onReadRemoteRssi(g, rssi, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, ch: BluetoothGattCharacteristic, status: Int) {
                // The written bytes are copied before the box handles them, and written back onto
                // the characteristic before the SDK is told of the write.
                val written = ch.value.clone()
                val replies = box.onWrite(written)
                // After 20 on the main looper, the SDK gets the write completion first and then
                // each reply as an indicate change, in the order the box returned them.
                main.postDelayed({
                    ch.value = written
                    sdk.onCharacteristicWrite(g, ch, status)
                    replies.forEach { indicate.value = it; sdk.onCharacteristicChanged(g, indicate) }
                }, 20)
            }
        })
        // Announcing the connection makes the wrapper pass the connected state to the SDK, which
        // starts the exchange.
        gatt.notifyConnection(address)
    }
}
