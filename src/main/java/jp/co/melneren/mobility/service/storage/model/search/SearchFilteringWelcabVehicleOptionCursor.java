/*
 * Writes SearchFilteringWelcabVehicleOption entities into an ObjectBox store in a single collect
 * call. put stores any pending SearchFiltering target of the ToOne relation first, then sends the
 * create time, welcab option id, welcab candidate name, welcab candidate id and the relation's
 * target id. The id the store returns is set on the entity, and the store reference is attached.
 * Factory gives ObjectBox a new cursor for each transaction.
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

public final class SearchFilteringWelcabVehicleOptionCursor extends Cursor<SearchFilteringWelcabVehicleOption> {
    /**
     * A per-cursor converter whose output for the create time goes into the first string slot of
     * the collect call.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    private static final SearchFilteringWelcabVehicleOptionEntityInfo.SearchFilteringWelcabVehicleOptionIdGetter idProperty = SearchFilteringWelcabVehicleOptionEntityInfo.idGetter;

    private static final int dateTimePropertyId = SearchFilteringWelcabVehicleOptionEntityInfo.createDateTime.id;
    private static final int firstTextPropertyId = SearchFilteringWelcabVehicleOptionEntityInfo.welcabOptionId.id;
    private static final int secondTextPropertyId = SearchFilteringWelcabVehicleOptionEntityInfo.welcabCandidateName.id;

    /**
     * Holds the welcabCandidateId property id, and thirdPropertyId holds searchFilteringId; in put
     * each is paired with the value of the same property.
     */
    private static final int searchFilteringPropertyId = SearchFilteringWelcabVehicleOptionEntityInfo.welcabCandidateId.id;
    private static final int thirdPropertyId = SearchFilteringWelcabVehicleOptionEntityInfo.searchFilteringId.id;

    public SearchFilteringWelcabVehicleOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchFilteringWelcabVehicleOptionEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(SearchFilteringWelcabVehicleOption entity) {
        // Lets the stored entity reach the store later when its relations are read.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(SearchFilteringWelcabVehicleOption entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(SearchFilteringWelcabVehicleOption entity) {
        // Store the related target first so its id can be referenced
        {
            ToOne<SearchFiltering> searchFiltering = entity.searchFiltering;
            if (searchFiltering != null && searchFiltering.internalRequiresPutTarget()) {
                Cursor<SearchFiltering> targetCursor = getRelationTargetCursor(SearchFiltering.class);
                try {
                    // Puts the unsaved target through the SearchFiltering cursor; the finally
                    // block releases that cursor whether or not the put throws.
                    searchFiltering.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // Nulls map to property id 0, which the collect call treats as an unused slot, so a
        // missing create time or text is left out and the converter is not called on null.
        int createDateTimeIndex = createDateTime != null ? dateTimePropertyId : 0;

        String welcabOptionId = entity.getWelcabOptionId();
        int welcabOptionIdIndex = welcabOptionId != null ? firstTextPropertyId : 0;
        String welcabCandidateName = entity.getWelcabCandidateName();
        int welcabCandidateNameIndex = welcabCandidateName != null ? secondTextPropertyId : 0;

        // A primitive long, so it is always sent with its property id; a value of 0 is stored as
        // 0.
        long welcabCandidateId = entity.getWelcabCandidateId();

        // Taken after the target put above so it reflects a newly assigned SearchFiltering id; 0
        // means no target.
        long searchFilteringId = entity.searchFiltering.getTargetId();

        // With 0 the store allocates a fresh id, otherwise the object with this id is replaced.
        long userIdProperty = entity.getId();

        // Strings fill the first three string slots, and the searchFiltering target id and welcab
        // candidate id fill the first two long slots. All remaining byte-array, long, int, float
        // and double slots are unused, and both put flags are set because one call carries the
        // whole entity.
        long __assignedId = Cursor.collect313311(
                cursor, userIdProperty, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                createDateTimeIndex, createDateTimeIndex != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null, welcabOptionIdIndex, welcabOptionId, welcabCandidateNameIndex, welcabCandidateName, 0, null,
                thirdPropertyId, searchFilteringId, searchFilteringPropertyId, welcabCandidateId, 0, 0,
                0, 0, 0, 0, 0, 0, 0, (float) 0, 0, 0);

        // Keeps the entity tied to its stored row, so putting it again updates rather than
        // inserts.
        entity.setId(__assignedId);


        attachBoxStore(entity);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SearchFilteringWelcabVehicleOption> {

        @Override
        public Cursor<SearchFilteringWelcabVehicleOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchFilteringWelcabVehicleOptionCursor(tx, cursor, boxStore);
        }

    }
}
