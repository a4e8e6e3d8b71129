/*
 * Exposes User.getLicenceExpirationDay as a (User) -> String function for userFlow.map.
 */
package app.user

import jp.co.melneren.mobility.service.storage.model.user.User

internal object ExpirationDayMapper : (User) -> String {
    override fun invoke(user: User): String = user.getLicenceExpirationDay()
}
