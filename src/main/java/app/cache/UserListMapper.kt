package app.cache

import jp.co.melneren.mobility.service.storage.model.user.User
import app.util.singleOrNull
import w1.Optional

/**
 * Maps a user query result to an Optional through app.util.singleOrNull.
 */
class UserListMapper: (List<User>) -> Optional<User> {
    override fun invoke(data: List<User>): Optional<User> = data.singleOrNull().let { Optional.of(it) }
}
