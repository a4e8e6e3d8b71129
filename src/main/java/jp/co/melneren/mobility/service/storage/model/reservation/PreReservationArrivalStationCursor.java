/*
 * Stores PreReservationArrivalStation entities through ObjectBox. put stores the PreReservation
 * held in the preReservation relation first when it needs storing, then writes the record in three
 * native calls. Two calls of four string slots each carry the create time, station id and name,
 * opening and closing times, holiday comment, zip code and address. A completing call carries the
 * relation id, latitude and longitude and returns the key. The key is set on the entity and the
 * store is attached.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
 * The actual {@link Cursor} implementation for the entity {@link PreReservationArrivalStation}.
 */
public final class PreReservationArrivalStationCursor extends Cursor<PreReservationArrivalStation> {
    /**
     * Lets the store create this cursor for a transaction and a native cursor handle.
     */
    @Internal
    static final class PreReservationArrivalStationCursorFactory implements CursorFactory<PreReservationArrivalStation> {
        @Override
        public Cursor<PreReservationArrivalStation> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PreReservationArrivalStationCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final PreReservationArrivalStationInfo.PreReservationArrivalStationIdGetter stationProperty = PreReservationArrivalStationInfo.idGetter;

    @Override
    public long getId(PreReservationArrivalStation object) {
        return stationProperty.getId(object);
    }

    /**
     * Gives the entity the store so its relation can load its target lazily.
     */
    private void attachBoxStore(PreReservationArrivalStation object) {
        // callers of attachBoxStore should have already ensured object is non-null
        object.__boxStore = boxStoreForEntities;
    }

    /**
     * Converts the create time into the string its slot takes.
     */
    private final OffsetDateTimeConverter recordDateConverter = new OffsetDateTimeConverter();

    /**
     * Used for the opening time whatever its name, just as the departure converter below is used
     * for the closing time.
     */
    private final OffsetTimeConverter arrivalTimeConverter = new OffsetTimeConverter();

    private final OffsetTimeConverter departureTimeConverter = new OffsetTimeConverter();

    /**
     * Property ids used as slot numbers. The latitude and longitude ids are passed
     * unconditionally; the others fall back to 0, meaning no value, when their field is null.
     */
    private static final int createDateTimeColumn = PreReservationArrivalStationInfo.createDateTime.id;
    private static final int stationIdColumn = PreReservationArrivalStationInfo.stationId.id;
    private static final int stationNameColumn = PreReservationArrivalStationInfo.stationName.id;
    private static final int openingTimeColumn = PreReservationArrivalStationInfo.openingTime.id;
    private static final int closingTimeColumn = PreReservationArrivalStationInfo.closingTime.id;
    private static final int holidayCommentColumn = PreReservationArrivalStationInfo.holidayComment.id;
    private static final int latitudeColumn = PreReservationArrivalStationInfo.latitude.id;
    private static final int longitudeColumn = PreReservationArrivalStationInfo.longitude.id;
    private static final int zipCodeColumn = PreReservationArrivalStationInfo.zipCode.id;
    private static final int addressColumn = PreReservationArrivalStationInfo.address.id;
    private static final int preReservationIdColumn = PreReservationArrivalStationInfo.preReservationId.id;

    public PreReservationArrivalStationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationArrivalStationInfo.__INSTANCE, boxStore);
    }

    @Override
    public long put(PreReservationArrivalStation entity) {
        ToOne<PreReservation> preReservation = entity.preReservation;
        // Storing the PreReservation first gives it a real id, which the completing call writes to
        // the pre-reservation id column; the target cursor is closed even if that put throws.
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<PreReservation> targetCursor = getRelationTargetCursor(PreReservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIndex = createDateTime != null ? createDateTimeColumn : 0;
        String stationId = entity.getStationId();
        int stationIdIndex = stationId != null ? stationIdColumn : 0;
        String stationName = entity.getStationName();
        int stationNameIndex = stationName != null ? stationNameColumn : 0;
        org.threeten.bp.OffsetTime openingTime = entity.getOpeningTime();
        // Null fields take slot 0 and a null value; the opening time is converted to a string like
        // the create time.
        int openingTimeIndex = openingTime != null ? openingTimeColumn : 0;

        // Opening call: PUT_FLAG_FIRST starts the record and the key stays 0 until the completing
        // call.
        Cursor.collect400000(
                cursor,
                0,
                Cursor.PUT_FLAG_FIRST,
                createDateTimeIndex,
                createDateTimeIndex != 0 ? recordDateConverter.convertToDatabaseValue(createDateTime) : null,
                stationIdIndex,
                stationId,
                stationNameIndex,
                stationName,
                openingTimeIndex,
                openingTimeIndex != 0 ? arrivalTimeConverter.convertToDatabaseValue(openingTime) : null
        );

        org.threeten.bp.OffsetTime closingTime = entity.getClosingTime();
        int closingTimeIndex = closingTime != null ? closingTimeColumn : 0;
        String holidayComment = entity.getHolidayComment();
        int holidayCommentIndex = holidayComment != null ? holidayCommentColumn : 0;
        String zipCode = entity.getZipCode();
        int zipCodeIndex = zipCode != null ? zipCodeColumn : 0;
        String address = entity.getAddress();
        int addressIndex = address != null ? addressColumn : 0;

        // Second call with no flags continues the same open record with closing time, holiday
        // comment, zip code and address.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                closingTimeIndex,
                closingTimeIndex != 0 ? departureTimeConverter.convertToDatabaseValue(closingTime) : null,
                holidayCommentIndex,
                holidayComment,
                zipCodeIndex,
                zipCode,
                addressIndex,
                address
        );

        // Completing call with a different slot layout: two longs, three floats and three doubles,
        // and no strings. The relation id fills the first long slot, latitude and longitude fill
        // the first two double slots, and unused slots get 0. The key is the entity id, and the
        // returned key is the stored id.
        long pk = Cursor.collect002033(
                this.cursor,
                entity.getId(),
                Cursor.PUT_FLAG_COMPLETE,
                preReservationIdColumn, entity.preReservation.getTargetId(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                latitudeColumn,
                entity.getLatitude(),
                longitudeColumn,
                entity.getLongitude(),
                0,
                0
        );
        // Writing the id back makes a later put of the same object update this record.
        entity.setId(pk);
        attachBoxStore(entity);
        return pk;
    }
}
