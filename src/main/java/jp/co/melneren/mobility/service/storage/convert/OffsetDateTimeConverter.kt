package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import org.threeten.bp.OffsetDateTime

class OffsetDateTimeConverter : PropertyConverter<OffsetDateTime?, String?> {
    override fun convertToDatabaseValue(entityProperty: OffsetDateTime?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): OffsetDateTime? {
        if (databaseValue === null) {
            return null
        }
        // parse must accept the text toString() writes above, or stored values cannot be read back.
        return OffsetDateTime.parse(databaseValue)
    }
}
