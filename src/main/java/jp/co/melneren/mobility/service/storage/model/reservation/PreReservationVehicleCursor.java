/*
 * Writes PreReservationVehicle objects into the ObjectBox store through the native cursor handle
 * held by the base Cursor. put first saves a pending PreReservation relation target. It then
 * streams sixteen string properties in four collect400000 chunks and finishes with a collect313311
 * call that carries the relation id and capacity. All five calls feed one native put: the first
 * carries PUT_FLAG_FIRST, the middle ones no flag, and the last PUT_FLAG_COMPLETE, which returns
 * the stored id. That id is written back to the object, and the object is tied to the store so its
 * relation can resolve later.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link PreReservationVehicle}.
 */
public final class PreReservationVehicleCursor extends Cursor<PreReservationVehicle> {

	/**
	 * Shared id reader for this entity type, used by getId to take the id out of an object.
	 */
	private static final PreReservationVehicleInfo.PreReservationVehicleIdGetter entityInfo = PreReservationVehicleInfo.idGetter;
	/**
	 * Property ids from the entity model, read once when the class loads. put passes each one to a
	 * collect call, or 0 in its place to leave that slot unset.
	 */
	private final static int classIdPropertyId = PreReservationVehicleInfo.classId.id;
	private final static int classNamePropertyId = PreReservationVehicleInfo.className.id;
	private final static int modelIdPropertyId = PreReservationVehicleInfo.modelId.id;
	private final static int modelNamePropertyId = PreReservationVehicleInfo.modelName.id;
	private final static int vehicleIdPropertyId = PreReservationVehicleInfo.vehicleId.id;
	private final static int imageUrlPropertyId = PreReservationVehicleInfo.imageUrl.id;
	private final static int displacementPropertyId = PreReservationVehicleInfo.displacement.id;
	private final static int fuelEconomyPropertyId = PreReservationVehicleInfo.fuelEconomy.id;
	private final static int capacityPropertyId = PreReservationVehicleInfo.capacity.id;
	private final static int sizePropertyId = PreReservationVehicleInfo.size.id;
	private final static int licenceAreaPropertyId = PreReservationVehicleInfo.licenceArea.id;
	private final static int licenceGroupNumberPropertyId = PreReservationVehicleInfo.licenceGroupNumber.id;
	private final static int licenceKanaPropertyId = PreReservationVehicleInfo.licenceKana.id;
	private final static int licenceNumberPropertyId = PreReservationVehicleInfo.licenceNumber.id;
	private final static int notesPropertyId = PreReservationVehicleInfo.notes.id;
	private final static int categoryIdPropertyId = PreReservationVehicleInfo.categoryId.id;
	private final static int categoryNamePropertyId = PreReservationVehicleInfo.categoryName.id;
	private final static int preReservationIdPropertyId = PreReservationVehicleInfo.preReservationId.id;

