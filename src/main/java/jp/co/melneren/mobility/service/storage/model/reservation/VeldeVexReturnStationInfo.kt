/*
 * Holds one return station as an ObjectBox entity, a separate type with the same fields, defaults
 * and null handling as VeldeVexDepartureStationInfo. fromSource fills it from a
 * StationInfoParameter and leaves id at 0. Each private field has one getter. OffsetTimeConverter
 * stores both times as strings, and validate, required by Validator, performs no checks.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import app.cache.Validator
import app.entity.BaseEntity2
import app.parameter.StationInfoParameter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import kotlin.jvm.JvmStatic
import org.threeten.bp.OffsetTime

/**
 * The id is assignable, so callers may set it before saving. Because this is a data class,
 * equality also compares id, so records with equal content but different ids are unequal.
 */
@Entity
data class VeldeVexReturnStationInfo(
    @Id(assignable = true) var id: Long = 0,
    private var stationId: String = "",
    private var stationName: String = "",
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    private var openingTime: OffsetTime? = OffsetTime.MIN,
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    private var closingTime: OffsetTime? = OffsetTime.MIN,
    private var holidayComment: String = "",
    private var lat: Double = 0.0,
    private var lon: Double = 0.0,
    private var zipCode: String = "",
    private var prefecture: String = "",
    private var address1: String = "",
    private var address2: String = "",
    private var address3: String = "",
    private var stationImageUrl: String = "",
    private var stationDescription: String = "",
) : BaseEntity2(), Validator
{
    companion object
    {
        // Null optional texts become "" and null times become OffsetTime.MIN. stationId,
        // stationName, lat and lon are copied as given.
        @JvmStatic fun fromSource(source: StationInfoParameter): VeldeVexReturnStationInfo
        {
            return VeldeVexReturnStationInfo(
                stationId = source.stationId,
                stationName = source.stationName,
                openingTime = source.openingTime ?: OffsetTime.MIN,
                closingTime = source.closingTime ?: OffsetTime.MIN,
                holidayComment = source.holidayComment ?: "",
                lat = source.lat,
                lon = source.lon,
                zipCode = source.zipCode ?: "",
                prefecture = source.prefecture ?: "",
                address1 = source.address1 ?: "",
                address2 = source.address2 ?: "",
                address3 = source.address3 ?: "",
                stationImageUrl = source.stationImageUrl ?: "",
                stationDescription = source.stationDescription ?: "",
            )
        }
    }

    fun getStationId(): String
    {
        return stationId
    }

    fun getStationName(): String
    {
        return stationName
    }

    // The type allows null, but fromSource maps a missing opening time to OffsetTime.MIN, which is
    // 00:00 at offset +18:00, not to null.
    fun getOpeningTime(): OffsetTime? 
    {
        return openingTime
    }

    // Same rule as the opening time: fromSource turns a missing closing time into OffsetTime.MIN.
    fun getClosingTime(): OffsetTime? 
    {
        return closingTime
    }

    fun getHolidayComment(): String
    {
        return holidayComment
    }

    // Stays 0.0 unless set; fromSource passes the source latitude through with no range check.
    fun getLat(): Double
    {
        return lat
    }

    fun getLon(): Double
    {
        return lon
    }

    // Always a String: a zip code missing from the source arrives as an empty string.
    fun getZipCode(): String
    {
        return zipCode
    }

    fun getPrefecture(): String
    {
        return prefecture
    }

    fun getAddress1(): String
    {
        return address1
    }

    fun getAddress2(): String
    {
        return address2
    }

    fun getAddress3(): String
    {
        return address3
    }

    // Empty when the source had no image URL; otherwise the text is returned exactly as stored.
    fun getStationImageUrl(): String
    {
        return stationImageUrl
    }

    fun getStationDescription(): String
    {
        return stationDescription
    }

    // This entity has no constraints of its own to check.
    override fun validate()
    {
    }
}
