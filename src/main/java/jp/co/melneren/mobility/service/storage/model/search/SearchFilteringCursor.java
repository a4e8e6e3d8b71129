/*
 * Writes SearchFiltering entities, the root of the search-condition graph, into ObjectBox. put
 * first writes any pending departure-station and capacity targets so their ids can be stored as
 * foreign keys. It then converts three date-times to strings and the search type to a number, and
 * writes everything in one native call. Only after the returned id is set and the store attached
 * are the six to-many lists applied, since each link needs this entity's id.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType;
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import jp.co.melneren.mobility.service.storage.convert.RequestSearchTypeConverter;
import org.threeten.bp.OffsetDateTime;

public final class SearchFilteringCursor extends Cursor<SearchFiltering> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringEntityInfo.SearchFilteringIdGetter entityInfo = SearchFilteringEntityInfo.idGetter;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringEntityInfo.createDateTime.id;
	// 日時変換
	private final OffsetDateTimeConverter departureOffsetDateTimeConverter = new OffsetDateTimeConverter();
	/**
	 * Each date-time field has its own converter instance; below, these three serve
	 * createDateTime, useStartDateTime and useEndDateTime in that order.
	 */
	private final OffsetDateTimeConverter returnOffsetDateTimeConverter = new OffsetDateTimeConverter();
	private final OffsetDateTimeConverter reservationOffsetDateTimeConverter = new OffsetDateTimeConverter();
	// Enum
	private final RequestSearchTypeConverter requestSearchTypeConverter = new RequestSearchTypeConverter();
	/**
	 * Property ids for the remaining columns, including the two foreign keys filled from the
	 * to-one relations.
	 */
	private final static int offsetDateTimePropertyId2 = SearchFilteringEntityInfo.useStartDateTime.id;
	private final static int offsetDateTimePropertyId3 = SearchFilteringEntityInfo.useEndDateTime.id;
	private final static int searchTypePropertyId = SearchFilteringEntityInfo.searchType.id;
	private final static int departureStationPropertyId = SearchFilteringEntityInfo.departureStationToOneId.id;
	private final static int capacityPropertyId = SearchFilteringEntityInfo.searchFilteringCapacityToOneId.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFiltering> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFiltering> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringEntityInfo.INSTANCE, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final SearchFiltering entry) {
		// Lets the entity's relations be resolved through the store after the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(SearchFiltering entry) {
		return entityInfo.getId(entry);
	}

	// エンティティの登録
	@Override
	public long put(final SearchFiltering entry) {
		// 出発地のプロパティを取得
		final ToOne<SearchFilteringDepartureStation> departureStationToOne = entry.departureStationToOne;

		// 出発地の設定済みエントリーのデータベース登録
		if ((departureStationToOne != null) && departureStationToOne.internalRequiresPutTarget()) {
			// A pending departure station is put first in the same transaction, so getTargetId in
			// the collect call returns its new id.
			Cursor<SearchFilteringDepartureStation> targetCursor = this.getRelationTargetCursor(SearchFilteringDepartureStation.class);
			try {
				departureStationToOne.internalPutTarget(targetCursor);
			} finally {
				// Closing in finally releases the target cursor even when the nested put throws.
				targetCursor.close();
			}
		}

		// 定員のプロパティを取得
		final ToOne<SearchFilteringCapacity> toOneRelation = entry.searchFilteringCapacityToOne;
		// 定員の設定済みエントリーのデータベース登録
		if ((toOneRelation != null) && toOneRelation.internalRequiresPutTarget()) {
			// The capacity target is handled the same way; both targets must be written before
			// this entity's row so both foreign keys are known.
			Cursor<SearchFilteringCapacity> targetCursor = this.getRelationTargetCursor(SearchFilteringCapacity.class);
			try {
				toOneRelation.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}
		// Pairs of property id and string value, one per date-time; an id left at 0 makes the
		// collect call skip that slot.
		int valueD = 0;
		int valueE2 = 0;
		int valueE3 = 0;
		String valueF = null;
		String valueF2 = null;
		String valueF3 = null;

		// 作成日時
		OffsetDateTime createDateTime = entry.getCreateDateTime();
		// Each non-null date-time sets its property id and is converted to its stored string; a
		// null one leaves its slot unwritten.
		if (createDateTime != null) {
			valueD = offsetDateTimePropertyId;
			valueF = departureOffsetDateTimeConverter.convertToDatabaseValue(createDateTime);
		}
		OffsetDateTime useStartDateTime = entry.getUseStartDateTime();
		if (useStartDateTime != null) {
			valueE2 = offsetDateTimePropertyId2;
			valueF2 = returnOffsetDateTimeConverter.convertToDatabaseValue(useStartDateTime);
		}
		OffsetDateTime useEndDateTime = entry.getUseEndDateTime();
		if (useEndDateTime != null) {
			valueE3 = offsetDateTimePropertyId3;
			valueF3 = reservationOffsetDateTimeConverter.convertToDatabaseValue(useEndDateTime);
		}

		// 検索種別
		long valuei = 0;
		// The search type stays unwritten when null; otherwise the converter yields an Integer
		// that is widened into the third long slot.
		int valuej = 0;
		RequestSearchType searchType = entry.getSearchType();
		if (searchType != null) {
			valuej = searchTypePropertyId;
			valuei = requestSearchTypeConverter.convertToDatabaseValue(searchType).intValue();
		}
		// データベースに登録
		long value = collect313311(cursor, entry.getId(), 3, valueD, valueF,
				valueE2,valueF2,
				valueE3,valueF3,
				 0, null,
				departureStationPropertyId, entry.departureStationToOne.getTargetId(),		// 外部キー
				capacityPropertyId, entry.searchFilteringCapacityToOne.getTargetId(),
				valuej,valuei,
				0, 0,
				0, 0,
				0, 0,
				0, 0,
				0, 0.0d
		);
		// The single collect313311 call above uses flag 3 to open and complete the put at once; it
		// returns the assigned or existing id, which is stored here.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// リレーション設定
		checkApplyToManyToDb(entry.vehicleCategoryListToMany, SearchFilteringVehicleCategory.class);
		// The to-many lists are applied after setId and attachBoxStore because their links are
		// keyed by this entity's id.
		checkApplyToManyToDb(entry.vehicleClassListToMany, SearchFilteringVehicleClass.class);
		checkApplyToManyToDb(entry.vehicleModelListToMany, SearchFilteringVehicleModel.class);
		checkApplyToManyToDb(entry.vehicleOptionListToMany, SearchFilteringVehicleOption.class);
		checkApplyToManyToDb(entry.vehicleWelcabOptionListToMany, SearchFilteringWelcabVehicleOption.class);
		checkApplyToManyToDb(entry.vehicleClassOptionListToMany, SearchFilteringVehicleClassOption.class);
		// Returns the same id that was set on the entity.
		return value;
	}
}
