/*
 * Builds a reservation whose stations, vehicle, charge with one option, option and
 * additional-driver list hang off ObjectBox to-one targets, and stores it twice under the same
 * internal id through the app's ObjectBoxCache. It then reads it back. The two copies differ only
 * in the driver's last name, so the assertions show that the stored graph is the second copy and
 * that its lists were not merged with the first.
 */
package jp.co.melneren.mobility.service.jobs

import app.cache.ObjectBoxCache
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationAdditionalDriversList
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDrabeBex
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import java.math.BigDecimal

/** The ObjectBox cache keeps a reservation with its related parts, and a second put replaces them. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorageTest {
    /**
     * Started inside the test itself and stopped after each test by tearDown.
     */
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /**
     * Both calls use internal id 4242, so the second put targets the same stored reservation; only
     * the driver name differs between the copies.
     */
    private fun reservation(driver: String) = Reservation(internalReservationId = 4242, externalReservationId = "R00004242",
        reservationStatus = ReservationStatus.Reserved).apply {
        departureStation.target = ReservationDepartureStation(stationId = "ST1", stationName = "Marunouchi Station Front")
        arrivalStation.target = ReservationArrivalStation(stationId = "ST2", stationName = "Yurakucho Parking")
        vehicle.target = ReservationVehicle(modelName = "Compact A")
        // The option list belongs to the charge target, so it is stored one level below the
        // reservation.
        charge.target = ReservationCharge(basicCharge = 440).apply {
            chargeOptionList.add(ReservationChargeOption(chargeName = "Child seat", count = 1, charge = BigDecimal(550)))
        }
        option.target = ReservationOption()
        additionalDriversList.target = ReservationAdditionalDriversList().apply {
            additionalDriversList.add(ReservationDrabeBex(internalMemberId = 7, lastName = driver, approveStatus = 1))
        }
    }

    @Test
    fun reservationStoredWithRelations() {
        app.start()
        val cache = app.get<ObjectBoxCache>()
        // Each put finishes inside its own runBlocking, so the second starts only after the first
        // is stored.
        runBlocking { cache.putReservation(reservation("Suzuki")) }
        runBlocking { cache.putReservation(reservation("Sato")) }
        // The !! fails the test here if nothing is stored under 4242.
        val back = runBlocking { cache.fetchReservation(4242) }!!
        assertEquals("R00004242", back.externalReservationId)
        assertEquals(ReservationStatus.Reserved, back.reservationStatus)
        assertEquals("Marunouchi Station Front", back.departureStation.target.stationName)
        assertEquals("Yurakucho Parking", back.arrivalStation.target.stationName)
        assertEquals("Compact A", back.vehicle.target.modelName)
        assertEquals(440, back.charge.target.basicCharge)
        // There is one option, not two, so the second put did not add the first copy's child-seat
        // option again.
        assertEquals(listOf("Child seat"), back.charge.target.chargeOptionList.map { it.chargeName })
        // Only Sato remains, so the Suzuki copy's driver list was replaced rather than kept beside
        // the new one.
        assertEquals(listOf("Sato"), back.additionalDriversList.target.additionalDriversList.map { it.lastName })
    }
}
