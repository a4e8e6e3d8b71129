/*
 * Migration-agreement response holding the mobile number and the smsAuthAvoidFlag boolean.
 */
package jp.co.melneren.mobility.service.api.central.model.user

data class ResponseMigrationAgree(
    val mobileNumber: String,
    val smsAuthAvoidFlag: Boolean
)
