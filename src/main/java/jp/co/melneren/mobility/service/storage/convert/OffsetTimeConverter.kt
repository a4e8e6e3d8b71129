package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import md.k_2

class OffsetTimeConverter : PropertyConverter<k_2?, String?> {
    override fun convertToDatabaseValue(entityProperty: k_2?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): k_2? {
        if (databaseValue === null) {
            return null
        }
        // t must accept the text toString() writes above, or stored values cannot be read back.
        return k_2.t(databaseValue)
    }
}
