/*
 * Stores an agreed user ID string as an ObjectBox entity with an assignable id, so the stored id
 * comes from the caller rather than from the store. equals and hashCode use both fields, and
 * validate checks nothing.
 */
package jp.co.melneren.mobility.service.storage.model.user

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class MigrationAgreedUser(
  @Id(assignable = true) var id: Long = 0,
  val migrationAgreedUserId: String = ""
) : BaseEntity2(), Validator {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MigrationAgreedUser) return false

    if (id != other.id) return false
    if (migrationAgreedUserId != other.migrationAgreedUserId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + migrationAgreedUserId.hashCode()
    return result
  }

  override fun toString(): String {
    return "MigrationAgreedUser(id=$id, migrationAgreedUserId=$migrationAgreedUserId)"
  }

  override fun validate() {
  }
}
