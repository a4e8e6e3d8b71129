/*
 * Lets ObjectBox keep a nullable ReservationReason as its Int value and map the number back to the
 * matching constant on load, with null kept as null both ways.
 */
package jp.co.melneren.mobility.service.storage.convert

import io.objectbox.converter.PropertyConverter
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationReason

class ReservationReasonConverter: PropertyConverter<ReservationReason?, Int?> {
    override fun convertToDatabaseValue(entityProperty: ReservationReason?): Int? {
        return entityProperty?.value
    }

    override fun convertToEntityProperty(databaseValue: Int?): ReservationReason? {
        if (databaseValue === null) {
            return null
        }
        // If no constant, or more than one, has this value, single throws and the entity cannot be
        // read.
        return ReservationReason.values().single {
            it.value == databaseValue
        }
    }
}
