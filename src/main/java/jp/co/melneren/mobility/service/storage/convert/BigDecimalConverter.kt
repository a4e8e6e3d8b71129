/*
 * Lets ObjectBox keep a nullable BigDecimal as its decimal text and rebuild the number from that
 * text when an entity is loaded.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import java.math.BigDecimal

class BigDecimalConverter : PropertyConverter<BigDecimal?, String?> {
    override fun convertToDatabaseValue(entityProperty: BigDecimal?): String? {
        // A null property stays null here.
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): BigDecimal? {
        if (databaseValue == null) return null
        // The scale survives the round trip: 1.50 is stored as "1.50" and comes back as 1.50, not
        // 1.5. Text that is not a number throws NumberFormatException.
        return BigDecimal(databaseValue)
    }
}
