/*
 * Stores a reservation's additional drivers as an ObjectBox entity. It holds a ToMany of
 * ReservationDrabeBex, backlinked through their parent relation, and a ToOne to the owning
 * Reservation. fromAdditionalDrivers builds it from the API list.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation

@Entity
data class ReservationAdditionalDriversList(
    @Id(assignable = true) var id: Long = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    @Backlink(to = "parent")
    lateinit var additionalDriversList: ToMany<ReservationDrabeBex>
    lateinit var parent: ToOne<Reservation>

    init {
        // Both relations are created here so they exist right after construction.
        // fromAdditionalDrivers calls addAll on the list at once, and an unset lateinit would
        // throw.
        additionalDriversList = ToMany(this, ReservationAdditionalDriversListInfo.additionalDriversRelation)
        parent = ToOne(this, ReservationAdditionalDriversListInfo.reservationRelation)
    }

    override fun validate() {}

    companion object {
        /**
         * The id stays 0 and the source order is kept. An empty source gives an entity with an
         * empty driver list.
         */
        fun fromAdditionalDrivers(source: List<ResponseGetReservation.DrabeBex>): ReservationAdditionalDriversList {
            return ReservationAdditionalDriversList().also {
                it.additionalDriversList.addAll(
                    source.map { ReservationDrabeBex.fromDrabeBex(it) }
                )
            }
        }
    }

}
