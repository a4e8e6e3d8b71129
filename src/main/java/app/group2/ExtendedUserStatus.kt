/*
 * Bundles a user status, an optional status name and a list of denial texts.
 * ExtendedUserStatusFactory builds it either from a user-status API response or from a stored
 * User. Each source's denial entries are converted into DenialDescription2 wrappers that carry
 * only the text and are appended to the mutable list after construction.
 */
package app.group2

import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetUserStatus
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.storage.model.user.DenialDescription
import jp.co.melneren.mobility.service.storage.model.user.User
import java.io.Serializable

/**
 * userStatusName is nullable but defaults to "", and each instance gets its own empty mutable list
 * when none is passed.
 */
class ExtendedUserStatus(
    val userStatus: UserStatus,
    val userStatusName: String? = "",
    val denialDescriptionList: MutableList<DenialDescription2> = mutableListOf()
) : Serializable {
    /**
     * The denial list is compared element by element in order, using DenialDescription2.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ExtendedUserStatus) return false

        if (userStatus != other.userStatus) return false
        if (userStatusName != other.userStatusName) return false
        if (denialDescriptionList != other.denialDescriptionList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userStatus.hashCode()
        // A null status name contributes 0 to the hash, so null and "" hash differently.
        result = 31 * result + (userStatusName?.hashCode() ?: 0)
        result = 31 * result + denialDescriptionList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtendedUserStatus(userStatus=$userStatus, userStatusName=$userStatusName, denialDescriptionList=$denialDescriptionList)"
    }


    /**
     * Wraps a single denial text; both factories copy only denialDescription from their source.
     */
    class DenialDescription2(
        val denialDescription: String
    ) : Serializable {
        companion object DenialDescriptionFactory {
            @JvmStatic
            fun fromResponse(
                source: ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList
            ) = DenialDescription2(
                denialDescription = source.denialDescription
            )

            @JvmStatic
            fun fromDenialDescription(
                source: DenialDescription
            ) = DenialDescription2(
                denialDescription = source.denialDescription
            )

        }

        /**
         * Equality depends only on the text, so entries from a response and from a stored User
         * with the same text are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is DenialDescription2) return false

            if (denialDescription != other.denialDescription) return false

            return true
        }

        override fun hashCode(): Int {
            return denialDescription.hashCode()
        }

        override fun toString(): String {
            return "DenialDescription(denialDescription=$denialDescription)"
        }
    }

    /**
     * Both factories construct first and then fill denialDescriptionList inside apply, in the
     * source's iteration order.
     */
    companion object ExtendedUserStatusFactory {
        @JvmStatic
        fun fromResponse(
            source: ResponseGetUserStatus,
        ) = ExtendedUserStatus(
            userStatus = source.userStatusInfo.userStatus
        ).apply {
            // fromResponse passes no userStatusName, so it stays at the default "".
            source.userStatusInfo.denialDescriptionList.forEach {
                this.denialDescriptionList.add(
                    element = DenialDescription2.fromResponse(it)
                )
            }
        }

        @JvmStatic
        fun fromUser(
            source: User
        ) = ExtendedUserStatus(
            userStatus = source.userStatus,
            userStatusName = source.userStatusName
        ).apply {
            // fromUser copies userStatusName from the User, so here it may be null.
            source.denialDescriptionList.forEach {
                this.denialDescriptionList.add(
                    element = DenialDescription2.fromDenialDescription(it)
                )
            }
        }

    }
}
