package app.cache

import jp.co.melneren.mobility.service.storage.model.user.User
import app.util.singleOrNull
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

/**
 * Maps a user query result to an Optional through app.util.singleOrNull and toOptional.
 */
class UserListMapper: (List<User>) -> Optional<User> {
    override fun invoke(data: List<User>): Optional<User> = data.singleOrNull().toOptional()
}
