/*
 * Persists a VeldeVexReturnStationInfo through five successive collect calls, because its thirteen
 * String values and two doubles exceed one call's slots. Nullable Strings are paired with their
 * property ID or with 0, and createDateTime, openingTime and closingTime are converted to Strings
 * before sending. The first call (flags 1) carries createDateTime, station ID, name and opening
 * time. The next two add closing time, holiday comment, zip code and prefecture, then the address
 * lines and image URL. The fourth adds description and lat, and the fifth adds lon, passes the
 * entity ID, and returns the stored ID, which is set on the entity.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
 * Cursor class for [VeldeVexReturnStationInfo]
 */
public final class VeldeVexReturnStationInfoCursor extends Cursor<VeldeVexReturnStationInfo> {
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetTimeConverter openingTimeConverter = new OffsetTimeConverter();
    /**
     * Separate converter instances for opening and closing time, each mapping an OffsetTime to its
     * stored String.
     */
    private final OffsetTimeConverter closingTimeConverter = new OffsetTimeConverter();

    // Property IDs from VeldeVexReturnStationInfoEntityInfo: set Cursor values and get the entity ID
    private static final VeldeVexReturnStationInfoEntityInfo.VeldeVexReturnStationIdGetter idGetter =
            VeldeVexReturnStationInfoEntityInfo.__ID_GETTER;
    /**
     * These IDs label values in the collect calls; where a value is null the code passes 0, and
     * the store skips that slot.
     */
    private static final int CREATE_DATE_TIME_ID = VeldeVexReturnStationInfoEntityInfo.createDateTime.id;

    private static final int STATION_ID_ID = VeldeVexReturnStationInfoEntityInfo.stationId.id;
    private static final int STATION_NAME_ID = VeldeVexReturnStationInfoEntityInfo.stationName.id;
    private static final int OPENING_TIME_ID = VeldeVexReturnStationInfoEntityInfo.openingTime.id;
    private static final int CLOSING_TIME_ID = VeldeVexReturnStationInfoEntityInfo.closingTime.id;
    private static final int HOLIDAY_COMMENT_ID = VeldeVexReturnStationInfoEntityInfo.holidayComment.id;
    /**
     * Coordinates are primitive doubles that are always sent with LAT_ID and LON_ID, so 0.0 is
     * stored like any other value.
     */
    private static final int LAT_ID = VeldeVexReturnStationInfoEntityInfo.lat.id;
    private static final int LON_ID = VeldeVexReturnStationInfoEntityInfo.lon.id;
    private static final int ZIP_CODE_ID = VeldeVexReturnStationInfoEntityInfo.zipCode.id;
    private static final int PREFECTURE_ID = VeldeVexReturnStationInfoEntityInfo.prefecture.id;
    private static final int ADDRESS1_ID = VeldeVexReturnStationInfoEntityInfo.address1.id;
    private static final int ADDRESS2_ID = VeldeVexReturnStationInfoEntityInfo.address2.id;
    private static final int ADDRESS3_ID = VeldeVexReturnStationInfoEntityInfo.address3.id;
    private static final int STATION_IMAGE_URL_ID = VeldeVexReturnStationInfoEntityInfo.stationImageUrl.id;
    private static final int STATION_DESCRIPTION_ID = VeldeVexReturnStationInfoEntityInfo.stationDescription.id;

