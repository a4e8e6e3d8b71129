/*
 * Stores LendingLicence entities through ObjectBox. put first stores the
 * LendingAdditionalDriversList held in the additionalDriversList relation when it needs storing.
 * It then writes 28 string and date fields four at a time over seven native calls, the first
 * flagged PUT_FLAG_FIRST and the rest unflagged. A final completing call carries the relation id
 * and service type and returns the key. The key sent and written back is the internal reservation
 * id, so that field acts as the record id, and date-times and the service type pass through
 * converters before they are written.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * The actual {@link Cursor} implementation for the entity {@link LendingLicence}.
 */
public final class LendingLicenceCursor extends Cursor<LendingLicence> {
    /**
     * Lets the store create this cursor for a transaction and a native cursor handle.
     */
    @Internal
    static final class LendingLicenceCursorFactory implements CursorFactory<LendingLicence> {
        @Override
        public Cursor<LendingLicence> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LendingLicenceCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads the entity's id for the base cursor without reflection.
     */
    private static final LendingLicenceInfo.LendingLicenceIdGetter idGetter = LendingLicenceInfo.idGetter;

    @Override
    public long getId(LendingLicence object) {
        return idGetter.getId(object);
    }

    /**
     * Gives the entity the store so its relation can load its target lazily.
     */
    private void attachBoxStore(LendingLicence object) {
        // callers of attachBoxStore should have already ensured object is non-null
        object.__boxStore = boxStoreForEntities;
    }

    /**
     * Each converter serves one field, whatever its name. This one converts the create time, the
     * expiry one the reservation start, the birth one the reservation end and the registered one
     * the use start.
     */
    private final OffsetDateTimeConverter issueDateConverter = new OffsetDateTimeConverter();
    /**
     * Turns the service type into a number for a long slot of the completing call.
     */
    private final ResponseServiceTypeConverter serviceTypeConverter = new ResponseServiceTypeConverter();
    private final OffsetDateTimeConverter expiryDateConverter = new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter birthDateConverter = new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter registeredDateConverter = new OffsetDateTimeConverter();

    /**
     * Property ids used as slot numbers in the native calls; a slot number of 0 means no value,
     * which is how null fields are left unwritten.
     */
    private static final int createDateTimeColumn = LendingLicenceInfo.createDateTime.id;
    private static final int serviceTypeColumn = LendingLicenceInfo.serviceType.id;
    private static final int externalReservationIdColumn = LendingLicenceInfo.externalReservationId.id;
    private static final int reservationStartColumn = LendingLicenceInfo.reservationStartDateTime.id;
    private static final int reservationEndColumn = LendingLicenceInfo.reservationEndDateTime.id;
    private static final int useStartColumn = LendingLicenceInfo.useStartDateTime.id;
    private static final int departureStationNameColumn = LendingLicenceInfo.departureStationName.id;
    private static final int arrivalStationNameColumn = LendingLicenceInfo.arrivalStationName.id;
    private static final int licenceAreaColumn = LendingLicenceInfo.licenceArea.id;
    private static final int licenceGroupNumberColumn = LendingLicenceInfo.licenceGroupNumber.id;
    private static final int licenceKanaColumn = LendingLicenceInfo.licenceKana.id;
    private static final int licenceSerialNumberColumn = LendingLicenceInfo.licenceSerialNumber.id;
    private static final int lenderNameColumn = LendingLicenceInfo.lenderName.id;
    private static final int lenderPrefectureColumn = LendingLicenceInfo.lenderPrefecture.id;
    private static final int lenderAddress1Column = LendingLicenceInfo.lenderAddress1.id;
    private static final int lenderAddress2Column = LendingLicenceInfo.lenderAddress2.id;
    private static final int lenderAddress3Column = LendingLicenceInfo.lenderAddress3.id;
    private static final int borrowerNameColumn = LendingLicenceInfo.borrowerName.id;
    private static final int borrowerPrefectureColumn = LendingLicenceInfo.borrowerPrefecture.id;
    private static final int borrowerAddress1Column = LendingLicenceInfo.borrowerAddress1.id;
    private static final int borrowerAddress2Column = LendingLicenceInfo.borrowerAddress2.id;
    private static final int borrowerAddress3Column = LendingLicenceInfo.borrowerAddress3.id;
    private static final int driverNameColumn = LendingLicenceInfo.driverName.id;
    private static final int driverPrefectureColumn = LendingLicenceInfo.driverPrefecture.id;
    private static final int driverAddress1Column = LendingLicenceInfo.driverAddress1.id;
    private static final int driverAddress2Column = LendingLicenceInfo.driverAddress2.id;
    private static final int driverAddress3Column = LendingLicenceInfo.driverAddress3.id;
    private static final int driverLicenceTypeNameColumn = LendingLicenceInfo.driverLicenceTypeName.id;
    private static final int driverLicenceNumberColumn = LendingLicenceInfo.driverLicenceNumber.id;
    private static final int additionalDriversListIdColumn = LendingLicenceInfo.additionalDriversListId.id;

