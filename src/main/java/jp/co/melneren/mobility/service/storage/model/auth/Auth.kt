/*
 * Stores one authenticated-user hash as an ObjectBox entity whose id may be set by the caller, and
 * that field is indexed for lookups. Equality, hashing and the text form all depend on the id and
 * the hash together, and validate does nothing.
 */
package jp.co.melneren.mobility.service.storage.model.auth

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import app.cache.Validator

@Entity
class Auth(
    @Id(assignable = true) var id: Long = 0L,
    @Index
    val authenticatedUserHash: String = "",
) : BaseEntity2(), Validator {

    override fun validate() {
        // NO OP
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Auth) return false

        if (id != other.id) return false
        if (authenticatedUserHash != other.authenticatedUserHash) return false

        return true
    }

    /**
     * Folds both fields with the multiplier 31, so two Auth objects that are equal under equals
     * always get the same hash code.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + authenticatedUserHash.hashCode()
        return result
    }

    override fun toString(): String =
        "Auth(id=$id, authenticatedUserHash=$authenticatedUserHash)"
}
