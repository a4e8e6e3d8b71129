/*
 * Stores ReservationDepartureStation entities. The Factory builds the cursor, and put writes the
 * related Reservation first when its ToOne asks for it. put then sends twelve nullable text and
 * time values in three calls of four string slots. The last call carries the reservation target id
 * and the latitude and longitude doubles, and returns the id. That id is kept through
 * setInternalReservationId and returned by getId through entityInfo, and attachBoxStore links the
 * entity to the store.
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
 * Cursor of model ReservationDepartureStation.
 */
public final class ReservationDepartureStationCursor extends Cursor<ReservationDepartureStation> {

    private static final ReservationDepartureStationInfo.ReservationDepartureStationIdGetter entityInfo = ReservationDepartureStationInfo.idGetter;

    /**
     * Each constant holds the id of the property read on its right, whatever its own name says.
     * For example, latitudeColumnId is shopCode, openTimeColumnId is latitude and
     * closeTimeColumnId is longitude. put relies on these pairings, so a rename must keep them.
     */
    private static final int dateTimeColumnId=ReservationDepartureStationInfo.createDateTimeProperty.id;
    private static final int nameColumnId=ReservationDepartureStationInfo.stationIdProperty.id;
    private static final int codeColumnId=ReservationDepartureStationInfo.stationNameProperty.id;
    private static final int timeColumnId=ReservationDepartureStationInfo.openingTimeProperty.id;
    private static final int timeColumnId2=ReservationDepartureStationInfo.closingTimeProperty.id;
    private static final int addressColumnId=ReservationDepartureStationInfo.holidayCommentProperty.id;
    private static final int phoneColumnId=ReservationDepartureStationInfo.companyCodeProperty.id;
    private static final int faxColumnId=ReservationDepartureStationInfo.companyNameProperty.id;
    private static final int latitudeColumnId=ReservationDepartureStationInfo.shopCodeProperty.id;
    private static final int longitudeColumnId=ReservationDepartureStationInfo.shopNameProperty.id;
    private static final int openTimeColumnId=ReservationDepartureStationInfo.latitudeProperty.id;
    private static final int closeTimeColumnId=ReservationDepartureStationInfo.longitudeProperty.id;
    private static final int zoneColumnId=ReservationDepartureStationInfo.zipCodeProperty.id;
    private static final int regionColumnId=ReservationDepartureStationInfo.addressProperty.id;
    private static final int reservationIdColumnId=ReservationDepartureStationInfo.reservationIdProperty.id;
    /**
     * createDateTime uses its own converter, and openingTime and closingTime each use a separate
     * OffsetTimeConverter instance.
     */
    private final OffsetDateTimeConverter dateTimeConverter=new OffsetDateTimeConverter();
    private final OffsetTimeConverter timeConverter=new OffsetTimeConverter();
    private final OffsetTimeConverter secondaryTimeConverter=new OffsetTimeConverter();

