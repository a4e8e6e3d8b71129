/*
 * Lets ObjectBox keep a nullable RequestServiceType as its Int value and map the number back to
 * the matching constant on load, with null kept as null both ways.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

class RequestServiceTypeConverter : PropertyConverter<RequestServiceType?, Int?> {
    override fun convertToDatabaseValue(entityProperty: RequestServiceType?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): RequestServiceType? {
        if (databaseValue === null) {
            return null
        }
        // If no constant, or more than one, has this value, single throws and the entity cannot be
        // read.
        return RequestServiceType.values().single {
            it.value == databaseValue
        }
    }
}
