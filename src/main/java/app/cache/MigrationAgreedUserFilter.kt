/*
 * Keeps only the users whose migrationAgreedUserId equals userId, in their original order, so ids
 * a, b, a filtered by a give two entries and an empty list gives an empty list.
 */
package app.cache

import jp.co.melneren.mobility.service.storage.model.user.MigrationAgreedUser

class MigrationAgreedUserFilter(private val userId: String) :
    (List<MigrationAgreedUser>) -> List<MigrationAgreedUser> {

    override fun invoke(users: List<MigrationAgreedUser>): List<MigrationAgreedUser> {
        return users.filter {
            it.migrationAgreedUserId == userId
        }
    }
}