    @Internal
    static final class Factory implements CursorFactory<ReservationDepartureStation> {
        @Override
        public Cursor<ReservationDepartureStation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationDepartureStationCursor(tx, cursor, boxStore);
        }
    }


    public ReservationDepartureStationCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ReservationDepartureStationInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(ReservationDepartureStation entity){
        entity.__boxStore=boxStoreForEntities;
    }

    @Override
    public long getId(ReservationDepartureStation entity) {
        return entityInfo.getId(entity);
    }

    @Override
    public long put(ReservationDepartureStation entity) {
        ToOne<Reservation> reservation=entity.reservation;
        // Storing the reservation first makes entity.reservation.getTargetId() in the final
        // collect call return its id; finally closes the target cursor even if that put fails.
        if(reservation != null && reservation.internalRequiresPutTarget()) {
            Cursor<Reservation> targetCursor=getRelationTargetCursor(Reservation.class);
            try {
                reservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        org.threeten.bp.OffsetDateTime createDateTime=entity.getCreateDateTime();
        // The local variable shadows the static field of the same name, so the static value is
        // read through the class name; it becomes 0 when createDateTime is null, and the slot is
        // then skipped.
        int dateTimeColumnId=createDateTime!=null ? ReservationDepartureStationCursor.dateTimeColumnId : 0;
        String stationId=entity.getStationId();
        int stationIdColumnId=stationId!=null ? ReservationDepartureStationCursor.nameColumnId : 0;
        String stationName=entity.getStationName();
        int stationNameColumnId=stationName!=null ? ReservationDepartureStationCursor.codeColumnId : 0;
        org.threeten.bp.OffsetTime openingTime=entity.getOpeningTime();
        int openingTimeColumnId=openingTime!=null ? ReservationDepartureStationCursor.timeColumnId : 0;
        // Flag 1 starts a put spread over several calls; flag 2 on the last call completes it and returns the id
        collect400000(cursor,0,1,dateTimeColumnId,dateTimeColumnId != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null,stationIdColumnId,stationId,stationNameColumnId,stationName,openingTimeColumnId,openingTimeColumnId != 0 ? timeConverter.convertToDatabaseValue(openingTime) : null);

        // The second group covers closingTime (converted when present), holidayComment,
        // companyCode and companyName, each of which becomes id 0 when null.
        org.threeten.bp.OffsetTime closingTime=entity.getClosingTime();
        int timeColumnId3=closingTime!=null ? ReservationDepartureStationCursor.timeColumnId2 : 0;
        String holidayComment=entity.getHolidayComment();
        int addressColumnId=holidayComment!=null ? ReservationDepartureStationCursor.addressColumnId : 0;
        String companyCode=entity.getCompanyCode();
        int phoneColumnId=companyCode!=null ? ReservationDepartureStationCursor.phoneColumnId : 0;
        String companyName=entity.getCompanyName();
        int faxColumnId=companyName!=null ? ReservationDepartureStationCursor.faxColumnId : 0;
        collect400000(cursor,0,0,timeColumnId3,timeColumnId3 != 0 ? secondaryTimeConverter.convertToDatabaseValue(closingTime) : null,addressColumnId,holidayComment,phoneColumnId,companyCode,faxColumnId,companyName);

        // The third group is all plain strings: shopCode, shopName, zipCode and address. They need
        // no converters, so they are passed directly.
        String shopCode=entity.getShopCode();
        int latitudeColumnId=shopCode!=null ? ReservationDepartureStationCursor.latitudeColumnId : 0;
        String shopName=entity.getShopName();
        int longitudeColumnId1=shopName!=null ? ReservationDepartureStationCursor.longitudeColumnId : 0;
        String zipCode=entity.getZipCode();
        int zoneColumnId=zipCode!=null ? ReservationDepartureStationCursor.zoneColumnId : 0;
        String address=entity.getAddress();
        int regionColumnId=address!=null ? ReservationDepartureStationCursor.regionColumnId : 0;
        collect400000(cursor,0,0,latitudeColumnId,shopCode,longitudeColumnId1,shopName,zoneColumnId,zipCode,regionColumnId,address);

        // latitude and longitude are primitive doubles, so they are always sent with their
        // property ids. A value of 0.0 is stored as 0.0, not skipped.
        double latitude=entity.getLatitude();
        double longitude=entity.getLongitude();
        // Slot layout: two long slots (the reservation target id and one unused slot), three
        // unused float slots, then three double slots holding latitude, longitude and one unused
        // slot. The current id, 0 for a new entity, selects insert or update.
        long id=collect002033(cursor,entity.getInternalReservationId(),2,reservationIdColumnId,entity.reservation.getTargetId(),0,0,0,0.0F,0,0.0F,0,0.0F,openTimeColumnId,latitude,closeTimeColumnId,longitude,0,0.0);
        // Writing the id back ties later puts of this object to the same row.
        entity.setInternalReservationId(id);

        // Done after the id is set, so the entity's reservation relation can use the store after
        // put returns.
        attachBoxStore(entity);
        return id;
    }
}
