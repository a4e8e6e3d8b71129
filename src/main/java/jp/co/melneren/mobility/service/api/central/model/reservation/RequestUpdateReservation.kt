/*
 * Builds the request body for updating a reservation: an outer wrapper holding one ResUpdateData,
 * whose fields Moshi writes under the names given by @Json, such as internalReservationId,
 * vehicleOptionIdList and setCount. Callers hand the public factories a Long reservation id, which
 * is narrowed to Int for the wire and widened back through the internalReservationId getter.
 * Fields a factory does not set keep their null defaults. ClassOption and VehicleOption are the
 * entries of the two option lists.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import kotlin.jvm.JvmStatic
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.Json

data class RequestUpdateReservation(
        val reservationUpdateData: ResUpdateData
) {
    companion object {
        /**
         * Wraps the given update data unchanged, so the JSON has a single reservationUpdateData
         * object at the top level.
         */
        fun from(reservationUpdateData: ResUpdateData) = RequestUpdateReservation(
                reservationUpdateData = reservationUpdateData
        )
    }

    /**
     * Every field except the id is nullable with a null default, so one class serves both a full
     * update and an arrival-station-only update.
     */
    data class ResUpdateData(
            @Json(name = "internalReservationId")
            val internalResId: Int,
            val reservationStartDate: OffsetDateTime? = null,
            val reservationEndDate: OffsetDateTime? = null,
            val arrivalStationId: String? = null,
            val vehicleClassId: String? = null,
            val vehicleModelId: String? = null,
            val vehicleId:String? = null,
            @Json(name = "vehicleOptionIdList")
            val optList: List<VehicleOption>? = null,
            @Json(name = "vehicleClassOptionIdList")
            val classOptList: List<ClassOption>? = null
    ) {
        companion object {
            
            /**
             * Narrows the Long id with toInt, which keeps only the low 32 bits, so an id such as
             * 2147483648 becomes -2147483648. The non-null lists it requires are passed on to the
             * private overload, which accepts nullable ones.
             */
            @JvmStatic
            fun from(
                    internalReservationId: Long,
                    startDateTime: OffsetDateTime?,
                    endDateTime: OffsetDateTime?,
                    arrivalStationId: String?,
                    vehicleClassId: String?,
                    vehicleModelId: String?,
                    vehicleId: String?,
                    optionList: List<VehicleOption>,
                    classOptionList: List<ClassOption>
            ) = from(
                    internalResId = internalReservationId.toInt(),
                    startDateTime = startDateTime,
                    endDateTime = endDateTime,
                    arrivalStationId = arrivalStationId,
                    vehicleClassId = vehicleClassId,
                    vehicleModelId = vehicleModelId,
                    vehicleId = vehicleId,
                    optionList = optionList,
                    classOptList = classOptionList
            )
            /**
             * Copies each argument onto the matching constructor property. Being private, it is
             * reached only through the Long overload above.
             */
            private fun from(
                    internalResId: Int,
                    startDateTime: OffsetDateTime?,
                    endDateTime: OffsetDateTime?,
                    arrivalStationId: String?,
                    vehicleClassId: String?,
                    vehicleModelId: String?,
                    vehicleId: String?,
                    optionList: List<VehicleOption>?,
                    classOptList: List<ClassOption>?
            ) = ResUpdateData(
                    internalResId = internalResId,
                    reservationStartDate = startDateTime,
                    reservationEndDate = endDateTime,
                    arrivalStationId = arrivalStationId,
                    vehicleClassId = vehicleClassId,
                    vehicleModelId = vehicleModelId,
                    vehicleId = vehicleId,
                    optList = optionList,
                    classOptList = classOptList
            )
            /**
             * Sets only the id and the arrival station; all vehicle, date and option fields stay
             * null. The id is narrowed with toInt exactly as in the full factory.
             */
            @JvmStatic
            fun from(
                    internalReservationId: Long,
                    arrivalStationId: String?
            ) = ResUpdateData(
                    internalResId = internalReservationId.toInt(),
                    arrivalStationId = arrivalStationId
            )
        }

        /**
         * Widens the stored Int back to Long, so an id passed to from comes back unchanged only if
         * it fit in Int.
         */
        val internalReservationId: Long
            get() = internalResId.toLong()
    }

    /**
     * One entry of vehicleClassOptionIdList; count goes on the wire as setCount.
     */
    data class ClassOption(
            val optionId: String,
            @Json(name = "setCount")
            val count: Int
    ) {
        companion object {
            @JvmStatic
            fun from(
                    optionId: String,
                    count: Int
            ): ClassOption{
                return ClassOption(optionId, count)
            }
        }
    }

    /**
     * One entry of vehicleOptionIdList, pairing an option id with an integer candidateType that is
     * passed through as given.
     */
    data class VehicleOption(
            val optionId: String,
            val candidateType: Int
    ) {
        companion object {
            fun from(optionId: String, candidateType: Int) = VehicleOption(
                    optionId = optionId,
                    candidateType = candidateType
            )
        }
    }
}
