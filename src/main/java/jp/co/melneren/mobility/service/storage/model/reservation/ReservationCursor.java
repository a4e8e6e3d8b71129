package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationReason;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.ReceiptStatusConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationPeriodConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationReasonConverter;
import jp.co.melneren.mobility.service.storage.convert.ReservationStatusConverter;
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter;

/**
 * Cursor of model Reservation.
 */
public final class ReservationCursor extends Cursor<Reservation> {

    /**
     * Shared id accessor used by getId().
     */
    private static final ReservationInfo.ReservationIdGetter entityInfo = ReservationInfo.idGetter;

    /**
     * Each constant holds the id of the property on its right, whatever its own name says. put()
     * maps every value by these ids, so a value goes to the column the id names.
     */
    private static final int idColumnId=ReservationInfo.createDateTime.id;
    private static final int departureStationIdColumnId=ReservationInfo.departureStationIdProperty.id;
    private static final int arrivalStationIdColumnId=ReservationInfo.arrivalStationIdProperty.id;
    private static final int vehicleIdColumnId=ReservationInfo.vehicleIdProperty.id;
    private static final int periodColumnId=ReservationInfo.periodProperty.id;
    private static final int statusColumnId=ReservationInfo.statusProperty.id;
    private static final int reasonColumnId=ReservationInfo.reasonProperty.id;
    private static final int flagColumnId=ReservationInfo.flagProperty.id;
    private static final int receiptStatusColumnId=ReservationInfo.receiptStatusProperty.id;
    private static final int startColumnId=ReservationInfo.startProperty.id;
    private static final int endColumnId=ReservationInfo.endProperty.id;
    private static final int pickupTimeColumnId=ReservationInfo.pickupTimeProperty.id;
    private static final int returnTimeColumnId=ReservationInfo.returnTimeProperty.id;
    private static final int cancelTimeColumnId=ReservationInfo.cancelTimeProperty.id;
    private static final int changeTimeColumnId=ReservationInfo.changeTimeProperty.id;
    private static final int noteColumnId=ReservationInfo.noteProperty.id;
    private static final int countColumnId=ReservationInfo.countProperty.id;
    private static final int codeColumnId=ReservationInfo.codeProperty.id;
    private static final int amountColumnId=ReservationInfo.amountProperty.id;
    private static final int addressColumnId=ReservationInfo.addressProperty.id;
    private static final int nameColumnId=ReservationInfo.nameProperty.id;
    private static final int serviceTypeColumnId=ReservationInfo.serviceTypeProperty.id;
    private static final int phoneColumnId=ReservationInfo.phoneProperty.id;
    private static final int departureStationRelationId=ReservationInfo.departureStationRelationProperty.id;
    private static final int departureStationTargetId=ReservationInfo.departureStationTargetProperty.id;
    private static final int arrivalStationTargetId=ReservationInfo.arrivalStationTargetProperty.id;
    private static final int chargeTargetId=ReservationInfo.chargeTargetProperty.id;
    private static final int groupTargetId=ReservationInfo.groupTargetProperty.id;
    private static final int creditCardTargetId=ReservationInfo.creditCardTargetProperty.id;
    private static final int optionTargetId=ReservationInfo.optionTargetProperty.id;
    private static final int changeClassOptionTargetId=ReservationInfo.changeClassOptionTargetProperty.id;
    private static final int additionalDriversTargetId=ReservationInfo.additionalDriversTargetProperty.id;
    /**
     * Each column gets its own converter instance. All are created once per cursor and reused for
     * every put.
     */
    private final OffsetDateTimeConverter dateTimeConverter=new OffsetDateTimeConverter();
    private final ReservationPeriodConverter periodConverter=new ReservationPeriodConverter();
    private final ReservationStatusConverter statusConverter=new ReservationStatusConverter();
    private final ReservationReasonConverter reasonConverter=new ReservationReasonConverter();
    private final ReceiptStatusConverter receiptStatusConverter=new ReceiptStatusConverter();
    private final OffsetDateTimeConverter startTimeConverter=new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter endTimeConverter=new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter pickupTimeConverter=new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter returnTimeConverter=new OffsetDateTimeConverter();
    private final OffsetDateTimeConverter cancelTimeConverter=new OffsetDateTimeConverter();
    private final ResponseServiceTypeConverter serviceTypeConverter=new ResponseServiceTypeConverter();

