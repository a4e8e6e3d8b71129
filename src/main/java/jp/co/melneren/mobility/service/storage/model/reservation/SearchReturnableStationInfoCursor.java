/*
 * Stores a SearchReturnableStationInfo in one collect313311 call; createDateTime is the only
 * column written here. The entity then gets its ID, is attached to the store, and has its
 * returnableStationList relation written. The relation step comes last because its entries refer
 * to this object's ID.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor class for [SearchReturnableStationInfo]
 */
public final class SearchReturnableStationInfoCursor extends Cursor<SearchReturnableStationInfo> {
    /**
     * Converts createDateTime to its stored String form.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    // Property IDs from SearchReturnableStationInfoEntityInfo: set Cursor values and get the entity ID
    private static final SearchReturnableStationInfoEntityInfo.SearchReturnableStationInfoIdGetter idGetter =
            SearchReturnableStationInfoEntityInfo.__ID_GETTER;
    private static final int CREATE_DATE_TIME_ID = SearchReturnableStationInfoEntityInfo.createDateTime.id;

    public SearchReturnableStationInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchReturnableStationInfoEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * Hands the entity the store reference that its returnableStationList relation needs after the
     * put.
     */
    private void attachEntity(SearchReturnableStationInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(SearchReturnableStationInfo entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SearchReturnableStationInfo entity) {
        String createDateTimeValue = null;
        org.threeten.bp.OffsetDateTime createDateTimeDate = entity.getCreateDateTime();
        // A null createDateTime gives __key 0, so the String slot is ignored and no date is
        // stored; every other slot in the call is 0.
        int __key = createDateTimeDate != null ? CREATE_DATE_TIME_ID : 0;
        if (__key != 0) {
            createDateTimeValue = dateTimeConverter.convertToDatabaseValue(createDateTimeDate);
        }
        // flags 3: the whole object is written in this single call
        long id = collect313311(cursor, entity.getId(), 3,
                __key, createDateTimeValue,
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
                0, 0);

        // An entity ID of 0 makes the store assign a new one, which is copied back here before the
        // relation is applied.
        entity.setId(id);
        attachEntity(entity);

        // Writes pending changes to the to-many list of ArrivalStationInfo; running after setId
        // and attachEntity gives the relation a valid source ID.
        checkApplyToManyToDb(entity.returnableStationList, ArrivalStationInfo.class);

        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<SearchReturnableStationInfo> {
        @Override
        public Cursor<SearchReturnableStationInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchReturnableStationInfoCursor(tx, cursor, boxStore);
        }
    }
}
