/*
 * Writes ReservationList entities, which have no relations, into the ObjectBox store. put spreads
 * the seventeen properties over four collect calls on one record. A flag-1 call opens it with four
 * strings, a flag-0 call adds four more strings, and a second flag-0 call adds the arrival station
 * strings plus the enum, count and flag values. The final flag-2 call adds isDrabeBex with the
 * entity's internal ID and returns the stored ID. Dates become strings and the two enums become
 * integers through converter instances held by each cursor.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationPeriodConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationStatusConverter;

/**
 * Cursor to interact with entity data
 */
public final class ReservationListCursor extends Cursor<ReservationList> {
    /**
     * Factory the store uses to create this cursor for a transaction and a native cursor handle.
     */
    @Internal
    static final class CursorCreator implements CursorFactory<ReservationList> {
        @Override
        public Cursor<ReservationList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationListCursor(tx, cursor, boxStore);
        }
    }

    /**
     * ID getter used by getId; put itself reads the key through getInternalId.
     */
    private static final ReservationListInfo.ReservationListIdGetter entityInfo = ReservationListInfo.__ID_GETTER;

    /**
     * Property IDs are read once when the class loads; put passes them as slot indexes, or 0 for
     * an empty slot.
     */
    private static final int createDateTimeProperty = ReservationListInfo.createDateTime.id;
    private static final int externalReservationIdProperty = ReservationListInfo.externalReservationId.id;
    private static final int startDateProperty = ReservationListInfo.startDate.id;
    private static final int endDateProperty = ReservationListInfo.endDate.id;
    private static final int useStartDateProperty = ReservationListInfo.useStartDate.id;
    private static final int useEndDateProperty = ReservationListInfo.useEndDate.id;
    private static final int periodStatusValueProperty = ReservationListInfo.periodStatusValue.id;
    private static final int statusValueProperty = ReservationListInfo.statusValue.id;
    private static final int lostFlagProperty = ReservationListInfo.lostFlag.id;
    private static final int sortKeyProperty = ReservationListInfo.sortKey.id;
    private static final int departureStationIdProperty = ReservationListInfo.departureStationId.id;
    private static final int departureStationNameProperty = ReservationListInfo.departureStationName.id;
    private static final int arrivalStationIdProperty = ReservationListInfo.arrivalStationId.id;
    private static final int arrivalStationNameProperty = ReservationListInfo.arrivalStationName.id;
    private static final int onewayFlagProperty = ReservationListInfo.onewayFlag.id;
    private static final int isDrabeBexProperty = ReservationListInfo.isDrabeBex.id;
    private static final int additionalDriversRequestCountProperty = ReservationListInfo.additionalDriversRequestCount.id;

    /**
     * There is one converter per date property. Each converter is used only for its own field in
     * put, and only on a non-null value.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    private final OffsetDateTimeConverter startDateConverter = new OffsetDateTimeConverter();

    private final OffsetDateTimeConverter endDateConverter = new OffsetDateTimeConverter();

    private final OffsetDateTimeConverter useStartDateConverter = new OffsetDateTimeConverter();

    private final OffsetDateTimeConverter useEndDateConverter = new OffsetDateTimeConverter();

    /**
     * Maps the enum values to Integer database values, which put unboxes into long values.
     */
    private final ReservationPeriodConverter periodConverter = new ReservationPeriodConverter();

    private final ReservationStatusConverter statusConverter = new ReservationStatusConverter();

    public ReservationListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReservationListInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReservationList entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ReservationList entity) {
        // Each nullable property gets an index: its property ID when the value is set, and 0 when
        // it is null. A 0 tells the collect call to leave that slot empty.
        org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
        int createDateTimeIndex = createDateTime != null ? ReservationListCursor.createDateTimeProperty : 0;
        String externalReservationId = entity.getExternalReservationId();
        int externalReservationIdIndex = externalReservationId != null ? ReservationListCursor.externalReservationIdProperty : 0;
        org.threeten.bp.OffsetDateTime startDate = entity.getStartDate();
        int startDateIndex = startDate != null ? ReservationListCursor.startDateProperty : 0;
        org.threeten.bp.OffsetDateTime endDate = entity.getEndDate();
        int endDateIndex = endDate != null ? ReservationListCursor.endDateProperty : 0;

        // Conversion is guarded by the index rather than the value. The index is 0 exactly when
        // the value is null, so no converter ever receives null.
        String dateTimeValue = createDateTimeIndex != 0 ? this.dateTimeConverter.convertToDatabaseValue(createDateTime) : null;
        String startDateValue = startDateIndex != 0 ? this.startDateConverter.convertToDatabaseValue(startDate) : null;
        String endDateValue = endDateIndex != 0 ? this.endDateConverter.convertToDatabaseValue(endDate) : null;
        // Flag 1 opens the record with key 0; only the last call supplies the entity's ID.
        collect400000(this.cursor, 0L, 1, createDateTimeIndex, dateTimeValue, externalReservationIdIndex, externalReservationId, startDateIndex, startDateValue, endDateIndex, endDateValue);
        org.threeten.bp.OffsetDateTime useStartDate = entity.getUseStartDate();
        int useStartDateIndex = useStartDate != null ? ReservationListCursor.useStartDateProperty : 0;
        org.threeten.bp.OffsetDateTime useEndDate = entity.getUseEndDate();
        int useEndDateIndex = useEndDate != null ? ReservationListCursor.useEndDateProperty : 0;
        String departureStationId = entity.getDepartureStationId();
        int departureStationIdIndex = departureStationId != null ? ReservationListCursor.departureStationIdProperty : 0;
        String departureStationName = entity.getDepartureStationName();
        int departureStationNameIndex = departureStationName != null ? ReservationListCursor.departureStationNameProperty : 0;

        String useStartDateValue = useStartDateIndex != 0 ? this.useStartDateConverter.convertToDatabaseValue(useStartDate) : null;
        String useEndDateValue = useEndDateIndex != 0 ? this.useEndDateConverter.convertToDatabaseValue(useEndDate) : null;
        // Flag 0 adds to the record that is already open; nothing is finished until a call carries
        // flag 2.
        collect400000(this.cursor, 0L, 0, useStartDateIndex, useStartDateValue, useEndDateIndex, useEndDateValue, departureStationIdIndex, departureStationId, departureStationNameIndex, departureStationName);
        String arrivalStationId = entity.getArrivalStationId();
        int arrivalStationIdIndex = arrivalStationId != null ? ReservationListCursor.arrivalStationIdProperty : 0;
        String arrivalStationName = entity.getArrivalStationName();
        int arrivalStationNameIndex = arrivalStationName != null ? ReservationListCursor.arrivalStationNameProperty : 0;
        ReservationPeriod periodStatusValue = entity.getPeriodStatusValue();
        int periodStatusValueIndex = periodStatusValue != null ? ReservationListCursor.periodStatusValueProperty : 0;
        ReservationStatus statusValue = entity.getStatusValue();
        int statusValueIndex = statusValue != null ? ReservationListCursor.statusValueProperty : 0;
        Integer sortKey = entity.getSortKey();
        int sortKeyIndex = sortKey != null ? ReservationListCursor.sortKeyProperty : 0;
        Integer additionalDriversRequestCount = entity.getAdditionalDriversRequestCount();
        int additionalDriversRequestCountIndex = additionalDriversRequestCount != null ? ReservationListCursor.additionalDriversRequestCountProperty : 0;
        Boolean onewayFlag = entity.getOnewayFlag();
        int onewayFlagIndex = onewayFlag != null ? ReservationListCursor.onewayFlagProperty : 0;

        // A null enum gives index 0 and value 0L. Otherwise the converter's Integer is sent as a
        // long; for example, a status mapped to 3 is sent as 3L.
        long periodStatusValueValue = periodStatusValueIndex != 0 ? this.periodConverter.convertToDatabaseValue(periodStatusValue).intValue() : 0L;
        long statusValueValue = statusValueIndex != 0 ? this.statusConverter.convertToDatabaseValue(statusValue).intValue() : 0L;
        // sortKey is widened to long and additionalDriversRequestCount is kept as int. Either one
        // being null gives index 0 and value 0.
        long sortKeyValue = sortKeyIndex != 0 ? sortKey.intValue() : 0L;
        int additionalDriversRequestCountValue = additionalDriversRequestCountIndex != 0 ? additionalDriversRequestCount.intValue() : 0;
        // lostFlag is a primitive, so it is always sent with lostFlagProperty as 1 or 0 and is
        // never left empty.
        boolean lostFlag = entity.getLostFlag();
        // A null onewayFlag and a false onewayFlag both give value 0, but only null gives index 0.
        // So false is stored as a set value while null stays empty.
        int onewayFlagValue = onewayFlagIndex != 0 && onewayFlag.booleanValue() ? 1 : 0;
        // The third string slot and the byte array slot are unused, as are the float and double
        // slots. The remaining slots carry the two station strings and then periodStatus, status,
        // sortKey, driver count, lostFlag and onewayFlag in that order.
        collect313311(this.cursor, 0L, 0, arrivalStationIdIndex, arrivalStationId, arrivalStationNameIndex, arrivalStationName, 0, null, 0, null, periodStatusValueIndex, periodStatusValueValue, statusValueIndex, statusValueValue, sortKeyIndex, sortKeyValue, additionalDriversRequestCountIndex, additionalDriversRequestCountValue, lostFlagProperty, lostFlag ? 1 : 0, onewayFlagIndex, onewayFlagValue, 0, 0.0f, 0, 0.0);
        Boolean drabeBex = entity.isDrabeBex();
        int drabeBexIndex = drabeBex != null ? ReservationListCursor.isDrabeBexProperty : 0;
        // Flag 2 completes the record, using getInternalId as key; an ID of 0 makes the store
        // assign a new one. A null drabeBex leaves the slot empty, and otherwise 1 or 0 is stored.
        final long __id = collect004000(this.cursor, entity.getInternalId(), 2, drabeBexIndex, (long) (drabeBex != null && drabeBex ? 1 : 0), 0, 0, 0, 0, 0, 0);
        // The stored ID is written back so a later put of the same object updates instead of
        // inserting.
        entity.setInternalId(__id);
        return __id;
    }
}
