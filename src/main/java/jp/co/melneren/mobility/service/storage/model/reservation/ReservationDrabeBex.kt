/*
 * Keeps one user entry of a reservation as an ObjectBox entity, built from the get-reservation
 * response and linked to its ReservationAdditionalDriversList through parent. The id is
 * assignable, so callers may store the entry with their own key. requestDateTime goes to the
 * database as a string through OffsetDateTimeConverter and defaults to OffsetDateTime.MIN.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import org.threeten.bp.OffsetDateTime

import app.cache.Validator
import app.entity.BaseEntity2

import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter
import jp.co.melneren.toyotashare2.R

/**
 * 利用ユーザー情報
 *
 * @property id 主キー
 * @property sortKey 表示順
 * @property internalMemberId 社内認証ID
 * @property lastName 姓
 * @property firstName 名
 * @property approveStatus 承認ステータス
 * @property requestDateTime 申請日時
 */
@Entity
data class ReservationDrabeBex(
    @Id(assignable = true)
    var id: Long = 0L,
    val sortKey: Int = 0,
    val internalMemberId: Int = 0,
    val lastName: String = "",
    val firstName: String = "",
    val approveStatus: Int = 0,
    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    val requestDateTime: OffsetDateTime = OffsetDateTime.MIN
) : BaseEntity2(), Validator {
    /**
     * ObjectBox fills this in on put or read so parent can load its target; it is left out of
     * storage.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<ReservationAdditionalDriversList>

    init {
        parent = ToOne(this, ReservationDrabeBexInfo.parentRelation)
    }

    /**
     * fromDrabeBex leaves id at 0 and parent unset; the caller assigns both before storing.
     */
    companion object {
        /**
         * レスポンスデータから生成。<br>
         *
         * @param source 利用ユーザー情報
         * @return ReservationDrabeBex
         */
        fun fromDrabeBex(source: ResponseGetReservation.DrabeBex): ReservationDrabeBex =
            ReservationDrabeBex(
                sortKey = source.sortKey,
                internalMemberId = source.internalMemberId,
                lastName = source.lastName,
                firstName = source.firstName,
                approveStatus = source.approveStatus,
                requestDateTime = source.requestDateTime
            )
    }

    /**
     * Formats the driver_name resource with lastName only, read from context on every access.
     */
    val displayName: String
        get() = context.getString(R.string.driver_name, lastName)

    override fun validate() {}
}
