/*
 * Writes StationList entities into an ObjectBox store. The entity has more strings and numbers
 * than one native collect call can carry, so put spreads them over five calls on the same cursor.
 * Three calls take four strings each and two take mixed slots. The first call carries
 * PUT_FLAG_FIRST, the middle ones pass key 0 and no flag, and only the last passes the entity id
 * and PUT_FLAG_COMPLETE, which returns the assigned id. Before these calls put stores any pending
 * VehicleReservableStationInfo parent, and after them it applies changes to the vehicleList and
 * reserveImpVehicleList ToMany relations, which need the assigned id.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;

public final class StationListCursor extends Cursor<StationList> {
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    /**
     * Turns a ResponseServiceType into a number whose intValue the put stores in a long slot.
     */
    private final ResponseServiceTypeConverter responseTypeConverter = new ResponseServiceTypeConverter();

    /**
     * startTimeConverter and endTimeConverter are two instances of the same converter type, used
     * for openingTime and closingTime respectively.
     */
    private final OffsetTimeConverter startTimeConverter = new OffsetTimeConverter();

    private final OffsetTimeConverter endTimeConverter = new OffsetTimeConverter();

    private static final StationListInfo.StationListIdGetter idProperty = StationListInfo.idGetter;

    private static final int createDateTimePropertyId = StationListInfo.createDateTime.id;
    private static final int serviceTypePropertyId = StationListInfo.serviceType.id;
    private static final int stationIdPropertyId = StationListInfo.stationId.id;
    private static final int stationNamePropertyId = StationListInfo.stationName.id;

    private static final int openingTimePropertyId = StationListInfo.openingTime.id;

    private static final int closingTimePropertyId = StationListInfo.closingTime.id;

    private static final int holidayCommentPropertyId = StationListInfo.holidayComment.id;
    /**
     * lat and lon are two double properties, but collect313311 has only one double slot, which is
     * why they are written by separate calls.
     */
    private static final int latPropertyId = StationListInfo.lat.id;
    private static final int lonPropertyId = StationListInfo.lon.id;
    private static final int zipCodePropertyId = StationListInfo.zipCode.id;
    private static final int prefecturePropertyId = StationListInfo.prefecture.id;
    private static final int address1PropertyId = StationListInfo.address1.id;
    private static final int address2PropertyId = StationListInfo.address2.id;
    private static final int address3PropertyId = StationListInfo.address3.id;
    /**
     * distance, like parentId and serviceType, is written through a long slot; the two vehicle
     * counts and solneTorFlag use the three int slots.
     */
    private static final int distancePropertyId = StationListInfo.distance.id;
    private static final int countOwnedVehiclesPropertyId = StationListInfo.countOwnedVehicles.id;
    private static final int countAvailableVehiclesPropertyId = StationListInfo.countAvailableVehicles.id;
    private static final int solneTorFlagPropertyId = StationListInfo.solneTorFlag.id;
    private static final int stationImageUrlPropertyId = StationListInfo.stationImageUrl.id;
    private static final int stationDescriptionPropertyId = StationListInfo.stationDescription.id;

    /**
     * Paired with the parent's target id, which is written even when it is 0.
     */
    private static final int parentIdPropertyId = StationListInfo.parentId.id;

    public StationListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StationListInfo.instance, boxStore);
    }

    private void attachBoxStore(StationList entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(StationList entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(StationList entity) {
        // Store the related target first so its id can be referenced
        {
            ToOne<VehicleReservableStationInfo> parent = entity.parent;
            if (parent != null && parent.internalRequiresPutTarget()) {
                Cursor<VehicleReservableStationInfo> targetCursor = getRelationTargetCursor(VehicleReservableStationInfo.class);
                try {
                    // The finally block closes the target cursor even if writing the parent
                    // throws.
                    parent.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        OffsetDateTime createDateTime = entity.getCreateDateTime();
        // A property id of 0 marks a slot as unused, so each null value below is skipped instead
        // of written; converters are called only for non-null values.
        int createDateTimeIndex = createDateTime != null ? createDateTimePropertyId : 0;

        String stationId = entity.getStationId();
        int stationIdIndex = stationId != null ? stationIdPropertyId : 0;
        String stationName = entity.getStationName();
        int stationNameIndex = stationName != null ? stationNamePropertyId : 0;

        // openingTime is converted by startTimeConverter and fills the fourth string slot of the
        // first batch, after the create time, station id and station name.
        OffsetTime openingTime = entity.getOpeningTime();
        int openingTimeIndex = openingTime != null ? openingTimePropertyId : 0;

        // Properties are written in several batches; the last call completes the put
        Cursor.collect400000(
                this.cursor, 0, PUT_FLAG_FIRST,
                createDateTimeIndex, createDateTimeIndex != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null, stationIdIndex, stationId, stationNameIndex, stationName, openingTimeIndex,
                openingTimeIndex != 0 ? startTimeConverter.convertToDatabaseValue(openingTime) : null);

        // The second batch adds closingTime, converted by endTimeConverter, then the holiday
        // comment, zip code and prefecture to the put that the first call opened.
        OffsetTime closingTime = entity.getClosingTime();
        int closingTimeIndex = closingTime != null ? closingTimePropertyId : 0;

        String holidayComment = entity.getHolidayComment();
        int holidayCommentIndex = holidayComment != null ? holidayCommentPropertyId : 0;

        String zipCode = entity.getZipCode();
        int zipCodeIndex = zipCode != null ? zipCodePropertyId : 0;

        String prefecture = entity.getPrefecture();
        int prefectureIndex = prefecture != null ? prefecturePropertyId : 0;

        Cursor.collect400000(
                this.cursor, 0, 0,
                closingTimeIndex, closingTimeIndex != 0 ? endTimeConverter.convertToDatabaseValue(closingTime) : null, holidayCommentIndex, holidayComment, zipCodeIndex, zipCode, prefectureIndex, prefecture);

        // The third batch carries address1, address2, address3 and the station image URL, all
        // plain strings, so no converter is involved.
        String address1 = entity.getAddress1();
        int address1Index = address1 != null ? address1PropertyId : 0;
        String address2 = entity.getAddress2();
        int address2Index = address2 != null ? address2PropertyId : 0;

        String address3 = entity.getAddress3();
        int address3Index = address3 != null ? address3PropertyId : 0;
        String stationImageUrl = entity.getStationImageUrl();
        int stationImageUrlIndex = stationImageUrl != null ? stationImageUrlPropertyId : 0;

        Cursor.collect400000(
                this.cursor, 0, 0,
                address1Index, address1, address2Index, address2, address3Index, address3, stationImageUrlIndex, stationImageUrl);

        // stationDescription takes the only string slot used in the fourth call. Its long slots
        // carry the parent target id, the service type number and distance, its int slots carry
        // the two counts and the flag, and its double slot carries lat.
        String stationDescription = entity.getStationDescription();
        int stationDescriptionIndex = stationDescription != null ? stationDescriptionPropertyId : 0;
        // For a null serviceType the property id is 0 and the value passed is 0, so the converter
        // never sees null.
        ResponseServiceType serviceType = entity.getServiceType();
        int serviceTypeIndex = serviceType != null ? serviceTypePropertyId : 0;

        // solneTorFlag is stored as an int, true as 1 and false as 0. The key stays 0 and the
        // flags stay 0 because this call neither starts nor completes the put.
        Cursor.collect313311(
                this.cursor, 0, 0,
                stationDescriptionIndex, stationDescription, 0, null, 0, null, 0, null,
                parentIdPropertyId, entity.parent.getTargetId(), serviceTypeIndex, serviceTypeIndex != 0 ? responseTypeConverter.convertToDatabaseValue(serviceType).intValue() : 0, distancePropertyId, entity.getDistance(), countOwnedVehiclesPropertyId, entity.getCountOwnedVehicles(), countAvailableVehiclesPropertyId, entity.getCountAvailableVehicles(), solneTorFlagPropertyId, entity.getSolneTorFlag() ? 1 : 0, 0, (float) 0, latPropertyId, entity.getLat());

        // lon needs its own call because the previous call used the only double slot. This final
        // call passes entity.getId() and PUT_FLAG_COMPLETE, so the store finishes the put and
        // returns the id, which is a newly assigned one when the entity's id was 0.
        double lon = entity.getLon();

        long collect313311Id2 = Cursor.collect313311(
                this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, (float) 0, lonPropertyId, lon);

        long __assignedId = collect313311Id2;

        // Writing the id back ties the entity to its stored row, so a later put updates it rather
        // than inserting again.
        entity.setId(__assignedId);


        // Gives the entity the store so that its relations can be resolved after the put.
        attachBoxStore(entity);

        // The ToMany changes are applied only after setId, because their links refer to this
        // station's id.
        checkApplyToManyToDb(entity.vehicleList, VehicleList.class);
        checkApplyToManyToDb(entity.reserveImpVehicleList, ReserveImpVehicleList.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StationList> {

        @Override
        public Cursor<StationList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StationListCursor(tx, cursor, boxStore);
        }

    }
}
