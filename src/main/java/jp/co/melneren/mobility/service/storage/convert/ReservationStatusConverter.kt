/*
 * Lets ObjectBox keep a nullable ReservationStatus as its Int value and map the number back to the
 * matching constant on load, with null kept as null both ways.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus

class ReservationStatusConverter : PropertyConverter<ReservationStatus?, Int?> {
    override fun convertToDatabaseValue(entityProperty: ReservationStatus?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): ReservationStatus? {
        if (databaseValue === null) {
            return null
        }
        // If no constant, or more than one, has this value, single throws and the entity cannot be
        // read.
        return ReservationStatus.values().single {
            it.value == databaseValue
        }
    }
}
