/*
 * Writes SearchFilteringVehicleModel entities, each linked to one SearchFiltering, into ObjectBox.
 * A pending SearchFiltering target is written first so its id is known. Four strings are needed,
 * the creation time plus class id, model id and model name, but collect313311 holds only three. So
 * collect400000 opens the put with the strings, and collect313311 completes it with the foreign
 * key and sort key. The returned id is set on the entity and the store attached.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class SearchFilteringVehicleModelCursor extends Cursor<SearchFilteringVehicleModel> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringVehicleModelEntityInfo.SearchFilteringVehicleModelIdGetter entityInfo = SearchFilteringVehicleModelEntityInfo.idGetter;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringVehicleModelEntityInfo.createDateTime.id;
	// 日時変換
	private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
	// クラスID
	private final static int stringPropertyId = SearchFilteringVehicleModelEntityInfo.classId.id;
	// 車種ID
	private final static int stringPropertyId2 = SearchFilteringVehicleModelEntityInfo.modelId.id;
	// 車種名称
	private final static int stringPropertyId3 = SearchFilteringVehicleModelEntityInfo.modelName.id;
	// ソートキー
	private final static int longPropertyId = SearchFilteringVehicleModelEntityInfo.sortKey.id;
	// 検索条件への外部キー
	private final static int searchFilteringPropertyId = SearchFilteringVehicleModelEntityInfo.searchFilteringId.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFilteringVehicleModel> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFilteringVehicleModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringVehicleModelCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringVehicleModelCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringVehicleModelEntityInfo.INSTANCE, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final SearchFilteringVehicleModel entry) {
		// Lets the entity's relation fields reach the store after the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(SearchFilteringVehicleModel entry) {
		// Reads the id through the generated id getter.
		return entityInfo.getId(entry);
	}

	// エンティティの登録（2回に分けて書き込む）
	@Override
	public long put(final SearchFilteringVehicleModel entry) {
		// 検索条件のプロパティを取得
		final ToOne<SearchFiltering> toOneRelation = entry.searchFiltering;

		// 検索条件の設定済みエントリーのデータベース登録
		if ((toOneRelation != null) && toOneRelation.internalRequiresPutTarget()) {
			// The related SearchFiltering is put first in this transaction when it still needs
			// writing, so getTargetId in the final call returns its id.
			Cursor<SearchFiltering> targetCursor = this.getRelationTargetCursor(SearchFiltering.class);
			try {
				toOneRelation.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}

		// Four id/value string pairs, one per collect400000 slot; an id left at 0 makes that slot
		// be skipped.
		int valueD = 0;
		String valueE = null;
		int valueE2 = 0;
		String valueF2 = null;
		int valueE3 = 0;
		String valueF3 = null;
		int valueE4 = 0;
		String valueF4 = null;
		// 作成日時
		OffsetDateTime createDateTime = entry.getCreateDateTime();
		// A non-null creation time is converted to its stored string; a null one is not written.
		if (createDateTime != null) {
			valueD = offsetDateTimePropertyId;
			valueE = offsetDateTimeConverter.convertToDatabaseValue(createDateTime);
		}

		String classId = entry.getClassId();
		// Each of the three string fields below keeps id 0 when null, so only non-null values are
		// written.
		if (classId != null) {
			valueE2 = stringPropertyId;
			valueF2 = classId;
		}

		String modelId = entry.getModelId();
		if (modelId != null) {
			valueE3 = stringPropertyId2;
			valueF3 = modelId;
		}

		String modelName = entry.getModelName();
		if (modelName != null) {
			valueE4 = stringPropertyId3;
			valueF4 = modelName;
		}
		// データベースに登録
		collect400000(cursor, 0, 1
				, valueD, valueE,
				valueE2, valueF2,
				valueE3, valueF3,
				valueE4, valueF4
		);

		// The first call used flag 1 and key 0 to open the put with the four strings. This call
		// uses flag 2 to complete it, with the key entry.getId(), where 0 means a new id, and with
		// the foreign key and sort key in the long slots.
		long value = collect313311(cursor, entry.getId(), 2,
				0, null,
				0, null,
				0, null,
				0, null,
				searchFilteringPropertyId, entry.searchFiltering.getTargetId(),		// 外部キー
				longPropertyId, entry.getSortKey(),
				0, 0,
				0, 0,
				0, 0,
				0, 0,
				0, 0,
				0, 0.0d
		);

		// Stores the returned id on the entity before attaching the store.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// Returns the same id that was set on the entity.
		return value;
	}
}
