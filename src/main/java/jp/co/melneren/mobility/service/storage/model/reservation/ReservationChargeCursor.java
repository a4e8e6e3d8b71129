/*
 * Persists ReservationCharge objects into the ObjectBox store in one native put. put saves a
 * pending Reservation target first. It then writes the creation time and totalCharge as converted
 * strings, along with the status text, the relation id, basicCharge and taxInclusive. The returned
 * id is stored in internalReservationId, the object is tied to the store, and pending entries of
 * its chargeOptionList are applied.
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
 * Cursor class for {@link ReservationCharge}.
 */
public final class ReservationChargeCursor extends Cursor<ReservationCharge> {

	/**
	 * Id reader and model property ids, read once when the class loads.
	 */
	private static final ReservationChargeInfo.ReservationChargeIdGetter entityInfo = ReservationChargeInfo.__ID_GETTER;
	private final static int createDateTimePropertyId = ReservationChargeInfo.createDateTime.id;
	private final static int chargeStatusTextPropertyId = ReservationChargeInfo.chargeStatusText.id;
	private final static int basicChargePropertyId = ReservationChargeInfo.basicCharge.id;
	private final static int totalChargePropertyId = ReservationChargeInfo.totalCharge.id;
	private final static int taxInclusivePropertyId = ReservationChargeInfo.taxInclusive.id;
	private final static int reservationIdProperty = ReservationChargeInfo.reservationId.id;

	/**
	 * Converters held per cursor. totalCharge goes through BigDecimalConverter into a string slot,
	 * while basicCharge is passed directly to a long slot.
	 */
	private final OffsetDateTimeConverter dateConverter = new OffsetDateTimeConverter();
	private final BigDecimalConverter decimalConverter = new BigDecimalConverter();

	public ReservationChargeCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ReservationChargeInfo.__INSTANCE, boxStore);
	}

	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<ReservationCharge> {
		@Override
		public Cursor<ReservationCharge> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ReservationChargeCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Lets the entity's relations load through the store after the put.
	 */
	private void attachBoxStore(ReservationCharge object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(ReservationCharge entity) {
		return entityInfo.getId(entity);
	}

	@Override
	public final long put(ReservationCharge entity) {
		final ToOne<Reservation> reservation = entity.reservation;
		// An unsaved Reservation target is put first, so getTargetId returns its real id. Its
		// cursor is closed in finally.
		if (reservation != null && reservation.internalRequiresPutTarget()) {
			//noinspection unchecked
			Cursor<Reservation> targetCursor = this.getRelationTargetCursor(Reservation.class);
			try {
				reservation.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
		// Id 0 for a null value skips its slot. The converters run only for nonzero ids, so they
		// never receive null.
		int __id1 = createDateTime != null ? createDateTimePropertyId : 0;
		String chargeStatusText = entity.getChargeStatusText();
		int __id2 = chargeStatusText != null ? chargeStatusTextPropertyId : 0;
		BigDecimal totalCharge = entity.getTotalCharge();
		int __id3 = totalCharge != null ? totalChargePropertyId : 0;

		// All values fit one collect313311 call, flagged first and complete. The three long slots
		// hold the relation id, basicCharge and taxInclusive. The byte array, int, float and
		// double slots pass id 0. Key 0 inserts a new object.
		long __insertedId = collect313311(this.cursor, entity.getInternalReservationId(),
				PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, __id1 != 0 ? dateConverter.convertToDatabaseValue(createDateTime) : null, __id2, chargeStatusText,
				__id3, __id3 != 0 ? decimalConverter.convertToDatabaseValue(totalCharge) : null, 0, null, reservationIdProperty
				, entity.reservation.getTargetId(), basicChargePropertyId, entity.getBasicCharge(), taxInclusivePropertyId, entity.getTaxInclusive()
				, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0d);
		entity.setInternalReservationId(__insertedId);
		attachBoxStore(entity);
		// Must follow setInternalReservationId, because option rows refer to this charge's id.
		// Applies pending list changes in the same transaction.
		checkApplyToManyToDb(entity.chargeOptionList, ReservationChargeOption.class);
		return __insertedId;
	}

}
