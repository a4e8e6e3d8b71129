/*
 * Persists ReservationDrabeBex objects into the ObjectBox store. put saves a pending
 * ReservationAdditionalDriversList parent. It then opens a native put with a string chunk holding
 * two converted date-times and the two name fields, and completes it with the parent id, sortKey,
 * internalMemberId and approveStatus. The returned id is written back and the object is tied to
 * the store.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;

/**
 * Cursor class for {@link ReservationDrabeBex}.
 */
public final class ReservationDrabeBexCursor extends Cursor<ReservationDrabeBex> {

	/**
	 * Id reader and model property ids, read once when the class loads.
	 */
	private static final ReservationDrabeBexInfo.ReservationDrabeBexIdGetter entityInfo = ReservationDrabeBexInfo.__ID_GETTER;
	private final static int createDateTimePropertyId = ReservationDrabeBexInfo.createDateTime.id;
	private final static int sortKeyPropertyId = ReservationDrabeBexInfo.sortKey.id;
	private final static int internalMemberIdPropertyId = ReservationDrabeBexInfo.internalMemberId.id;
	private final static int lastNamePropertyId = ReservationDrabeBexInfo.lastName.id;
	private final static int firstNamePropertyId = ReservationDrabeBexInfo.firstName.id;
	private final static int approveStatusPropertyId = ReservationDrabeBexInfo.approveStatus.id;
	private final static int requestDateTimePropertyId = ReservationDrabeBexInfo.requestDateTime.id;
	private final static int parentIdPropertyId = ReservationDrabeBexInfo.parentId.id;


	/**
	 * Separate converters for createDateTime and requestDateTime, each used only for non-null
	 * values.
	 */
	private final OffsetDateTimeConverter startDateConverter = new OffsetDateTimeConverter();
	private final OffsetDateTimeConverter endDateConverter = new OffsetDateTimeConverter();

	/**
	 * Binds the cursor to a transaction and a native handle, using
	 * ReservationDrabeBexInfo.__INSTANCE as the model description.
	 */
	public ReservationDrabeBexCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ReservationDrabeBexInfo.__INSTANCE, boxStore);
	}

	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<ReservationDrabeBex> {
		@Override
		public Cursor<ReservationDrabeBex> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ReservationDrabeBexCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Lets the parent ToOne load through the store after a put.
	 */
	private void attachBoxStore(ReservationDrabeBex object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(ReservationDrabeBex entity) {
		return entityInfo.getId(entity);
	}

	@Override
	public final long put(ReservationDrabeBex entity) {
		final ToOne<ReservationAdditionalDriversList> parent = entity.parent;
		// A parent list object without an id is put first, so getTargetId returns its real id. Its
		// cursor is closed in finally.
		if (parent != null && parent.internalRequiresPutTarget()) {
			//noinspection unchecked
			Cursor<ReservationAdditionalDriversList> targetCursor = this.getRelationTargetCursor(ReservationAdditionalDriversList.class);
			try {
				parent.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		org.threeten.bp.OffsetDateTime createDateTime = entity.getCreateDateTime();
		// Id 0 for a null value skips its slot. The converter call is skipped too, so it never
		// receives null.
		int __id1 = createDateTime != null ? createDateTimePropertyId : 0;
		String lastName = entity.getLastName();
		int __id2 = lastName != null ? lastNamePropertyId : 0;
		String firstName = entity.getFirstName();
		int __id3 = firstName != null ? firstNamePropertyId : 0;
		org.threeten.bp.OffsetDateTime requestDateTime = entity.getRequestDateTime();
		int __id4 = requestDateTime != null ? requestDateTimePropertyId : 0;
		// Key 0 with PUT_FLAG_FIRST opens the put. Both date-times go in converted form into
		// string slots.
		collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, __id1 != 0 ? startDateConverter.convertToDatabaseValue(createDateTime) : null, __id2,
				lastName, __id3, firstName, __id4, __id4 != 0 ? endDateConverter.convertToDatabaseValue(requestDateTime) : null);

		// Completing call keyed by the entity id, where 0 creates a new object. The long slots
		// carry the parent id, sortKey and internalMemberId, and approveStatus takes the first int
		// slot. All other slots pass id 0.
		long __insertedId = collect313311(this.cursor, entity.getId(),
				PUT_FLAG_COMPLETE, 0, null, 0, null,
				0, null, 0, null, parentIdPropertyId, entity.parent.getTargetId(), sortKeyPropertyId, entity.getSortKey(),
				internalMemberIdPropertyId, entity.getInternalMemberId(), approveStatusPropertyId, entity.getApproveStatus(), 0, 0, 0,
				0, 0, 0f, 0, 0d);
		// Storing the id on the object lets the next put update it in place.
		entity.setId(__insertedId);
		attachBoxStore(entity);
		return __insertedId;
	}

}
