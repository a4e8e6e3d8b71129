/*
 * Groups the vehicle and class options of a pre-reservation for storage, built from the first
 * option entry of a create or update response. Both option lists are backlinks: each option entity
 * holds the link in its own preReservationOptions ToOne, and ObjectBox writes that link when this
 * object is put. The factories fill the lists before the entity has an id, so the options are
 * stored together with it on put.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation

@Entity
@Suppress("LateinitUsage")
data class PreReservationOptions(
    @Id
    var id: Long = 0
) {
    /**
     * Not persisted. It lets the two ToMany lists and the ToOne load their targets and apply their
     * changes.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    @Backlink(to = "preReservationOptions")
    lateinit var vehicleOptionList: ToMany<PreReservationVehicleOption>

    @Backlink(to = "preReservationOptions")
    lateinit var classOptionList: ToMany<PreReservationClassOption>

    lateinit var preReservation: ToOne<Reservation>

    init {
        vehicleOptionList = ToMany(this, PreReservationOptionsInfo.vehicleOptionsRelation)
        classOptionList = ToMany(this, PreReservationOptionsInfo.classOptionsRelation)
        preReservation = ToOne(this, PreReservationOptionsInfo.reservationRelation)
    }

    companion object {

        @JvmStatic
        fun fromCreateResponse(source: List<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList>):
            PreReservationOptions { return PreReservationOptions().apply {
                // Only the first entry is read. An empty list gives options with both lists empty,
                // and any later entries are dropped.
                source.firstOrNull()?.let { optionList ->
                    // Vehicle options
                    vehicleOptionList.addAll(
                        optionList.vehicleOptionIdList.map { PreReservationVehicleOption.fromVehicleOptionIdList(it) }
                    )

                    // Class options
                    classOptionList.addAll(
                        optionList.vehicleClassOptionIdList.map { PreReservationClassOption.fromCreateOption(it) }
                    )
                }
            }
        }
        @JvmStatic
        fun fromUpdateResponse(src: List<ResponseUpdatePreReservation.ReservationInfo.ResOption>):
            PreReservationOptions { return PreReservationOptions().apply {
                // Follows the same first-entry rule as the create case, but uses the update-side
                // converters for each option type.
                src.firstOrNull()?.let { optionList ->
                    // Vehicle options
                    vehicleOptionList.addAll(
                        optionList.vehicleOptionIdList.map { PreReservationVehicleOption.fromResOptionVehicleOption(it) }
                    )

                    // Class options
                    classOptionList.addAll(
                        optionList.vehicleClassOptionIdList.map { PreReservationClassOption.fromUpdateOption(it) }
                    )
                }
            }
        }
    }
}