    @Internal
    static final class Factory implements CursorFactory<Reservation> {
        @Override
        public Cursor<Reservation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReservationCursor(tx, cursor, boxStore);
        }
    }


    public ReservationCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ReservationInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(Reservation entity){
        entity.__boxStore=boxStoreForEntities;
    }

    @Override
    public long getId(Reservation entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Writes one reservation in seven native calls. Three collect400000 calls carry the 12 string
     * values, four per call. Three collect313311 calls each carry three relation ids in long slots
     * and three values in int slots, which makes 9 and 9. A final collect004000 writes two flags.
     * Only the first call has flag 1 and only the last has flag 2 and the key.
     */
    @Override
    public long put(Reservation entity) {
        // All nine relation targets are put before the first collect call, so every getTargetId()
        // read later returns an assigned id. Each target cursor is closed in finally.
        ToOne<ReservationDepartureStation> departureStation=entity.departureStation;
        if(departureStation != null && departureStation.internalRequiresPutTarget()) {
            Cursor<ReservationDepartureStation> targetCursor=getRelationTargetCursor(ReservationDepartureStation.class);
            try {
                departureStation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationArrivalStation> arrivalStation=entity.arrivalStation;
        if(arrivalStation != null && arrivalStation.internalRequiresPutTarget()) {
            Cursor<ReservationArrivalStation> targetCursor=getRelationTargetCursor(ReservationArrivalStation.class);
            try {
                arrivalStation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationVehicle> vehicle=entity.vehicle;
        if(vehicle != null && vehicle.internalRequiresPutTarget()) {
            Cursor<ReservationVehicle> targetCursor=getRelationTargetCursor(ReservationVehicle.class);
            try {
                vehicle.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationCharge> charge=entity.charge;
        if(charge != null && charge.internalRequiresPutTarget()) {
            Cursor<ReservationCharge> targetCursor=getRelationTargetCursor(ReservationCharge.class);
            try {
                charge.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationGroup> group=entity.group;
        if(group != null && group.internalRequiresPutTarget()) {
            Cursor<ReservationGroup> targetCursor=getRelationTargetCursor(ReservationGroup.class);
            try {
                group.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationCreditCard> creditCard=entity.creditCard;
        if(creditCard != null && creditCard.internalRequiresPutTarget()) {
            Cursor<ReservationCreditCard> targetCursor=getRelationTargetCursor(ReservationCreditCard.class);
            try {
                creditCard.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationOption> option=entity.option;
        if(option != null && option.internalRequiresPutTarget()) {
            Cursor<ReservationOption> targetCursor=getRelationTargetCursor(ReservationOption.class);
            try {
                option.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationVehicleClassOptionCondition> changeClassOptionCondition=entity.changeClassOptionCondition;
        if(changeClassOptionCondition != null && changeClassOptionCondition.internalRequiresPutTarget()) {
            Cursor<ReservationVehicleClassOptionCondition> targetCursor=getRelationTargetCursor(ReservationVehicleClassOptionCondition.class);
            try {
                changeClassOptionCondition.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<ReservationAdditionalDriversList> additionalDriversList=entity.additionalDriversList;
        if(additionalDriversList != null && additionalDriversList.internalRequiresPutTarget()) {
            Cursor<ReservationAdditionalDriversList> targetCursor=getRelationTargetCursor(ReservationAdditionalDriversList.class);
            try {
                additionalDriversList.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // A null value yields id 0, which makes the collector skip that slot and leave the column
        // unset.
        md.j_2 createDateTime=entity.getCreateDateTime();
        int idColumnId1=createDateTime!=null ? ReservationCursor.idColumnId : 0;
        String externalReservationId=entity.getExternalReservationId();
        int reservationIdColumnId=externalReservationId!=null ? ReservationCursor.departureStationIdColumnId : 0;
        String lastName=entity.getLastName();
        int lastNameColumnId=lastName!=null ? ReservationCursor.startColumnId : 0;
        String firstName=entity.getFirstName();
        int firstNameColumnId=firstName!=null ? ReservationCursor.endColumnId : 0;
        // Flag 1 starts a put spread over several calls; flag 2 on the last call completes it and returns the id
        collect400000(cursor,0,1,idColumnId1,idColumnId1 != 0 ? dateTimeConverter.convertToDatabaseValue(createDateTime) : null,reservationIdColumnId,externalReservationId,lastNameColumnId,lastName,firstNameColumnId,firstName);

        // Middle calls pass flag 0 and key 0: they add columns to the put already started.
        md.j_2 reservationStartDateTime=entity.getReservationStartDateTime();
        int pickupTimeColumnId=reservationStartDateTime!=null ? ReservationCursor.pickupTimeColumnId : 0;
        md.j_2 reservationEndDateTime=entity.getReservationEndDateTime();
        int returnTimeColumnId1=reservationEndDateTime!=null ? ReservationCursor.returnTimeColumnId : 0;
        md.j_2 useStartDateTime=entity.getUseStartDateTime();
        int cancelTimeColumnId1=useStartDateTime!=null ? ReservationCursor.cancelTimeColumnId : 0;
        md.j_2 useEndDateTime=entity.getUseEndDateTime();
        int changeTimeColumnId1=useEndDateTime!=null ? ReservationCursor.changeTimeColumnId : 0;
        collect400000(cursor,0,0,pickupTimeColumnId,pickupTimeColumnId != 0 ? startTimeConverter.convertToDatabaseValue(reservationStartDateTime) : null,returnTimeColumnId1,returnTimeColumnId1 != 0 ? endTimeConverter.convertToDatabaseValue(reservationEndDateTime) : null,cancelTimeColumnId1,cancelTimeColumnId1 != 0 ? pickupTimeConverter.convertToDatabaseValue(useStartDateTime) : null,changeTimeColumnId1,changeTimeColumnId1 != 0 ? returnTimeConverter.convertToDatabaseValue(useEndDateTime) : null);

        // maxUseDate is a plain string and goes in as is. Only the time value in this group passes
        // through a converter.
        String maxUseDate=entity.getMaxUsefulDate();
        int noteColumnId1=maxUseDate!=null ? ReservationCursor.noteColumnId : 0;
        md.j_2 taketTime=entity.getVeldeVexTapDateTime();
        int addressColumnId1=taketTime!=null ? ReservationCursor.addressColumnId : 0;
        String SKBToken=entity.getSkbToken();
        int nameColumnId1=SKBToken!=null ? ReservationCursor.nameColumnId : 0;
        String phone=entity.getPhone();
        int phoneColumnId=phone!=null ? ReservationCursor.phoneColumnId : 0;
        collect400000(cursor,0,0,noteColumnId1,maxUseDate,addressColumnId1,addressColumnId1 != 0 ? cancelTimeConverter.convertToDatabaseValue(taketTime) : null,nameColumnId1,SKBToken,phoneColumnId,phone);

        // Enum values are converted to ints. When the value is null both the id and the value are
        // 0, so the converter is never called with null.
        ReservationPeriod period=entity.getReservationPeriod();
        int periodColumnId1=period!=null ? ReservationCursor.periodColumnId : 0;
        ReservationStatus status=entity.getReservationStatus();
        int statusColumnId1=status!=null ? ReservationCursor.statusColumnId : 0;
        ReservationReason reason=entity.getReservationReason();
        int reasonColumnId1=reason!=null ? ReservationCursor.reasonColumnId : 0;
        // The four string slots and the byte array slot are unused. This call carries the first
        // three relation ids and the three enum ints.
        collect313311(cursor,0,0,0,null,0,null,0,null,0,null,departureStationRelationId,entity.departureStation.getTargetId(),departureStationTargetId,entity.arrivalStation.getTargetId(),arrivalStationTargetId,entity.vehicle.getTargetId(),periodColumnId1,periodColumnId1 != 0 ? periodConverter.convertToDatabaseValue(period) : 0,statusColumnId1,statusColumnId1 != 0 ? statusConverter.convertToDatabaseValue(status) : 0,reasonColumnId1,reasonColumnId1 != 0 ? reasonConverter.convertToDatabaseValue(reason) : 0,0,0.0F,0,0.0);

        ReceiptStatus receiptStatus=entity.getReceiptStatus();
        int receiptStatusColumnId=receiptStatus!=null ? ReservationCursor.receiptStatusColumnId : 0;
        ResponseServiceType serviceType=entity.getServiceType();
        int serviceTypeColumnId1=serviceType!=null ? ReservationCursor.serviceTypeColumnId : 0;
        // getSwitchingTime() is passed directly into an int slot, with no null check or converter.
        collect313311(cursor,0,0,0,null,0,null,0,null,0,null,chargeTargetId,entity.charge.getTargetId(),groupTargetId,entity.group.getTargetId(),creditCardTargetId,entity.creditCard.getTargetId(),receiptStatusColumnId,receiptStatusColumnId != 0 ? receiptStatusConverter.convertToDatabaseValue(receiptStatus) : 0,codeColumnId,entity.getSwitchingTime(),serviceTypeColumnId1,serviceTypeColumnId1 != 0 ? serviceTypeConverter.convertToDatabaseValue(serviceType) : 0,0,0.0F,0,0.0);

        // The three booleans go in int slots as 1 or 0 next to the last three relation ids.
        collect313311(cursor,0,0,0,null,0,null,0,null,0,null,optionTargetId,entity.option.getTargetId(),changeClassOptionTargetId,entity.changeClassOptionCondition.getTargetId(),additionalDriversTargetId,entity.additionalDriversList.getTargetId(),arrivalStationIdColumnId,entity.isDrabeBex() ? 1 : 0,vehicleIdColumnId,entity.getEnableExtend() ? 1 : 0,flagColumnId,entity.isAppLostReservation() ? 1 : 0,0,0.0F,0,0.0);

        // The two remaining flags are written as 1 or 0 in long slots.
        boolean onewayFlag=entity.getOnewayFlag();
        boolean checkChargingFlag=entity.isCheckChargingFlag();
        // Flag 2 completes the put, and the entity's key is passed only here. The three remaining
        // long slots are unused.
        long id=collect004000(cursor,entity.getInternalReservationId(),2,countColumnId,onewayFlag ? 1 : 0,amountColumnId,checkChargingFlag ? 1 : 0,0,0,0,0);
        // The id assigned by the store is written back so a later put updates this row.
        entity.setInternalReservationId(id);

        // Lets the entity's relations be resolved through this store after the put.
        attachBoxStore(entity);
        return id;
    }
}
