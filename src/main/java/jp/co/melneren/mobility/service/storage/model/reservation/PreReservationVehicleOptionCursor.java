/*
 * Writes PreReservationVehicleOption objects to the ObjectBox store in a single native put. put
 * saves a pending PreReservationOptions target first. It then sends three strings and three long
 * values in one collect313311 call, writes the returned id back to the object and ties the object
 * to the store.
 */
package jp.co.melneren.mobility.service.storage.model.reservation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link PreReservationVehicleOption}.
 */
public final class PreReservationVehicleOptionCursor extends Cursor<PreReservationVehicleOption> {

	/**
	 * Id reader for getId, followed by property ids taken once from the entity model. put passes
	 * each id, or 0 to skip a slot.
	 */
	private static final PreReservationVehicleOptionInfo.PreReservationVehicleOptionIdGetter entityInfo = PreReservationVehicleOptionInfo.idGetter;
	private final static int sortKeyPropertyId = PreReservationVehicleOptionInfo.sortKey.id;
	private final static int optionIdPropertyId = PreReservationVehicleOptionInfo.optionId.id;
	private final static int optionNamePropertyId = PreReservationVehicleOptionInfo.optionName.id;
	private final static int candidateTypePropertyId = PreReservationVehicleOptionInfo.candidateType.id;
	private final static int candidateNamePropertyId = PreReservationVehicleOptionInfo.candidateName.id;
	private final static int preReservationOptionsIdPropertyId = PreReservationVehicleOptionInfo.preReservationOptionsId.id;

	/**
	 * Binds the cursor to a transaction and a native cursor handle, using
	 * PreReservationVehicleOptionInfo.instance as the model description.
	 */
	public PreReservationVehicleOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, PreReservationVehicleOptionInfo.instance, boxStore);
	}

	@io.objectbox.annotation.apihint.Internal
	static final class Factory implements CursorFactory<PreReservationVehicleOption> {
		@Override
		public Cursor<PreReservationVehicleOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new PreReservationVehicleOptionCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Lets the entity's ToOne resolve its target through the store after the put.
	 */
	private void attachBoxStore(PreReservationVehicleOption object) {
		object.__boxStore = this.boxStoreForEntities;
	}

	@Override
	public final long getId(PreReservationVehicleOption entity) {
		return entityInfo.getId(entity);
	}

	@Override
	public final long put(PreReservationVehicleOption entity) {
		final ToOne<PreReservationOptions> preReservationOptions = entity.preReservationOptions;
		// A target object without an id is put first, so getTargetId below yields its real id
		// rather than 0. The finally block releases the target cursor even if that put fails.
		if (preReservationOptions != null && preReservationOptions.internalRequiresPutTarget()) {
			//noinspection unchecked
			Cursor<PreReservationOptions> targetCursor = this.getRelationTargetCursor(PreReservationOptions.class);
			try {
				preReservationOptions.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		String optionId = entity.getOptionId();
		// Null strings get id 0, which leaves their slot unset.
		int __id1 = optionId != null ? optionIdPropertyId : 0;
		String optionName = entity.getOptionName();
		int __id2 = optionName != null ? optionNamePropertyId : 0;
		String candidateName = entity.getCandidateName();
		int __id3 = candidateName != null ? candidateNamePropertyId : 0;
		// Every value fits one call, so PUT_FLAG_FIRST | PUT_FLAG_COMPLETE opens and finishes the
		// put together. The three long slots carry the relation target id, sortKey and
		// candidateType. The byte array, int, float and double slots pass id 0.
		long __insertedId = collect313311(this.cursor, entity.getId(),
				PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, optionId, __id2, optionName,
				__id3, candidateName, 0, null, preReservationOptionsIdPropertyId, entity.preReservationOptions.getTargetId(), sortKeyPropertyId, entity.getSortKey(),
				candidateTypePropertyId, entity.getCandidateType(), 0, 0, 0, 0,
				0, 0, 0, 0f,
				0, 0d);
		// Stores the assigned id on the object, so the next put updates it.
		entity.setId(__insertedId);
		attachBoxStore(entity);
		return __insertedId;
	}

}
