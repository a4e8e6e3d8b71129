/*
 * Stores LendingDrabeBex entities through ObjectBox. put stores the parent
 * LendingAdditionalDriversList first when the relation needs it, then writes the record in three
 * native calls on the same cursor. The first call opens the record with PUT_FLAG_FIRST and the
 * second adds more strings with no flags. The third completes it with the entity id, licence
 * number and parent id and returns the stored id. That id is set on the entity and the store is
 * attached so its relation resolves later.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * The actual {@link Cursor} implementation for the entity {@link LendingDrabeBex}.
 */
public final class LendingDrabeBexCursor extends Cursor<LendingDrabeBex> {
    /**
     * Lets the store create this cursor for a transaction and a native cursor handle.
     */
    @Internal
    static final class LendingDrabeBexCursorFactory implements CursorFactory<LendingDrabeBex> {
        @Override
        public Cursor<LendingDrabeBex> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LendingDrabeBexCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final LendingDrabeBexEntityInfo.LendingDrabeBexIdGetter driverProperty = LendingDrabeBexEntityInfo.idGetter;

    @Override
    public long getId(LendingDrabeBex object) {
        return driverProperty.getId(object);
    }

    /**
     * Gives the entity the store so its parent relation can load lazily.
     */
    private void attachBoxStore(LendingDrabeBex object) {
        // callers of attachBoxStore should have already ensured object is non-null
        object.__boxStore = boxStoreForEntities;
    }

    private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Holds the create time property id and is used for the create time; the next two hold the
     * last name and first name property ids and are used for those fields.
     */
    private static final int driverIdColumn = LendingDrabeBexEntityInfo.createDateTimeProperty.id;
    private static final int driverNameColumn = LendingDrabeBexEntityInfo.driverLastNameProperty.id;
    private static final int driverPhoneColumn = LendingDrabeBexEntityInfo.driverFirstNameProperty.id;
    private static final int prefectureColumn = LendingDrabeBexEntityInfo.prefectureProperty.id;
    private static final int address1Column = LendingDrabeBexEntityInfo.address1Property.id;
    private static final int address2Column = LendingDrabeBexEntityInfo.address2Property.id;
    private static final int address3Column = LendingDrabeBexEntityInfo.address3Property.id;
    private static final int licenceTypeNameColumn = LendingDrabeBexEntityInfo.licenceTypeNameProperty.id;
    private static final int licenceNumberColumn = LendingDrabeBexEntityInfo.licenceNumberProperty.id;
    private static final int parentIdColumn = LendingDrabeBexEntityInfo.parentIdProperty.id;

    public LendingDrabeBexCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LendingDrabeBexEntityInfo.instance, boxStore);
    }

    @Override
    public long put(LendingDrabeBex entity) {
        ToOne<LendingAdditionalDriversList> parent = entity.parent;
        // Storing the parent first gives it a real id, which the completing call below writes into
        // the parent id column; the target cursor is closed even if that put throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<LendingAdditionalDriversList> targetCursor = getRelationTargetCursor(LendingAdditionalDriversList.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        // Each null field takes slot 0 and is skipped by the native put, so nothing is written for
        // it rather than an empty string.
        int createDateTimeIndex = createDateTime != null ? driverIdColumn : 0;
        String lastName = entity.getDriverLastName();
        int lastNameIndex = lastName != null ? driverNameColumn : 0;
        String firstName = entity.getDriverFirstName();
        int firstNameIndex = firstName != null ? driverPhoneColumn : 0;
        String prefecture = entity.getPrefecture();
        int prefectureIndex = prefecture != null ? prefectureColumn : 0;

        // Opening call: PUT_FLAG_FIRST starts the record and the key stays 0 because the id is
        // passed on the completing call. The four string slots carry create time, last name, first
        // name and prefecture.
        Cursor.collect400000(
                cursor,
                0,
                Cursor.PUT_FLAG_FIRST,
                createDateTimeIndex,
                createDateTimeIndex != 0 ? offsetDateTimeConverter.convertToDatabaseValue(createDateTime) : null,
                lastNameIndex,
                lastName,
                firstNameIndex,
                firstName,
                prefectureIndex,
                prefecture
        );

        String address1 = entity.getAddress1();
        int address1Index = address1 != null ? address1Column : 0;
        String address2 = entity.getAddress2();
        int address2Index = address2 != null ? address2Column : 0;
        String address3 = entity.getAddress3();
        int address3Index = address3 != null ? address3Column : 0;
        String licenceTypeName = entity.getLicenceTypeName();
        int licenceTypeNameIndex = licenceTypeName != null ? licenceTypeNameColumn : 0;

        // Middle call with no flags, continuing the same record with the three address lines and
        // the licence type name.
        Cursor.collect400000(
                cursor,
                0,
                0,
                address1Index,
                address1,
                address2Index,
                address2,
                address3Index,
                address3,
                licenceTypeNameIndex,
                licenceTypeName
        );

        String licenceNumber = entity.getLicenceNumber();
        int licenceNumberIndex = licenceNumber != null ? licenceNumberColumn : 0;
        // Completing call: it carries the entity id as key, the licence number in the first string
        // slot and the parent id in the first long slot. It returns the stored id, which is newly
        // assigned when the entity id was 0.
        long pk = Cursor.collect313311(
                cursor,
                entity.getId(),
                Cursor.PUT_FLAG_COMPLETE,
                licenceNumberIndex,
                licenceNumber,
                0,
                null,
                0,
                null,
                0,
                null,
                parentIdColumn,
                entity.parent.getTargetId(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
        );
        // Writing the id back makes a later put of the same object update this record.
        entity.setId(pk);
        attachBoxStore(entity);
        return pk;
    }
}
