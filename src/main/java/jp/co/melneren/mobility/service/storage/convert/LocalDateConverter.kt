package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import org.threeten.bp.LocalDate

class LocalDateConverter : PropertyConverter<LocalDate?, String?> {
    override fun convertToDatabaseValue(entityProperty: LocalDate?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): LocalDate? {
        if (databaseValue === null) {
            return null
        }
        // parse must accept the text toString() writes above, or stored values cannot be read back.
        return LocalDate.parse(databaseValue)
    }
}
