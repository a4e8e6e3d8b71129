/*
 * Stores the group a pre-reservation belongs to, built from the create or update response. As a
 * data class, its equality and copy cover only the constructor fields, id included. The store
 * field and the ToOne back to PreReservation sit in the class body, so both are left out.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation

@Entity
@Suppress("LateinitUsage")
data class PreReservationGroup(
    @Id
    var id: Long = 0,
    val internalGroupCode: String? = null,
    val groupName: String? = null,
    val groupDetail: String? = null,
    val isCorporate: Boolean? = null,
    val isCorporatePayment: Boolean? = null,
    val isCreditUnnecessaryFlag: Boolean = false,
) {
    /**
     * Not persisted. ObjectBox sets it so the preReservation relation can resolve its target.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var preReservation: ToOne<PreReservation>

    init {
        preReservation = ToOne(this, PreReservationGroupInfo.preReservationRelation)
    }

    companion object {

        /**
         * Nullable flags are copied as received, with no fallback, so a missing corporate flag
         * stays null rather than false. Among the flags, only isCreditUnnecessaryFlag is non-null.
         */
        @JvmStatic
        fun fromCreateResponse(source: ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo):
            PreReservationGroup { return PreReservationGroup(
                internalGroupCode = source.internalGroupCode,
                groupName = source.groupName,
                groupDetail = source.groupDetail,
                isCorporate = source.corporateFlag,
                isCorporatePayment = source.corporatePaymentFlag,
                isCreditUnnecessaryFlag = source.creditUnnecessaryFlag
            )
        }
        /**
         * Reads isCorporate where the create mapping reads corporateFlag. The other fields map
         * from names that match the create case.
         */
        @JvmStatic
        fun fromUpdateResponse(src: ResponseUpdatePreReservation.ReservationInfo.Group):
            PreReservationGroup { return PreReservationGroup(
                internalGroupCode = src.internalGroupCode,
                groupName = src.groupName,
                groupDetail = src.groupDetail,
                isCorporate = src.isCorporate,
                isCorporatePayment = src.corporatePaymentFlag,
                isCreditUnnecessaryFlag = src.creditUnnecessaryFlag
            )
        }
    }
}
