/*
 * Collapses the User list from an ObjectBox query into one User or null through app.util's
 * singleOrNull, which is the shape UserDataObserver expects.
 */
package app.cache

import app.util.singleOrNull
import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.user.User

object UserListTransformer : DataTransformer<List<User>, User?> {
    override fun transform(source: List<User>): User? {
        return source.toUser()
    }

    fun List<User>.toUser(): User? = singleOrNull()
}
