/*
 * Checks that CustomerNumberValidator.isValidNumber accepts a ten-digit and an eleven-digit number
 * and rejects three others. One of the rejected numbers differs from an accepted one only in its
 * first digit.
 */
package app.data

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CustomerNumberValidatorTest {

    @Test
    fun customerNumbersNeedThePrefixAndAnIssuedBlock() {
        assertTrue(CustomerNumberValidator.isValidNumber("6900050123"))
        assertTrue(CustomerNumberValidator.isValidNumber("69000512615"))
        assertFalse(CustomerNumberValidator.isValidNumber("6900050240"))
        assertFalse(CustomerNumberValidator.isValidNumber("6900051211"))
        assertFalse(CustomerNumberValidator.isValidNumber("5900050123"))
    }
}
