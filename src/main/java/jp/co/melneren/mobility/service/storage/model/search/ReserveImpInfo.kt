/*
 * Stores an important notice period from a calendar fetch response as an ObjectBox entity with a
 * to-many link to ReserveVehicleList. create copies the notice type and its start and end dates as
 * plain strings, without parsing, and leaves id at 0 so ObjectBox assigns one on put.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch

/**
 * 重要なお知らせ保持
 */
@Entity
data class ReserveImpInfo(
        @Id var id: Long = 0
        , var infoType: String = ""
        , var reserveImpStartDate: String
        , var reserveImpEndDate: String
) : Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * 他テーブルのリレーションを保持
     */
    lateinit var parent: ToMany<ReserveVehicleList>

    init {
        // The ToMany must be built with this instance and the generated relation info before the
        // lateinit parent is read.
        parent = ToMany(this, ReserveImpInfoEntityInfo._reserveVehicleList)
    }

    /**
     * No checks are made, so any type or date strings are accepted.
     */
    override fun validate() {}

    companion object {
        /**
         * お知らせ情報から生成する
         */
        @JvmStatic
        fun create(src: ResponseCalendarFetch.Vehicle.ImpInfo): ReserveImpInfo =
                ReserveImpInfo(
                        infoType = src.infoType,
                        reserveImpStartDate = src.reserveImpStartDate,
                        reserveImpEndDate = src.reserveImpEndDate
                )
    }
}
