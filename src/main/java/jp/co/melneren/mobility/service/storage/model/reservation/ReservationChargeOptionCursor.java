/*
 * Persists ReservationChargeOption objects into the ObjectBox store with one native put. put first
 * saves a pending ReservationCharge target. It converts the creation time and charge amount to
 * strings and sends them with chargeName, the relation id, count and plusAndMinus. It then writes
 * the returned id into internalReservationId and ties the object to the store.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.math.BigDecimal;

import jp.co.melneren.mobility.service.storage.convert.BigDecimalConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor class for {@link ReservationChargeOption}.
 */
public final class ReservationChargeOptionCursor extends Cursor<ReservationChargeOption> {

	/**
	 * Id reader and model property ids, read once when the class loads. put passes each id, or 0
	 * to skip a slot.
	 */
	private static final ReservationChargeOptionInfo.ReservationChargeOptionIdGetter entityInfo = ReservationChargeOptionInfo.__ID_GETTER;
	private final static int createDateTimePropertyId = ReservationChargeOptionInfo.createDateTime.id;
	private final static int chargeNamePropertyId = ReservationChargeOptionInfo.chargeName.id;
	private final static int countPropertyId = ReservationChargeOptionInfo.count.id;
	private final static int chargePropertyId = ReservationChargeOptionInfo.charge.id;
	private final static int plusAndMinusPropertyId = ReservationChargeOptionInfo.plusAndMinus.id;
	private final static int reservationChargeIdProperty = ReservationChargeOptionInfo.reservationChargeId.id;

	/**
	 * Per-cursor converters, called only for non-null values.
	 */
	private final OffsetDateTimeConverter dateConverter = new OffsetDateTimeConverter();
	private final BigDecimalConverter decimalConverter = new BigDecimalConverter();

	/**
	 * Binds the cursor to a transaction and a native handle, using
	 * ReservationChargeOptionInfo.__INSTANCE as the model description.
	 */
	public ReservationChargeOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ReservationChargeOptionInfo.__INSTANCE, boxStore);
	}

	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<ReservationChargeOption> {
		@Override
		public Cursor<ReservationChargeOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ReservationChargeOptionCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Lets the ToOne to ReservationCharge resolve through the store after the put.
	 */
	private void attachBoxStore(ReservationChargeOption object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(ReservationChargeOption entity) {
		return entityInfo.getId(entity);
	}

	@Override
	public final long put(ReservationChargeOption entity) {
		final ToOne<ReservationCharge> reservationCharge = entity.reservationCharge;
		// A ReservationCharge target without an id is stored first, so its real id is available
		// below. The finally block releases the target cursor even on failure.
		if (reservationCharge != null && reservationCharge.internalRequiresPutTarget()) {
			//noinspection unchecked
			Cursor<ReservationCharge> targetCursor = this.getRelationTargetCursor(ReservationCharge.class);
			try {
				reservationCharge.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
		// Null gives id 0, which skips the slot and also skips the converter call.
		int __id1 = createDateTime != null ? createDateTimePropertyId : 0;
		String chargeName = entity.getChargeName();
		int __id2 = chargeName != null ? chargeNamePropertyId : 0;
		BigDecimal charge = entity.getCharge();
		int __id3 = charge != null ? chargePropertyId : 0;

		// One call flagged first and complete. The string slots hold the converted time,
		// chargeName and the converted charge. The long slots hold the relation id, count and
		// plusAndMinus, with the boolean stored as 1 for true and 0 for false. The remaining slots
		// pass id 0.
		long __insertedId = collect313311(this.cursor, entity.getInternalReservationId(),
				PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, __id1 != 0 ? dateConverter.convertToDatabaseValue(createDateTime) : null, __id2,
				chargeName, __id3, __id3 != 0 ? decimalConverter.convertToDatabaseValue(charge) : null, 0, null, reservationChargeIdProperty,
				entity.reservationCharge.getTargetId(), countPropertyId, entity.getCount(), plusAndMinusPropertyId, entity.getPlusAndMinus() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0,
				0f, 0, 0d);
		// The assigned id is written back, so a later put updates this object.
		entity.setInternalReservationId(__insertedId);
		attachBoxStore(entity);
		return __insertedId;
	}

}
