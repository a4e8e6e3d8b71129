/*
 * Holds the persisted fields that station records share: id, station identifier and name, opening
 * and closing times, holiday text, coordinates and an optional postal address. The fields are
 * private, and other code reads each one through its own getter.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.entity.BaseEntity2
import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Id
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import org.threeten.bp.OffsetTime

@BaseEntity
abstract class StationInfoBase(
    @Id var id: Long,
    private var stationId: String,
    private var stationName: String,
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    private var openingTime: OffsetTime,
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    private var closingTime: OffsetTime,
    private var holidayComment: String,
    private var latitude: Double,
    private var longitude: Double,
    private var zipCode: String?,
    private var address: String?
) : BaseEntity2()
{
    fun getStationId(): String
    {
        return stationId
    }

    fun getStationName(): String {
        return stationName
    }

    fun getOpeningTime(): OffsetTime
    {
        return openingTime
    }

    fun getClosingTime(): OffsetTime
    {
        return closingTime
    }

    fun getHolidayComment(): String
    {
        return holidayComment
    }

    fun getLatitude(): Double {
        return latitude
    }

    fun getLongitude(): Double {
        return longitude
    }

    /**
     * zipCode and address are the only nullable fields here, so callers must handle null.
     */
    fun getZipCode(): String?
    {
        return zipCode
    }

    fun getAddress(): String?
    {
        return address
    }
}
