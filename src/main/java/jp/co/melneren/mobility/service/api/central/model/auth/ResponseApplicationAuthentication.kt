/*
 * Reply to application authentication. It holds the user passport, the passport's validity time as
 * text, the policy-acceptance and SMS-avoid flags, and whether migration data exists.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

data class ResponseApplicationAuthentication(
    val authInfo: AuthInfo,
    val isExistMigrationData: Boolean
) {
    data class AuthInfo(
        val userPassport: String,
        val jpUserId: String?,
        val oneIdPolicyAcceptFlag: Boolean,
        val appPolicyAcceptFlag: Boolean,
        val passportValidTime: String,
        val oneidMailaddress: String,
        val smsAuthAvoidFlag: Boolean
    )
}
