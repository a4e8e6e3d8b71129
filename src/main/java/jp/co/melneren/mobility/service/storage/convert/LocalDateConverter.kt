package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import md.f_2

class LocalDateConverter : PropertyConverter<f_2?, String?> {
    override fun convertToDatabaseValue(entityProperty: f_2?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): f_2? {
        if (databaseValue === null) {
            return null
        }
        // Z must accept the text toString() writes above, or stored values cannot be read back.
        return f_2.Z(databaseValue)
    }
}
