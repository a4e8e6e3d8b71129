package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import org.threeten.bp.OffsetTime

class OffsetTimeConverter : PropertyConverter<OffsetTime?, String?> {
    override fun convertToDatabaseValue(entityProperty: OffsetTime?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): OffsetTime? {
        if (databaseValue === null) {
            return null
        }
        // parse must accept the text toString() writes above, or stored values cannot be read back.
        return OffsetTime.parse(databaseValue)
    }
}
