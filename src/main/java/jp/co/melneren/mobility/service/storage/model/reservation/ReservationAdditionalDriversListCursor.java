/*
 * Persists ReservationAdditionalDriversList objects into the ObjectBox store. put saves a pending
 * Reservation parent, converts the creation time and writes it with the parent id in one native
 * put. It then stores the returned id on the object, ties it to the store and applies pending
 * changes to its additionalDriversList of ReservationDrabeBex objects.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor class for {@link ReservationAdditionalDriversList}.
 */
public final class ReservationAdditionalDriversListCursor extends Cursor<ReservationAdditionalDriversList> {
	/**
	 * Id reader and model property ids, read once when the class loads.
	 */
	private static final ReservationAdditionalDriversListInfo.ReservationAdditionalDriversListIdGetter entityInfo = ReservationAdditionalDriversListInfo.__ID_GETTER;
	private final static int createDateTimePropertyId = ReservationAdditionalDriversListInfo.createDateTime.id;
	private final static int parentIdPropertyId = ReservationAdditionalDriversListInfo.parentId.id;


	/**
	 * Converter held per cursor and used only for non-null creation times.
	 */
	private final OffsetDateTimeConverter dateConverter = new OffsetDateTimeConverter();


	public ReservationAdditionalDriversListCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ReservationAdditionalDriversListInfo.__INSTANCE, boxStore);
	}

	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<ReservationAdditionalDriversList> {
		@Override
		public Cursor<ReservationAdditionalDriversList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ReservationAdditionalDriversListCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Lets the entity's relations load through the store after a put.
	 */
	private void attachBoxStore(ReservationAdditionalDriversList object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(ReservationAdditionalDriversList entity) {
		return entityInfo.getId(entity);
	}

	@Override
	public final long put(ReservationAdditionalDriversList entity) {
		final ToOne<Reservation> parent = entity.parent;
		// A parent object not yet stored is put first, so getTargetId below returns its real id.
		if (parent != null && parent.internalRequiresPutTarget()) {
			//noinspection unchecked
			Cursor<Reservation> targetCursor = this.getRelationTargetCursor(Reservation.class);
			try {
				parent.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
		// Id 0 for a null time leaves the slot unset. Conversion also runs only when the id is
		// nonzero, so the converter is never handed null.
		int __id1 = createDateTime != null ? createDateTimePropertyId : 0;

		// The converted time goes in the first string slot and the parent id in the first long
		// slot. One call flagged first and complete does the whole put.
		long __insertedId = collect313311(this.cursor, entity.getId(),
				PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, __id1 != 0 ? dateConverter.convertToDatabaseValue(createDateTime) : null, 0, null,
				0, null, 0, null, parentIdPropertyId, entity.parent.getTargetId(), 0, 0L,
				0, 0L, 0, 0, 0, 0, 0,
				0, 0, 0f,
				0, 0d);
		entity.setId(__insertedId);
		attachBoxStore(entity);
		// Runs after setId, because stored list entries need this object's id. Applies pending
		// additions and removals in the same transaction.
		checkApplyToManyToDb(entity.additionalDriversList, ReservationDrabeBex.class);
		return __insertedId;
	}

}
