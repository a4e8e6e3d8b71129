/*
 * Writes SearchFilteringVehicleOption entities into an ObjectBox store with one native collect
 * call per put. put first stores a pending SearchFiltering target of the entity's ToOne relation
 * so that its id exists. It then passes the create time, option id, candidate name, candidate id
 * and that target id, together with the entity's current id, and copies the id the store returns
 * back onto the entity. The nested Factory builds a cursor for each transaction and native cursor
 * handle.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class SearchFilteringVehicleOptionCursor extends Cursor<SearchFilteringVehicleOption> {
    /**
     * Each cursor has its own converter; the put places its result for the create time in the
     * first string slot of the collect call.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    private static final SearchFilteringVehicleOptionEntityInfo.SearchFilteringVehicleOptionIdGetter idProperty = SearchFilteringVehicleOptionEntityInfo.idGetter;

    private static final int dateTimePropertyId = SearchFilteringVehicleOptionEntityInfo.createDateTime.id;
    private static final int firstTextPropertyId = SearchFilteringVehicleOptionEntityInfo.optionId.id;
    private static final int secondTextPropertyId = SearchFilteringVehicleOptionEntityInfo.candidateName.id;

    /**
     * Holds the candidateId property id, while thirdPropertyId holds the searchFilteringId one;
     * the put pairs each with its matching value.
     */
    private static final int searchFilteringPropertyId = SearchFilteringVehicleOptionEntityInfo.candidateId.id;
    private static final int thirdPropertyId = SearchFilteringVehicleOptionEntityInfo.searchFilteringId.id;

    public SearchFilteringVehicleOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchFilteringVehicleOptionEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(SearchFilteringVehicleOption entity) {
        // Hands the entity the store so that its relations can be resolved after the put.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(SearchFilteringVehicleOption entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(SearchFilteringVehicleOption entity) {
        // Store the related target first so its id can be referenced
        {
            ToOne<SearchFiltering> searchFiltering = entity.searchFiltering;
            if (searchFiltering != null && searchFiltering.internalRequiresPutTarget()) {
                Cursor<SearchFiltering> targetCursor = getRelationTargetCursor(SearchFiltering.class);
                try {
                    // The finally block closes the target cursor even if writing the target
                    // throws.
                    searchFiltering.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A property id of 0 makes the collect call skip that slot, so a null create time, option
        // id or candidate name is not written; the converter runs only for a non-null value.
        int createDateTimeIndex = createDateTime != null ? dateTimePropertyId : 0;

        String optionId = entity.getOptionId();
        int optionIdIndex = optionId != null ? firstTextPropertyId : 0;
        String candidateName = entity.getCandidateName();
        int candidateNameIndex = candidateName != null ? secondTextPropertyId : 0;

        // candidateId is a primitive long, so it is passed with its property id whatever its
        // value, including 0.
        long candidateId = entity.getCandidateId();

        // Read after the target put above, so a newly stored SearchFiltering already has its id
        // here; with no target it is 0.
        long searchFilteringId = entity.searchFiltering.getTargetId();

        // An id of 0 asks the store to assign a new id, and a nonzero id overwrites the stored
        // object with that id.
        long userIdProperty = entity.getId();

        // collect313311 takes three string slots, one byte-array slot, three long slots, three int
        // slots, one float slot and one double slot, each as a property id and value pair. Only
        // the first three strings and the first two longs are used here, and PUT_FLAG_FIRST |
        // PUT_FLAG_COMPLETE lets this single call both open and finish the put.
        long __assignedId = Cursor.collect313311(
                cursor, userIdProperty, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                createDateTimeIndex, createDateTimeIndex != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null, optionIdIndex, optionId, candidateNameIndex, candidateName, 0, null,
                thirdPropertyId, searchFilteringId, searchFilteringPropertyId, candidateId, 0, 0,
                0, 0, 0, 0, 0, 0, 0, (float) 0, 0, 0);

        // Writing the id back means a later put of the same object updates it instead of inserting
        // a second copy.
        entity.setId(__assignedId);


        attachBoxStore(entity);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SearchFilteringVehicleOption> {

        @Override
        public Cursor<SearchFilteringVehicleOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchFilteringVehicleOptionCursor(tx, cursor, boxStore);
        }

    }
}
