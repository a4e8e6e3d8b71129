/*
 * Writes one ArrivalStationInfo to the store together with its link to a parent
 * SearchReturnableStationInfo. When the relation needs it, put first stores the parent through a
 * second cursor so that the parent has an id. It then sends the thirteen nullable object fields in
 * four string calls and lat and lon in a numeric call. Finally it sends the availability flag and
 * the parent id along with the entity's id. The returned id is written back, and the entity is
 * attached to the store so its relations can resolve later.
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
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;

/**
 * Writes ArrivalStationInfo rows for the store. Properties are passed to the native collect calls in groups;
 * only the first call carries PUT_FLAG_FIRST and only the last one the id and PUT_FLAG_COMPLETE.
 */
public final class ArrivalStationInfoCursor extends Cursor<ArrivalStationInfo> {
    @Internal
    static final class Factory implements CursorFactory<ArrivalStationInfo> {
        @Override
        public Cursor<ArrivalStationInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ArrivalStationInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ArrivalStationInfoEntityInfo.ArrivalStationInfoIdGetter ID_GETTER = ArrivalStationInfoEntityInfo.idGetter;

    /**
     * Each time field has its own converter, and each converter is only called for a non-null
     * value.
     */
    private final OffsetDateTimeConverter createDateTimeConverter = new OffsetDateTimeConverter();
    private final OffsetTimeConverter openingTimeConverter = new OffsetTimeConverter();
    private final OffsetTimeConverter closingTimeConverter = new OffsetTimeConverter();

    /**
     * These fixed ids are read from ArrivalStationInfoEntityInfo when the class loads. put uses
     * them directly for lat, lon, the flag and parentId, and for the other fields only when the
     * value is non-null.
     */
    private final static int __ID_createDateTime = ArrivalStationInfoEntityInfo.createDateTimeProperty.id;
    private final static int __ID_stationId = ArrivalStationInfoEntityInfo.stationIdProperty.id;
    private final static int __ID_stationName = ArrivalStationInfoEntityInfo.stationNameProperty.id;
    private final static int __ID_openingTime = ArrivalStationInfoEntityInfo.openingTimeProperty.id;
    private final static int __ID_closingTime = ArrivalStationInfoEntityInfo.closingTimeProperty.id;
    private final static int __ID_holidayComment = ArrivalStationInfoEntityInfo.holidayCommentProperty.id;
    private final static int __ID_lat = ArrivalStationInfoEntityInfo.latProperty.id;
    private final static int __ID_lon = ArrivalStationInfoEntityInfo.lonProperty.id;
    private final static int __ID_zipCode = ArrivalStationInfoEntityInfo.zipCodeProperty.id;
    private final static int __ID_prefecture = ArrivalStationInfoEntityInfo.prefectureProperty.id;
    private final static int __ID_address1 = ArrivalStationInfoEntityInfo.address1Property.id;
    private final static int __ID_address2 = ArrivalStationInfoEntityInfo.address2Property.id;
    private final static int __ID_address3 = ArrivalStationInfoEntityInfo.address3Property.id;
    private final static int __ID_stationImageUrl = ArrivalStationInfoEntityInfo.stationImageUrlProperty.id;
    private final static int __ID_stationDescription = ArrivalStationInfoEntityInfo.stationDescriptionProperty.id;
    private final static int __ID_isAvailableStation = ArrivalStationInfoEntityInfo.availableStationProperty.id;
    private final static int __ID_parentId = ArrivalStationInfoEntityInfo.parentIdProperty.id;

