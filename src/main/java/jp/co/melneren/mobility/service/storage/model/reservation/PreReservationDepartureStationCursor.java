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
 * A {@link Cursor} implementation for {@link PreReservationDepartureStation}.
 */
public final class PreReservationDepartureStationCursor extends Cursor<PreReservationDepartureStation> {
    /**
     * Lets the store build this cursor for a transaction without reflection.
     */
    @Internal
    static final class Factory implements CursorFactory<PreReservationDepartureStation> {
        @Override
        public Cursor<PreReservationDepartureStation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PreReservationDepartureStationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PreReservationDepartureStationInfo.PreReservationDepartureStationIdGetter entityInfo = PreReservationDepartureStationInfo.idGetter;

    private final static int dateTimeColumnId = PreReservationDepartureStationInfo.dateTime.id;

    private final static int codeColumnId = PreReservationDepartureStationInfo.code.id;

    private final static int nameColumnId = PreReservationDepartureStationInfo.name.id;

    private final static int offsetTimeColumnId = PreReservationDepartureStationInfo.offsetTime.id;

    private final static int altOffsetTimeColumnId = PreReservationDepartureStationInfo.altOffsetTime.id;

    private final static int textColumnId = PreReservationDepartureStationInfo.text.id;

    private final static int labelColumnId = PreReservationDepartureStationInfo.label.id;

    private final static int valueColumnId = PreReservationDepartureStationInfo.value.id;

    private final static int noteColumnId = PreReservationDepartureStationInfo.note.id;

    private final static int fallbackColumnId = PreReservationDepartureStationInfo.fallback.id;

    private final static int reservationRelationColumnId = PreReservationDepartureStationInfo.preReservationId.id;

    /**
     * There is one converter per converted field, and each is called only with non-null values.
     */
    private final OffsetDateTimeConverter dateTimeConverter = new OffsetDateTimeConverter();

    private final OffsetTimeConverter offsetTimeConverter = new OffsetTimeConverter();

    private final OffsetTimeConverter altOffsetTimeConverter = new OffsetTimeConverter();

    public PreReservationDepartureStationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreReservationDepartureStationInfo.instance, boxStore);
    }

    /**
     * Gives the entity the store that its relations resolve against after the put.
     */
    private void attachBoxStore(PreReservationDepartureStation entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(PreReservationDepartureStation entity) {
        return entityInfo.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PreReservationDepartureStation entity) {
        // A pending preReservation target is stored first so the relation column gets its assigned
        // id. The cursor is closed in finally.
        ToOne<PreReservation> preReservation = entity.preReservation;
        if (preReservation != null && preReservation.internalRequiresPutTarget()) {
            Cursor<PreReservation> targetCursor = getRelationTargetCursor(PreReservation.class);
            try {
                preReservation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Null values pass id 0 so their columns are skipped. Values that need conversion are
        // converted only when present.
        md.j_2 dateTime = entity.getDateTime();
        int __id11 = dateTime != null ? dateTimeColumnId : 0;
        String __converted11 = __id11 != 0 ? dateTimeConverter.convertToDatabaseValue(dateTime) : null;
        String code = entity.getCode();
        int __id12 = code != null ? codeColumnId : 0;
        String name = entity.getName();
        int __id13 = name != null ? nameColumnId : 0;
        md.k_2 offsetTime = entity.getOffsetTime();
        int __id14 = offsetTime != null ? offsetTimeColumnId : 0;
        String __converted14 = __id14 != 0 ? offsetTimeConverter.convertToDatabaseValue(offsetTime) : null;

        // This is the first of three calls and must carry PUT_FLAG_FIRST. It holds four string
        // columns: dateTime, code, name and offsetTime.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id11, __converted11, __id12, code, __id13, name, __id14, __converted14);

        md.k_2 altOffsetTime = entity.getAltOffsetTime();
        int __id16 = altOffsetTime != null ? altOffsetTimeColumnId : 0;
        String __converted16 = __id16 != 0 ? altOffsetTimeConverter.convertToDatabaseValue(altOffsetTime) : null;
        String text = entity.getText();
        int __id17 = text != null ? textColumnId : 0;
        String note = entity.getNote();
        int __id18 = note != null ? noteColumnId : 0;
        String fallback = entity.getFallback();
        int __id19 = fallback != null ? fallbackColumnId : 0;

        // This middle call has flags 0 and carries the next four strings: altOffsetTime, text,
        // note and fallback.
        collect400000(this.cursor, 0, 0,
            __id16, __converted16, __id17, text, __id18, note, __id19, fallback);

        // This final call has PUT_FLAG_COMPLETE and the key. It writes the relation id plus label
        // and value, which have no null check.
        long id = collect002033(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
            reservationRelationColumnId, entity.preReservation.getTargetId(),
            0, 0, 0, 0,
            0, 0, 0, 0, labelColumnId, entity.getLabel(), valueColumnId, entity.getValue(), 0, 0);

        // Writing the id back lets later puts of this object update the same row.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }
}