	/**
	 * Binds the cursor to a transaction and a native cursor handle, using the model description in
	 * PreReservationVehicleInfo.instance.
	 */
	public PreReservationVehicleCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, PreReservationVehicleInfo.instance, boxStore);
	}

	/**
	 * Lets the library create this cursor for a given transaction and handle. It holds no state of
	 * its own.
	 */
	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<PreReservationVehicle> {
		@Override
		public Cursor<PreReservationVehicle> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new PreReservationVehicleCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Gives the entity the cursor's boxStoreForEntities so its ToOne relation can load its target
	 * after a put.
	 */
	private void attachBoxStore(PreReservationVehicle object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(PreReservationVehicle entity) {
		return entityInfo.getId(entity);
	}

	/**
	 * Returns the id the store assigned or kept. ObjectBox treats an entity id of 0 as a new
	 * object and gives it a fresh id.
	 */
	@Override
	public final long put(PreReservationVehicle entity) {
		final ToOne<PreReservation> preReservation = entity.preReservation;
		// internalRequiresPutTarget is true when the relation holds a target object that has no id
		// yet. Putting that target first makes getTargetId in the completing call return a real id
		// instead of 0. The target cursor is closed in finally, so it is released even if that put
		// throws.
		if (preReservation != null && preReservation.internalRequiresPutTarget()) {
			//noinspection unchecked
			Cursor<PreReservation> targetCursor = this.getRelationTargetCursor(PreReservation.class);
			try {
				preReservation.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		String classId = entity.getClassId();
		// Each id is the property id when the value is present and 0 when it is null. A 0 id makes
		// the collector skip the slot, so a null string is left absent instead of being stored as
		// empty.
		int __id1 = classId != null ? classIdPropertyId : 0;
		String className = entity.getClassName();
		int __id2 = className != null ? classNamePropertyId : 0;
		String modelId = entity.getModelId();
		int __id3 = modelId != null ? modelIdPropertyId : 0;
		String modelName = entity.getModelName();
		int __id4 = modelName != null ? modelNamePropertyId : 0;
		// Opening chunk: key 0 with PUT_FLAG_FIRST starts the native put. No id comes back until
		// the completing call.
		collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, classId, __id2, className, __id3, modelId, __id4, modelName);

		String vehicleId = entity.getVehicleId();
		int __id5 = vehicleId != null ? vehicleIdPropertyId : 0;
		String imageUrl = entity.getImageUrl();
		int __id6 = imageUrl != null ? imageUrlPropertyId : 0;
		String displacement = entity.getDisplacement();
		int __id7 = displacement != null ? displacementPropertyId : 0;
		String fuelEconomy = entity.getFuelEconomy();
		int __id8 = fuelEconomy != null ? fuelEconomyPropertyId : 0;
		// Flag 0 only adds values to the put already opened. This chunk and the next must come
		// after the opening call and before PUT_FLAG_COMPLETE.
		collect400000(this.cursor, 0, 0, __id5, vehicleId, __id6,
				imageUrl, __id7, displacement, __id8, fuelEconomy);

		String size = entity.getSize();
		int __id9 = size != null ? sizePropertyId : 0;
		String licenceArea = entity.getLicenceArea();
		int __id10 = licenceArea != null ? licenceAreaPropertyId : 0;
		String licenceGroupNumber = entity.getLicenceGroupNumber();
		int __id11 = licenceGroupNumber != null ? licenceGroupNumberPropertyId : 0;
		String licenceKana = entity.getLicenceKana();
		int __id12 = licenceKana != null ? licenceKanaPropertyId : 0;
		collect400000(this.cursor, 0, 0, __id9, size, __id10, licenceArea, __id11, licenceGroupNumber, __id12, licenceKana);

		String licenceNumber = entity.getLicenceNumber();
		int __id13 = licenceNumber != null ? licenceNumberPropertyId : 0;
		String notes = entity.getNotes();
		int __id14 = notes != null ? notesPropertyId : 0;
		String categoryId = entity.getCategoryId();
		int __id15 = categoryId != null ? categoryIdPropertyId : 0;
		String categoryName = entity.getCategoryName();
		int __id16 = categoryName != null ? categoryNamePropertyId : 0;
		collect400000(this.cursor, 0, 0, __id13, licenceNumber, __id14, notes, __id15, categoryId, __id16, categoryName);

		// collect313311 takes three strings, one byte array, three longs, three ints, a float and
		// a double. Only the first two long slots are used here, for the relation target id and
		// capacity, and every other slot passes id 0. The entity's own id is the key, so a nonzero
		// id overwrites that object and 0 inserts a new one.
		long __insertedId = collect313311(this.cursor, entity.getId(),
				PUT_FLAG_COMPLETE, 0, null, 0, null,
				0, null, 0, null, preReservationIdPropertyId, entity.preReservation.getTargetId(), capacityPropertyId, entity.getCapacity(),
				0, 0L, 0, 0, 0, 0, 0,
				0, 0, 0f,
				0, 0d);
		// Writing the id back makes a later put of the same object update it rather than insert
		// another.
		entity.setId(__insertedId);
		attachBoxStore(entity);
		return __insertedId;
	}

}
