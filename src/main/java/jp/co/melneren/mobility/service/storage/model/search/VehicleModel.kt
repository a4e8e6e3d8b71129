/*
 * Maps one car model from a model-list response into an ObjectBox row, which hangs under a
 * VehicleClass through a ToOne that is set up in init.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarModelList

@Entity
data class VehicleModel(
    @Id var id: Long = 0,
    var modelId: String = "",
    var name: String = "",
    var imgUrl: String = "",
    var notes: String = "",
    var capacity: Int? = 0,
    var sortKey: Int = 0
) : BaseEntity2() {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<VehicleClass>

    init {
        parent = ToOne(this, VehicleModelEntityInfo._vehicleClass)
    }

    companion object {
        /**
         * The response id becomes modelId while id stays 0, which tells ObjectBox to assign a new
         * id on put. Null imgUrl and notes become "", a null capacity stays null, and parent is
         * left unset.
         */
        @JvmStatic
        fun fromModel(src: ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model): VehicleModel {
            return src.run {
                VehicleModel(
                    modelId = id,
                    name = name,
                    imgUrl = imgUrl ?: "",
                    notes = notes ?: "",
                    capacity = capacity,
                    sortKey = sortKey
                )
            }
        }
    }
}
