/*
 * Writes SearchFilteringVehicleClass entities, each linked to one SearchFiltering, into ObjectBox
 * in a single native collect call. A pending SearchFiltering target is written first so its id can
 * serve as the foreign key. The creation time becomes a string and the class id and name are
 * strings, while the foreign key and sort key go into long slots. The id returned by the store is
 * set on the entity and the store reference is attached.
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

public final class SearchFilteringVehicleClassCursor extends Cursor<SearchFilteringVehicleClass> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringVehicleClassEntityInfo.SearchFilteringVehicleClassIdGetter entityInfo = SearchFilteringVehicleClassEntityInfo.idGetter;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringVehicleClassEntityInfo.createDateTime.id;
	// 日時変換
	private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
	// クラスID
	private final static int stringPropertyId = SearchFilteringVehicleClassEntityInfo.classId.id;
	// クラス名称
	private final static int stringPropertyId2 = SearchFilteringVehicleClassEntityInfo.className.id;
	// ソートキー
	private final static int longPropertyId = SearchFilteringVehicleClassEntityInfo.sortKey.id;
	// 検索条件への外部キー
	private final static int searchFilteringPropertyId = SearchFilteringVehicleClassEntityInfo.searchFilteringId.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFilteringVehicleClass> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFilteringVehicleClass> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringVehicleClassCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringVehicleClassCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringVehicleClassEntityInfo.instance, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final SearchFilteringVehicleClass entry) {
		// Lets the entity's relation fields reach the store after the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(SearchFilteringVehicleClass entry) {
		// Reads the id through the generated id getter.
		return entityInfo.getId(entry);
	}

	// エンティティの登録
	@Override
	public long put(final SearchFilteringVehicleClass entry) {
		// 検索条件のプロパティを取得
		final ToOne<SearchFiltering> toOneRelation = entry.searchFiltering;

		// 検索条件の設定済みエントリーのデータベース登録
		if ((toOneRelation != null) && toOneRelation.internalRequiresPutTarget()) {
			// When the related SearchFiltering still needs writing, it is put first in this
			// transaction so its id is known before this row is written.
			Cursor<SearchFiltering> targetCursor = this.getRelationTargetCursor(SearchFiltering.class);
			try {
				toOneRelation.internalPutTarget(targetCursor);
			} finally {
				// Closing in finally frees the target cursor even if the nested put throws.
				targetCursor.close();
			}
		}

		// Id/value pairs for the three string slots; an id left at 0 tells the collect call to
		// skip the slot.
		int valueD = 0;
		String valueE = null;
		int valueE2 = 0;
		String valueF2 = null;
		int valueE3 = 0;
		String valueF3 = null;

		// 作成日時
		OffsetDateTime createDateTime = entry.getCreateDateTime();
		// A non-null creation time is converted to its stored string; a null one leaves the slot
		// unwritten.
		if (createDateTime != null) {
			valueD = offsetDateTimePropertyId;
			valueE = offsetDateTimeConverter.convertToDatabaseValue(createDateTime);
		}

		String classId = entry.getClassId();
		// A null class id keeps property id 0 and is not written.
		if (classId != null) {
			valueE2 = stringPropertyId;
			valueF2 = classId;
		}

		String className = entry.getClassName();
		// A null class name is skipped the same way.
		if (className != null) {
			valueE3 = stringPropertyId2;
			valueF3 = className;
		}

		// データベースに登録
		long value = collect313311(cursor, entry.getId(), 3,
				valueD, valueE,
				valueE2, valueF2,
				valueE3, valueF3,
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
		// The call above uses flag 3, so one collect313311 opens and completes the put. An entry
		// id of 0 gets a new id and any other id overwrites that object.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// Returns the id that was set on the entity.
		return value;
	}
}
