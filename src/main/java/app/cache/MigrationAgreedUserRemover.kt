/*
 * Deletes every given MigrationAgreedUser from the box passed in at construction; its input type
 * matches MigrationAgreedUserFilter's output, so a filtered list can be passed in directly.
 */
package app.cache

import io.objectbox.Box
import jp.co.melneren.mobility.service.storage.model.user.MigrationAgreedUser

class MigrationAgreedUserRemover(private val box: Box<MigrationAgreedUser>) :
    (List<MigrationAgreedUser>) -> Unit {

    override fun invoke(users: List<MigrationAgreedUser>) {
        removeFromBox(users)
    }

    private fun removeFromBox(users: List<MigrationAgreedUser>) {
        box.remove(users)
    }
}
