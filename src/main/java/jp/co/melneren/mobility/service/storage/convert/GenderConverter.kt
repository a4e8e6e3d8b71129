/*
 * Lets ObjectBox keep a nullable Gender as its Int value and map that number back to the enum
 * constant on load, with null kept as null both ways.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.service.enumeration.user.Gender

class GenderConverter: PropertyConverter<Gender?, Int?> {
    override fun convertToDatabaseValue(entityProperty: Gender?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): Gender? {
        if (databaseValue === null) {
            return null
        }
        // single throws if no constant carries this number, or if more than one does.
        return Gender.values().single {
            it.value == databaseValue
        }
    }
}
