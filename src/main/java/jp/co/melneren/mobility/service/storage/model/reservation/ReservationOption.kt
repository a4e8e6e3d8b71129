/*
 * Persists the option set of one reservation as an ObjectBox entity. It owns two child lists that
 * link back through their parent relation, and it points to its Reservation through parent. The
 * relations are created in init, filled by fromOptionList from the first option block of the
 * reservation response, and checked by validate, which defers to each child.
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
data class ReservationOption(
    @Id(assignable = true) var id: Long = 0L,
) : BaseEntity2(),
    Validator {
        /**
         * ObjectBox sets this transient field to attach the entity to its store, which the ToMany
         * and ToOne relations need in order to load or save their targets.
         */
        @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

        /** 車種オプション */
        @Backlink(to = "parent")
        lateinit var vehicleClassOptionList: ToMany<ReservationClassOption>

        /** 車両オプション */
        @Backlink(to = "parent")
        lateinit var vehicleOptionList: ToMany<ReservationVehicleOption>

        /** 親 */
        lateinit var parent: ToOne<Reservation>

        /**
         * The relations are built at construction so the lateinit properties are set before any
         * access. Dropping one would make its first use throw.
         */
        init {
            vehicleClassOptionList = ToMany(this, ReservationOptionEntityInfo.vehicleClassOptionsRelation)
            vehicleOptionList = ToMany(this, ReservationOptionEntityInfo.vehicleOptionsRelation)
            parent = ToOne(this, ReservationOptionEntityInfo.parentRelation)
        }

        /**
         * Validates vehicle options first, then class options; an empty list checks nothing.
         */
        override fun validate() {
            for (option in vehicleOptionList) {
                option.validate()
            }
            for (option in vehicleClassOptionList) {
                option.validate()
            }
        }

        companion object {
            /**
             * Only the first element of source is read: later elements are ignored, and an empty
             * list gives an option with no children. Inside the map lambdas a parameter named
             * option shadows the outer one, but addAll still targets the new ReservationOption
             * because its receiver is resolved outside those lambdas.
             */
            @JvmStatic
            fun fromOptionList(source: List<ResponseGetReservation.ReservationOption>): ReservationOption =
                ReservationOption().also { option ->
                    source.firstOrNull()?.also {
                        option.vehicleOptionList.addAll(
                            it.vehicleOptionList.map { option -> ReservationVehicleOption.fromResponse(option) },
                        )
                        option.vehicleClassOptionList.addAll(
                            it.vehicleClassOptionList.map { option -> ReservationClassOption.fromResponse(option) },
                        )
                    }
                }
        }
    }
