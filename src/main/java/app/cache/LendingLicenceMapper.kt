/*
 * Collapses a list of lending licence records to one nullable record through
 * app.util.singleOrNull.
 */
package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicence

internal object LendingLicenceMapper : (List<LendingLicence>) -> LendingLicence? {
    override fun invoke(list: List<LendingLicence>): LendingLicence? = list.singleOrNull()
}
