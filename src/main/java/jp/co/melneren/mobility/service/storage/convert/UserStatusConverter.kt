/*
 * Lets ObjectBox keep a nullable UserStatus as its Int value and map the number back to the
 * matching constant on load, with null kept as null both ways.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus

class UserStatusConverter : PropertyConverter<UserStatus?, Int?> {
    override fun convertToDatabaseValue(entityProperty: UserStatus?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): UserStatus? {
        if (databaseValue === null) {
            return null
        }
        // single throws unless exactly one constant has the stored value.
        return UserStatus.values().single {
            it.value == databaseValue
        }
    }
}
