/*
 * Persists ReservationArrivalStation objects into the ObjectBox store. put saves a pending
 * Reservation target first. It then sends twelve values in three collect400000 chunks, three of
 * them converted from date and time types, and finishes with a collect002033 call carrying the
 * relation id, latitude and longitude. The key passed to the store and written back afterwards is
 * internalReservationId.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter;

/**
 * Cursor class for {@link ReservationArrivalStation}.
 */
public final class ReservationArrivalStationCursor extends Cursor<ReservationArrivalStation> {


	/**
	 * Id reader and model property ids, read once when the class loads. put passes each id, or 0
	 * to leave its slot unset.
	 */
	private static final ReservationArrivalStationInfo.ReservationArrivalStationIdGetter entityInfo = ReservationArrivalStationInfo.__ID_GETTER;
	private final static int createDateTimePropertyId = ReservationArrivalStationInfo.createDateTime.id;
	private final static int stationIdPropertyId = ReservationArrivalStationInfo.stationId.id;
	private final static int stationNamePropertyId = ReservationArrivalStationInfo.stationName.id;
	private final static int openingTimePropertyId = ReservationArrivalStationInfo.openingTime.id;
	private final static int closingTimePropertyId = ReservationArrivalStationInfo.closingTime.id;
	private final static int holidayCommentPropertyId = ReservationArrivalStationInfo.holidayComment.id;
	private final static int companyCodePropertyId = ReservationArrivalStationInfo.companyCode.id;
	private final static int companyNamePropertyId = ReservationArrivalStationInfo.companyName.id;
	private final static int shopCodePropertyId = ReservationArrivalStationInfo.shopCode.id;
	private final static int shopNamePropertyId = ReservationArrivalStationInfo.shopName.id;
	private final static int latitudePropertyId = ReservationArrivalStationInfo.latitude.id;
	private final static int longitudePropertyId = ReservationArrivalStationInfo.longitude.id;
	private final static int zipCodePropertyId = ReservationArrivalStationInfo.zipCode.id;
	private final static int addressPropertyId = ReservationArrivalStationInfo.address.id;
	private final static int reservationIdProperty = ReservationArrivalStationInfo.reservationId.id;

	/**
	 * Separate converters for the creation date-time, the opening time and the closing time. Each
	 * is called only when its value is non-null.
	 */
	private final OffsetDateTimeConverter startDateConverter = new OffsetDateTimeConverter();
	private final OffsetTimeConverter startTimeConverter = new OffsetTimeConverter();
	private final OffsetTimeConverter endTimeConverter = new OffsetTimeConverter();



	/**
	 * Binds the cursor to a transaction and a native cursor handle, using
	 * ReservationArrivalStationInfo.__INSTANCE as the model description.
	 */
	public ReservationArrivalStationCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ReservationArrivalStationInfo.__INSTANCE, boxStore);
	}

	/**
	 * Lets the library build this cursor for a transaction and handle.
	 */
	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<ReservationArrivalStation> {
		@Override
		public Cursor<ReservationArrivalStation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ReservationArrivalStationCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Gives the entity the store so its ToOne can load the Reservation later.
	 */
	private void attachBoxStore(ReservationArrivalStation object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(ReservationArrivalStation entity) {
		return entityInfo.getId(entity);
	}

	/**
	 * Returns the id the store assigned or kept for internalReservationId.
	 */
	@Override
	public final long put(ReservationArrivalStation entity) {
		final ToOne<Reservation> reservation = entity.reservation;
		// A Reservation target without an id is stored first, so the completing call gets its real
		// id. The target cursor is closed in finally even when that put throws.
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
		// A null value gives id 0, which skips the slot. The matching converter is then not
		// called, so no null reaches it.
		int __id1 = createDateTime != null ? createDateTimePropertyId : 0;
		String stationId = entity.getStationId();
		int __id2 = stationId != null ? stationIdPropertyId : 0;
		String stationName = entity.getStationName();
		int __id3 = stationName != null ? stationNamePropertyId : 0;
		org.threeten.bp.OffsetTime openingTime = entity.getOpeningTime();
		int __id4 = openingTime != null ? openingTimePropertyId : 0;

		// Opening chunk with PUT_FLAG_FIRST and key 0. The converted creation time and opening
		// time travel in string slots.
		collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, __id1 != 0 ? startDateConverter.convertToDatabaseValue(createDateTime) : null, __id2, stationId,
				__id3,
				stationName, __id4, __id4 != 0 ? startTimeConverter.convertToDatabaseValue(openingTime) : null);

		org.threeten.bp.OffsetTime closingTime = entity.getClosingTime();
		int __id5 = closingTime != null ? closingTimePropertyId : 0;
		String holidayComment = entity.getHolidayComment();
		int __id6 = holidayComment != null ? holidayCommentPropertyId : 0;
		String companyCode = entity.getCompanyCode();
		int __id7 = companyCode != null ? companyCodePropertyId : 0;
		String companyName = entity.getCompanyName();
		int __id8 = companyName != null ? companyNamePropertyId : 0;

		// Flag 0 adds this chunk to the open put. The converted closing time takes the first
		// string slot.
		collect400000(this.cursor, 0, 0, __id5, __id5 != 0 ? endTimeConverter.convertToDatabaseValue(closingTime) : null, __id6, holidayComment, __id7, companyCode, __id8, companyName);

		String shopCode = entity.getShopCode();
		int __id9 = shopCode != null ? shopCodePropertyId : 0;
		String shopName = entity.getShopName();
		int __id10 = shopName != null ? shopNamePropertyId : 0;
		String zipCode = entity.getZipCode();
		int __id11 = zipCode != null ? zipCodePropertyId : 0;
		String address = entity.getAddress();
		int __id12 = address != null ? addressPropertyId : 0;

		// The third string chunk, still inside the same put.
		collect400000(this.cursor, 0, 0, __id9, shopCode, __id10, shopName, __id11, zipCode, __id12, address);

		// collect002033 offers two long, three float and three double slots. The first long holds
		// the relation target id, and the first two doubles hold latitude and longitude. Every
		// other slot passes id 0. PUT_FLAG_COMPLETE ends the put, keyed by internalReservationId,
		// where 0 inserts a new object.
		long __insertedId = collect002033(this.cursor, entity.getInternalReservationId(),
				PUT_FLAG_COMPLETE, reservationIdProperty,
				entity.reservation.getTargetId(), 0, 0, 0, 0f, 0, 0f,
				0, 0f, latitudePropertyId, entity.getLatitude(), longitudePropertyId, entity.getLongitude(), 0, 0);
		// Writing the id back makes a repeat put update this object.
		entity.setInternalReservationId(__insertedId);
		attachBoxStore(entity);
		return __insertedId;
	}

}
