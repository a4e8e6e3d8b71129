/*
 * Stores one denial text as an ObjectBox entity tied to a User through the to-one parent relation.
 * fromResponse copies only the text, so the id stays 0 and the parent target is left unset.
 * validate checks nothing.
 */
package jp.co.melneren.mobility.service.storage.model.user

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.user.ResponseUser
import kotlin.jvm.JvmStatic

@Entity
class DenialDescription(
  @Id var id: Long = 0,
  var denialDescription: String = ""
) : BaseEntity2(), Validator {
  @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

  lateinit var parent: ToOne<User>

  /**
   * The ToOne has to be built on this instance before use, because reading a lateinit property
   * before assignment throws.
   */
  init {
      parent = ToOne(this, DenialDescriptionEntityInfo.parentRelation)
  }

  /**
   * Compares id and text only; the parent relation does not take part in equality or hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DenialDescription) return false

    if (id != other.id) return false
    if (denialDescription != other.denialDescription) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + denialDescription.hashCode()
    return result
  }

  override fun toString(): String {
    return "DenialDescription(id=$id, denialDescription=$denialDescription)"
  }

  override fun validate() {
  }

  companion object {
    @JvmStatic
    fun fromResponse(source: ResponseUser.DenialDescription): DenialDescription = DenialDescription(
      denialDescription = source.denialDescription
    )
  }
}
