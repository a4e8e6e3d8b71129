/*
 * Serializable record of one driver request, holding a sort key, an approval flag and a request
 * time.
 */
package app.selection

import org.threeten.bp.OffsetDateTime
import java.io.Serializable

data class DriverData(
    val id: Long,
    val sortKey: Int,
    val internalMemberId: Int,
    val driverName: String,
    val driverLastName: String,
    val isApproval: Boolean,
    val requestDate: OffsetDateTime
) : Serializable
