/*
 * Stores one additional driver's name, address and licence as an ObjectBox entity. from() builds
 * it from a DrabeBexInfo response entry. The parent ToOne links it to a
 * LendingAdditionalDriversList. fullName and fullAddress build display strings from the stored
 * fields.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetLendingLicence

@Entity
data class LendingDrabeBex(
    @Id(assignable = true)
    var id: Long = 0L,

    // 運転者氏名（姓）
    var driverLastName: String = "",

    // 運転者氏名（名）
    var driverFirstName: String = "",

    // 都道府県
    var prefecture: String = "",

    // 住所1
    var address1: String = "",

    // 住所2
    var address2: String = "",

    // 住所3
    var address3: String = "",

    // 免許種別名
    var licenceTypeName: String = "",

    // 免許番号
    var licenceNumber: String = ""
) : BaseEntity2(), Validator {
    /**
     * Field that ObjectBox needs on Kotlin entities to resolve the parent relation.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    /**
     * LendingAdditionalDriversList backlinks to this relation to collect its drivers.
     */
    lateinit var parent: ToOne<LendingAdditionalDriversList>

    init {
        parent = ToOne(this, LendingDrabeBexEntityInfo.parentRelation)
    }

    /**
     * Puts the last name first, separated by one space, so "Yamada" and "Taro" give "Yamada Taro";
     * when both are empty the result is a single space.
     */
    val fullName: String
        get() = "$driverLastName $driverFirstName"

    val fullAddress: String
        get() = formatAddress(prefecture, address1, address2, address3)

    /**
     * Joins prefecture, address1 and address2 with no separator and adds address3 after a space
     * only when it is not blank. For example "Tokyo", "Chiyoda", "1-1", "Room 5" gives
     * "TokyoChiyoda1-1 Room 5".
     */
    private fun formatAddress(prefecture: String, address1: String, address2: String, address3: String): String {
        return StringBuilder().apply {
            append(prefecture)
            append(address1)
            append(address2)
            if (address3.isNotBlank()) {
                append(" ")
                append(address3)
            }
        }.toString()
    }

    override fun validate() {}

    companion object {
        /**
         * A null address3 becomes "", which fullAddress then leaves out. All other fields are
         * copied as given, and id stays 0.
         */
        fun from(source: ResponseGetLendingLicence.LendingLicence.DrabeBexInfo): LendingDrabeBex {
            return LendingDrabeBex(
                driverFirstName = source.drabeBexFirstName,
                driverLastName = source.drabeBexLastName,
                prefecture = source.prefecture,
                address1 = source.address1,
                address2 = source.address2,
                address3 = source.address3 ?: "",
                licenceTypeName = source.licenceTypeName,
                licenceNumber = source.licenceNumber
            )
        }
    }
}