    public LendingLicenceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LendingLicenceInfo.__INSTANCE, boxStore);
    }

    @Override
    public long put(LendingLicence entity) {
        ToOne<LendingAdditionalDriversList> additionalDriversList = entity.additionalDriversList;
        // Storing the target list first gives it a real id, which the completing call writes into
        // the additional drivers list id column; the target cursor is closed even if that put
        // throws.
        if (additionalDriversList != null && additionalDriversList.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<LendingAdditionalDriversList> targetCursor = getRelationTargetCursor(LendingAdditionalDriversList.class);
            try {
                additionalDriversList.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A null date or string takes slot 0 and a null value; a non-null date-time is converted
        // to the string its slot takes.
        int createDateTimeIndex = createDateTime != null ? createDateTimeColumn : 0;
        String externalReservationId = entity.getExternalReservationId();
        int externalReservationIdIndex = externalReservationId != null ? externalReservationIdColumn : 0;
        org.threeten.bp.OffsetDateTime reservationStart = entity.getReservationStartDateTime();
        int reservationStartIndex = reservationStart != null ? reservationStartColumn : 0;
        org.threeten.bp.OffsetDateTime reservationEnd = entity.getReservationEndDateTime();
        int reservationEndIndex = reservationEnd != null ? reservationEndColumn : 0;

        // Opening call of the record: PUT_FLAG_FIRST starts it and the key stays 0, since the key
        // is given on the completing call. Its four slots hold the create time, external
        // reservation id, reservation start and reservation end.
        Cursor.collect400000(
                this.cursor,
                0,
                Cursor.PUT_FLAG_FIRST,
                createDateTimeIndex,
                createDateTimeIndex != 0 ? issueDateConverter.convertToDatabaseValue(createDateTime) : null,
                externalReservationIdIndex,
                externalReservationId,
                reservationStartIndex,
                reservationStartIndex != 0 ? expiryDateConverter.convertToDatabaseValue(reservationStart) : null,
                reservationEndIndex,
                reservationEndIndex != 0 ? birthDateConverter.convertToDatabaseValue(reservationEnd) : null
        );

        org.threeten.bp.OffsetDateTime useStart = entity.getUseStartDateTime();
        int useStartIndex = useStart != null ? useStartColumn : 0;
        String departureStationName = entity.getDepartureStationName();
        int departureStationNameIndex = departureStationName != null ? departureStationNameColumn : 0;
        String arrivalStationName = entity.getArrivalStationName();
        int arrivalStationNameIndex = arrivalStationName != null ? arrivalStationNameColumn : 0;
        String licenceArea = entity.getLicenceArea();
        int licenceAreaIndex = licenceArea != null ? licenceAreaColumn : 0;

        // Second call, no flags: use start, station names and licence area go to the same open
        // record.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                useStartIndex,
                useStartIndex != 0 ? registeredDateConverter.convertToDatabaseValue(useStart) : null,
                departureStationNameIndex,
                departureStationName,
                arrivalStationNameIndex,
                arrivalStationName,
                licenceAreaIndex,
                licenceArea
        );

        String licenceGroupNumber = entity.getLicenceGroupNumber();
        int licenceGroupNumberIndex = licenceGroupNumber != null ? licenceGroupNumberColumn : 0;
        String licenceKana = entity.getLicenceKana();
        int licenceKanaIndex = licenceKana != null ? licenceKanaColumn : 0;
        String licenceSerialNumber = entity.getLicenceSerialNumber();
        int licenceSerialNumberIndex = licenceSerialNumber != null ? licenceSerialNumberColumn : 0;
        String lender = entity.getLenderName();
        int lenderNameIndex = lender != null ? lenderNameColumn : 0;

        // Third call: licence group number, kana, serial number and lender name.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                licenceGroupNumberIndex,
                licenceGroupNumber,
                licenceKanaIndex,
                licenceKana,
                licenceSerialNumberIndex,
                licenceSerialNumber,
                lenderNameIndex,
                lender
        );

        String lenderPrefecture = entity.getLenderPrefecture();
        int lenderPrefectureIndex = lenderPrefecture != null ? lenderPrefectureColumn : 0;
        String lenderAddress1 = entity.getLenderAddress1();
        int lenderAddress1Index = lenderAddress1 != null ? lenderAddress1Column : 0;
        String lenderAddress2 = entity.getLenderAddress2();
        int lenderAddress2Index = lenderAddress2 != null ? lenderAddress2Column : 0;
        String lenderAddress3 = entity.getLenderAddress3();
        int lenderAddress3Index = lenderAddress3 != null ? lenderAddress3Column : 0;

        // Fourth call: the lender prefecture and the three lender address lines.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                lenderPrefectureIndex,
                lenderPrefecture,
                lenderAddress1Index,
                lenderAddress1,
                lenderAddress2Index,
                lenderAddress2,
                lenderAddress3Index,
                lenderAddress3
        );

        String borrowerName = entity.getBorrowerName();
        int borrowerNameIndex = borrowerName != null ? borrowerNameColumn : 0;
        String borrowerPrefecture = entity.getBorrowerPrefecture();
        int borrowerPrefectureIndex = borrowerPrefecture != null ? borrowerPrefectureColumn : 0;
        String borrowerAddress1 = entity.getBorrowerAddress1();
        int borrowerAddress1Index = borrowerAddress1 != null ? borrowerAddress1Column : 0;
        String borrowerAddress2 = entity.getBorrowerAddress2();
        int borrowerAddress2Index = borrowerAddress2 != null ? borrowerAddress2Column : 0;

        // Fifth call: borrower name, prefecture and the first two address lines; the third address
        // line moves to the next call because a call holds four strings.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                borrowerNameIndex,
                borrowerName,
                borrowerPrefectureIndex,
                borrowerPrefecture,
                borrowerAddress1Index,
                borrowerAddress1,
                borrowerAddress2Index,
                borrowerAddress2
        );

        String borrowerAddress3 = entity.getBorrowerAddress3();
        int borrowerAddress3Index = borrowerAddress3 != null ? borrowerAddress3Column : 0;
        String driverName = entity.getDriverName();
        int driverNameIndex = driverName != null ? driverNameColumn : 0;
        String driverPrefecture = entity.getDriverPrefecture();
        int driverPrefectureIndex = driverPrefecture != null ? driverPrefectureColumn : 0;
        String driverAddress1 = entity.getDriverAddress1();
        int driverAddress1Index = driverAddress1 != null ? driverAddress1Column : 0;

        // Sixth call joins the last borrower address line with the first driver fields, keeping
        // the call at four strings.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                borrowerAddress3Index,
                borrowerAddress3,
                driverNameIndex,
                driverName,
                driverPrefectureIndex,
                driverPrefecture,
                driverAddress1Index,
                driverAddress1
        );

        String driverAddress2 = entity.getDriverAddress2();
        int driverAddress2Index = driverAddress2 != null ? driverAddress2Column : 0;
        String driverAddress3 = entity.getDriverAddress3();
        int driverAddress3Index = driverAddress3 != null ? driverAddress3Column : 0;
        String driverLicenceTypeName = entity.getDriverLicenceTypeName();
        int driverLicenceTypeNameIndex = driverLicenceTypeName != null ? driverLicenceTypeNameColumn : 0;
        String driverLicenceNumber = entity.getDriverLicenceNumber();
        int driverLicenceNumberIndex = driverLicenceNumber != null ? driverLicenceNumberColumn : 0;

        // Seventh and last string call: the remaining driver address lines, licence type name and
        // licence number.
        Cursor.collect400000(
                this.cursor,
                0,
                0,
                driverAddress2Index,
                driverAddress2,
                driverAddress3Index,
                driverAddress3,
                driverLicenceTypeNameIndex,
                driverLicenceTypeName,
                driverLicenceNumberIndex,
                driverLicenceNumber
        );

        ResponseServiceType serviceType = entity.getServiceType();
        // A null service type takes slot 0 with value 0 and is not written.
        int serviceTypeIndex = serviceType != null ? serviceTypeColumn : 0;
        // Completing call: the key is the internal reservation id, and a key of 0 inserts a new
        // record and gets a new id back. Its string and byte array slots are all empty, so it
        // still has three free string slots. The relation id fills the first long slot, and the
        // service type's intValue, widened to long, fills the second.
        long pk = Cursor.collect313311(
                this.cursor,
                entity.getInternalReservationId(),
                Cursor.PUT_FLAG_COMPLETE,
                0,
                null,
                0,
                null,
                0,
                null,
                0,
                null,
                additionalDriversListIdColumn,
                entity.additionalDriversList.getTargetId(),
                serviceTypeIndex,
                serviceTypeIndex != 0 ? serviceTypeConverter.convertToDatabaseValue(serviceType).intValue() : 0L,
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
        // The returned key is stored as the internal reservation id, so a later put of the same
        // object updates this record.
        entity.setInternalReservationId(pk);
        attachBoxStore(entity);
        return pk;
    }
}
