/*
 * Reduces a User query result to the nullable value from app.util.singleOrNull.
 */
package app.cache

import jp.co.melneren.mobility.service.storage.model.user.User
import app.util.singleOrNull

class FirstUserMapper: (List<User>) -> User? {
    override fun invoke(it: List<User>): User? = it.singleOrNull()
}
