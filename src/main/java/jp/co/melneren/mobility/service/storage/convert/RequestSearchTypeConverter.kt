/*
 * Lets ObjectBox keep a RequestSearchType as its Int value and turn the stored number back into
 * the matching constant when an entity is loaded.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType

class RequestSearchTypeConverter : PropertyConverter<RequestSearchType?, Int?> {
    override fun convertToDatabaseValue(entityProperty: RequestSearchType?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): RequestSearchType? {
        // A null column reads back as All rather than null, so a property saved as null is loaded
        // as All.
        if (databaseValue === null) {
            return RequestSearchType.All
        }
        // single throws unless exactly one constant carries the stored number.
        return RequestSearchType.values().single {
            it.value == databaseValue
        }
    }
}
