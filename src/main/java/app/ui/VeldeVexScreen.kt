/*
 * Identifies a screen by one reservation id; equality, hashing and text all use only that id, so
 * two instances with the same id count as the same screen.
 */
package app.ui

class VeldeVexScreen(val internalReservationId: Long) : SealedSerializable() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VeldeVexScreen) return false

        if (internalReservationId != other.internalReservationId) return false

        return true
    }

    override fun hashCode(): Int {
        return internalReservationId.hashCode()
    }

    override fun toString(): String {
        return "VeldeVexScreen(internalReservationId=$internalReservationId)"
    }
}
