/*
 * Stores a departure station together with a link to its PreReservation, which is written first if
 * it is not yet saved. The eight text and time properties go out in two four-slot string calls.
 * The coordinates go in a call of their own, and the relation id goes in the final call, which
 * also carries the entity id. After the put, the assigned id and the store are set on the object
 * so that it stays linked to its row.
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
 * Writes PreReservationDepartureStation rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class PreReservationDepartureStationCursor extends Cursor<PreReservationDepartureStation> {
    @Internal
    static final class Factory implements CursorFactory<PreReservationDepartureStation> {
        /**
         * The store calls this to obtain a cursor bound to the given transaction and native
         * handle.
         */
        @Override
        public Cursor<PreReservationDepartureStation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PreReservationDepartureStationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * getId uses this getter to read the id field of an entity.
     */
    private static final PreReservationDepartureStationEntityInfo.PreReservationDepartureStationIdGetter ID_GETTER = PreReservationDepartureStationEntityInfo.__ID_GETTER;

    /**
     * Each time property has its own converter instance: one for the creation timestamp and one
     * each for the opening and closing OffsetTime values, all turned into Strings.
     */
    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetTimeConverter openingTimeConverter = new OffsetTimeConverter();
    private final OffsetTimeConverter closingTimeConverter = new OffsetTimeConverter();

    /**
     * These property ids are read once from the entity info and passed as slot ids; for a null
     * value the id 0 is passed in its place.
     */
    private final static int __ID_createDateTime = PreReservationDepartureStationEntityInfo.createDateTime.id;
    private final static int __ID_stationId = PreReservationDepartureStationEntityInfo.stationId.id;
    private final static int __ID_stationName = PreReservationDepartureStationEntityInfo.stationName.id;
    private final static int __ID_openingTime = PreReservationDepartureStationEntityInfo.openingTime.id;
    private final static int __ID_closingTime = PreReservationDepartureStationEntityInfo.closingTime.id;
    private final static int __ID_holidayComment = PreReservationDepartureStationEntityInfo.holidayComment.id;
    private final static int __ID_latitude = PreReservationDepartureStationEntityInfo.latitude.id;
    private final static int __ID_longitude = PreReservationDepartureStationEntityInfo.longitude.id;
    private final static int __ID_zipCode = PreReservationDepartureStationEntityInfo.zipCode.id;
    private final static int __ID_address = PreReservationDepartureStationEntityInfo.address.id;
    private final static int __ID_preReservationId = PreReservationDepartureStationEntityInfo.preReservationId.id;

    public PreReservationDepartureStationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationDepartureStationEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PreReservationDepartureStation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * This gives the stored entity access to the store, as the other cursors do after a put.
     */
    private void attachEntity(PreReservationDepartureStation entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(PreReservationDepartureStation entity) {
        ToOne<PreReservation> preReservation = entity.preReservation;
        // An unsaved PreReservation target is stored first through its own cursor, closed in
        // finally, so that getTargetId in the last call returns its id.
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            Cursor<PreReservation> targetCursor = getRelationTargetCursor(PreReservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        org.threeten.bp.OffsetDateTime _createDateTime = entity.getCreateDateTime();
        // Every nullable property maps to either its id or 0; a 0 id tells the native call to
        // ignore the paired value.
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _stationId = entity.getStationId();
        int __id_stationId = _stationId != null ? __ID_stationId : 0;
        String _stationName = entity.getStationName();
        int __id_stationName = _stationName != null ? __ID_stationName : 0;
        org.threeten.bp.OffsetTime _openingTime = entity.getOpeningTime();
        int __id_openingTime = _openingTime != null ? __ID_openingTime : 0;
        org.threeten.bp.OffsetTime _closingTime = entity.getClosingTime();
        int __id_closingTime = _closingTime != null ? __ID_closingTime : 0;
        String _holidayComment = entity.getHolidayComment();
        int __id_holidayComment = _holidayComment != null ? __ID_holidayComment : 0;
        String _zipCode = entity.getZipCode();
        int __id_zipCode = _zipCode != null ? __ID_zipCode : 0;
        String _address = entity.getAddress();
        int __id_address = _address != null ? __ID_address : 0;
        // The first four string properties are createDateTime, stationId, stationName and
        // openingTime, with the two time values converted only when present.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_stationId, _stationId, __id_stationName, _stationName, __id_openingTime, __id_openingTime != 0 ? openingTimeConverter.convertToDatabaseValue(_openingTime) : null);
        // The second string call carries closingTime, holidayComment, zipCode and address, with
        // flags 0 so the put stays open.
        collect400000(cursor, 0, 0,
                __id_closingTime, __id_closingTime != 0 ? closingTimeConverter.convertToDatabaseValue(_closingTime) : null, __id_holidayComment, _holidayComment, __id_zipCode, _zipCode, __id_address, _address);
        // Latitude and longitude are written unconditionally into two double slots; the leading
        // zeros fill the unused long and float slots.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_latitude, entity.getLatitude(), __ID_longitude, entity.getLongitude(), 0, 0);
        // The closing call supplies the entity id, the relation id and PUT_FLAG_COMPLETE, which
        // ends the put and returns the id the store assigned.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_preReservationId, entity.preReservation.getTargetId(), 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}
