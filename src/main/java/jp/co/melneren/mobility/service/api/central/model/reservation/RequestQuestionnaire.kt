/*
 * Holds up to three optional questionnaire answers for a reservation, together with an app version
 * string.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

data class RequestQuestionnaire(
    val internalReservationId: Int,
    val appVersion: String,
    val answer01: String?,
    val answer02: String?,
    val answer03: String?
) {
    companion object {
        /**
         * appVersion is not a parameter: it is always set to the fixed literal below, and the Long
         * id is narrowed to Int.
         */
        @JvmStatic
        fun from(
            internalReservationId: Long,
            answer01: String?,
            answer02: String?,
            answer03: String?
        ): RequestQuestionnaire = RequestQuestionnaire(
            internalReservationId = internalReservationId.toInt(),
            appVersion = "1.6.0",
            answer01 = answer01,
            answer02 = answer02,
            answer03 = answer03
        )
    }
}
