/*
 * Stores, as an ObjectBox entity, the additional-driver records for one Reservation. The parent
 * ToOne points at the Reservation. The additionalDriversList backlink gathers each LendingDrabeBex
 * whose own parent points here. from() turns a response list into an unsaved instance holding one
 * LendingDrabeBex per entry.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetLendingLicence

@Entity
data class LendingAdditionalDriversList(
    @Id(assignable = true)
    var id: Long = 0L,
) : BaseEntity2(), Validator {
    /**
     * Field that ObjectBox needs on Kotlin entities so that their relations can be used.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<Reservation>

    /**
     * Holds the LendingDrabeBex objects whose parent points at this list.
     */
    @Backlink(to = "parent")
    lateinit var additionalDriversList: ToMany<LendingDrabeBex>

    /**
     * Creates both relation objects at construction, since the lateinit properties would otherwise
     * fail on first access, for example inside from().
     */
    init {
        parent = ToOne(this, LendingAdditionalDriversListEntityInfo.parentRelation)
        additionalDriversList = ToMany(this, LendingAdditionalDriversListEntityInfo.additionalDriversRelation)
    }

    override fun validate() {}

    companion object {
        /**
         * An empty source list gives an instance with no drivers, and the order of the source
         * entries is kept.
         */
        fun from(source: List<ResponseGetLendingLicence.LendingLicence.DrabeBexInfo>): LendingAdditionalDriversList {
            return LendingAdditionalDriversList().also {
                it.additionalDriversList.addAll(source.map { driver ->
                    LendingDrabeBex.from(
                        driver
                    )
                })
            }
        }
    }
}
