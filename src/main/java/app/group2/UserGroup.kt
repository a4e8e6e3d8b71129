/*
 * Holds one user group's service type, codes, name, detail, status and corporate flags, copied
 * field for field from a user-group-info API response. Equality and hashing cover all nine fields.
 * externalCode and isCorporatePayment are nullable, and both equals and hashCode handle null for
 * them. The class is Serializable, so every field type it holds must be serializable as well.
 */
package app.group2

import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetUserGroupInfo
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.user.GroupStatus
import java.io.Serializable

/**
 * ユーザグループ情報
 *
 * @property serviceType 利用種別
 * @property internalCode 法人内部管理コード
 * @property externalCode 法人外部コード
 * @property name 法人名
 * @property detail 法人詳細
 * @property status グループステータス
 * @property isCorporate 法人扱い
 * @property isActive ユーザグループ活性判定
 * @property isCorporatePayment 法人精算
 */
class UserGroup(
    val serviceType: ResponseServiceType,
    val internalCode: String,
    val externalCode: String?,
    val name: String,
    val detail: String,
    val status: GroupStatus,
    val isCorporate: Boolean,
    val isActive: Boolean,
    val isCorporatePayment: Boolean?
) : Serializable {

    /**
     * Compares every field, including the two nullable ones, where null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserGroup) return false

        if (serviceType != other.serviceType) return false
        if (internalCode != other.internalCode) return false
        if (externalCode != other.externalCode) return false
        if (name != other.name) return false
        if (detail != other.detail) return false
        if (status != other.status) return false
        if (isCorporate != other.isCorporate) return false
        if (isActive != other.isActive) return false
        if (isCorporatePayment != other.isCorporatePayment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serviceType.hashCode()
        result = 31 * result + internalCode.hashCode()
        // A null externalCode contributes 0 to the hash, matching equals, which treats two nulls
        // as equal.
        result = 31 * result + (externalCode?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + status.hashCode()
        // The non-null booleans are folded in as 1 or 0, as in the other value classes in this
        // package.
        result = 31 * result + (if (isCorporate) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        // isCorporatePayment is a nullable Boolean, so a null value adds 0 while true and false
        // use Boolean.hashCode.
        result = 31 * result + (isCorporatePayment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserGroup(" +
                "serviceType=$serviceType, " +
                "internalCode=$internalCode, " +
                "externalCode=$externalCode, " +
                "name=$name, " +
                "detail=$detail, " +
                "status=$status, " +
                "isCorporate=$isCorporate, " +
                "isActive=$isActive, " +
                "isCorporatePayment=$isCorporatePayment" +
                ")"
    }

    /**
     * fromResponse performs a straight field copy with no defaults or conversion, so nulls in
     * externalCode and isCorporatePayment pass through unchanged.
     */
    companion object UserGroupFactory {
        @JvmStatic
        fun fromResponse(
            source: ResponseGetUserGroupInfo.GroupInfo
        ) = UserGroup(
            serviceType = source.serviceType,
            internalCode = source.internalCode,
            externalCode = source.externalCode,
            name = source.name,
            detail = source.detail,
            status = source.status,
            isCorporate = source.isCorporate,
            isActive = source.isActive,
            isCorporatePayment = source.isCorporatePayment
        )

    }
}