    public ArrivalStationInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ArrivalStationInfoEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(ArrivalStationInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Sets the store through which the entity's relations load. put calls this only after the id
     * is assigned.
     */
    private void attachEntity(ArrivalStationInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(ArrivalStationInfo entity) {
        ToOne<SearchReturnableStationInfo> parent = entity.parent;
        // The parent must be stored before this row because parentId is written below as the
        // parent's target id. A new parent would otherwise have no id yet.
        if (parent != null && parent.internalRequiresPutTarget()) {
            // This is a cursor for the parent's box in the same transaction. The finally block
            // closes it even if putting the parent throws.
            Cursor<SearchReturnableStationInfo> targetCursor = getRelationTargetCursor(SearchReturnableStationInfo.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        OffsetDateTime _createDateTime = entity.getCreateDateTime();
        // A zero id marks an empty slot: a null field is not written, and the converters below
        // only see non-null values. For example, a null closingTime leaves its slot in the second
        // group empty.
        int __id_createDateTime = _createDateTime != null ? __ID_createDateTime : 0;
        String _stationId = entity.getStationId();
        int __id_stationId = _stationId != null ? __ID_stationId : 0;
        String _stationName = entity.getStationName();
        int __id_stationName = _stationName != null ? __ID_stationName : 0;
        OffsetTime _openingTime = entity.getOpeningTime();
        int __id_openingTime = _openingTime != null ? __ID_openingTime : 0;
        OffsetTime _closingTime = entity.getClosingTime();
        int __id_closingTime = _closingTime != null ? __ID_closingTime : 0;
        String _holidayComment = entity.getHolidayComment();
        int __id_holidayComment = _holidayComment != null ? __ID_holidayComment : 0;
        String _zipCode = entity.getZipCode();
        int __id_zipCode = _zipCode != null ? __ID_zipCode : 0;
        String _prefecture = entity.getPrefecture();
        int __id_prefecture = _prefecture != null ? __ID_prefecture : 0;
        String _address1 = entity.getAddress1();
        int __id_address1 = _address1 != null ? __ID_address1 : 0;
        String _address2 = entity.getAddress2();
        int __id_address2 = _address2 != null ? __ID_address2 : 0;
        String _address3 = entity.getAddress3();
        int __id_address3 = _address3 != null ? __ID_address3 : 0;
        String _stationImageUrl = entity.getStationImageUrl();
        int __id_stationImageUrl = _stationImageUrl != null ? __ID_stationImageUrl : 0;
        String _stationDescription = entity.getStationDescription();
        int __id_stationDescription = _stationDescription != null ? __ID_stationDescription : 0;
        // This first group holds createDateTime, stationId, stationName and openingTime. Only this
        // call carries PUT_FLAG_FIRST, which starts the row.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_createDateTime, __id_createDateTime != 0 ? createDateTimeConverter.convertToDatabaseValue(_createDateTime) : null, __id_stationId, _stationId, __id_stationName, _stationName, __id_openingTime, __id_openingTime != 0 ? openingTimeConverter.convertToDatabaseValue(_openingTime) : null);
        // The second group holds closingTime, holidayComment, zipCode and prefecture.
        collect400000(cursor, 0, 0,
                __id_closingTime, __id_closingTime != 0 ? closingTimeConverter.convertToDatabaseValue(_closingTime) : null, __id_holidayComment, _holidayComment, __id_zipCode, _zipCode, __id_prefecture, _prefecture);
        // The third group holds the three address lines and the image URL.
        collect400000(cursor, 0, 0,
                __id_address1, _address1, __id_address2, _address2, __id_address3, _address3, __id_stationImageUrl, _stationImageUrl);
        // Only stationDescription is left for the fourth group, so the thirteen object fields
        // split as 4, 4, 4 and 1. The three unused slots are passed as id 0 with null.
        collect400000(cursor, 0, 0,
                __id_stationDescription, _stationDescription, 0, null, 0, null, 0, null);
        // lat and lon have no null check and are always written. The zero pairs before them are
        // unused slots.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_lat, entity.getLat(), __ID_lon, entity.getLon(), 0, 0);
        // In this last call the store takes entity.getId() as the key, where 0 means a new id is
        // assigned, and returns the id it used. The flag is stored as 1 or 0. parentId is the
        // parent's target id, which after the step above refers to a stored parent.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_isAvailableStation, entity.isAvailableStation() ? 1 : 0, __ID_parentId, entity.parent.getTargetId(), 0, 0, 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}