    public VeldeVexReturnStationInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VeldeVexReturnStationInfoEntityInfo.__INSTANCE, boxStore);
    }


    @Override
    public long getId(VeldeVexReturnStationInfo entity) {
        // Reads the key through the IdGetter from VeldeVexReturnStationInfoEntityInfo.
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(VeldeVexReturnStationInfo entity) {
        String createDateTimeValue = null;
        org.threeten.bp.OffsetDateTime createDateTimeDate = entity.getCreateDateTime();
        // With no createDateTime, __key is 0 and createDateTimeValue remains null, so no date goes
        // into the first batch.
        int __key = createDateTimeDate != null ? CREATE_DATE_TIME_ID : 0;
        if (__key != 0) {
            createDateTimeValue = dateTimeConverter.convertToDatabaseValue(createDateTimeDate);
        }
        String stationIdString = entity.getStationId();
        int stationId = stationIdString != null ? STATION_ID_ID : 0;
        String stationNameString = entity.getStationName();
        int stationName = stationNameString != null ? STATION_NAME_ID : 0;
        org.threeten.bp.OffsetTime openingTimeTime = entity.getOpeningTime();
        // The converter runs only for a non-null opening time; a null one travels as ID 0 with a
        // null value.
        int openingTime = openingTimeTime != null ? OPENING_TIME_ID : 0;
        String openingTimeValue = null;
        if (openingTime != 0) {
            openingTimeValue = openingTimeConverter.convertToDatabaseValue(openingTimeTime);
        }
        // The object is written over several calls: flags 1 opens the put, 2 completes it
        collect400000(cursor, 0, 1,
                __key, createDateTimeValue,
                stationId, stationIdString,
                stationName, stationNameString,
                openingTime, openingTimeValue);

        // The second to fourth calls pass 0 as both key and flags, extending the put opened above
        // rather than finishing it.
        org.threeten.bp.OffsetTime closingTimeTime = entity.getClosingTime();
        int closingTime = closingTimeTime != null ? CLOSING_TIME_ID : 0;
        String closingTimeValue = null;
        if (closingTime != 0) {
            closingTimeValue = closingTimeConverter.convertToDatabaseValue(closingTimeTime);
        }
        String holidayCommentString = entity.getHolidayComment();
        int holidayComment = holidayCommentString != null ? HOLIDAY_COMMENT_ID : 0;
        String zipCodeString = entity.getZipCode();
        int zipCode = zipCodeString != null ? ZIP_CODE_ID : 0;
        String prefectureString = entity.getPrefecture();
        int prefecture = prefectureString != null ? PREFECTURE_ID : 0;
        // Each collect400000 call has four String slots, so the thirteen String values take three
        // full calls and one slot of a collect313311.
        collect400000(cursor, 0, 0,
                closingTime, closingTimeValue,
                holidayComment, holidayCommentString,
                zipCode, zipCodeString,
                prefecture, prefectureString);
        String address1String = entity.getAddress1();
        int address1 = address1String != null ? ADDRESS1_ID : 0;
        String address2String = entity.getAddress2();
        int address2 = address2String != null ? ADDRESS2_ID : 0;
        String address3String = entity.getAddress3();
        int address3 = address3String != null ? ADDRESS3_ID : 0;
        String stationImageUrlString = entity.getStationImageUrl();
        int stationImageUrl = stationImageUrlString != null ? STATION_IMAGE_URL_ID : 0;
        // Third group: address1 to address3 and stationImageUrl.
        collect400000(cursor, 0, 0,
                address1, address1String,
                address2, address2String,
                address3, address3String,
                stationImageUrl, stationImageUrlString);
        String stationDescriptionString = entity.getStationDescription();
        int stationDescription = stationDescriptionString != null ? STATION_DESCRIPTION_ID : 0;
        // Chosen for its double slot: stationDescription fills the first String slot, lat fills
        // the last double slot, and the rest stay 0.
        collect313311(cursor, 0, 0,
                stationDescription, stationDescriptionString,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                LAT_ID, entity.getLat());
        // Finishing call with flags 2 and entity.getId(). lon needs its own call because
        // collect313311 has a single double slot, and a 0 ID makes the store assign and return a
        // new one.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                LON_ID, entity.getLon());

        // Writing the ID back means a later put of the same entity updates this object instead of
        // inserting another.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<VeldeVexReturnStationInfo> {
        @Override
        public Cursor<VeldeVexReturnStationInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VeldeVexReturnStationInfoCursor(tx, cursor, boxStore);
        }
    }
}
