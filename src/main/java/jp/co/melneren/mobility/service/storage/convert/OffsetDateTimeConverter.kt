package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import md.j_2

class OffsetDateTimeConverter : PropertyConverter<j_2?, String?> {
    override fun convertToDatabaseValue(entityProperty: j_2?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): j_2? {
        if (databaseValue === null) {
            return null
        }
        // J must accept the text toString() writes above, or stored values cannot be read back.
        return j_2.J(databaseValue)
    }
}
