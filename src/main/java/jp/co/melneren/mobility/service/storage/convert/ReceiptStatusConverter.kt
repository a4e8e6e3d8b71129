/*
 * Lets ObjectBox keep a ReceiptStatus as its Int value and turn the stored number back into the
 * matching constant when an entity is loaded.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus

class ReceiptStatusConverter : PropertyConverter<ReceiptStatus?, Int?> {
    override fun convertToDatabaseValue(entityProperty: ReceiptStatus?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): ReceiptStatus? {
        // A null column reads back as Other rather than null, so a property saved as null is
        // loaded as Other.
        if (databaseValue === null) {
            return ReceiptStatus.Other
        }
        // single throws unless exactly one constant carries the stored number.
        return ReceiptStatus.values().single {
            it.value == databaseValue
        }
    }
}
