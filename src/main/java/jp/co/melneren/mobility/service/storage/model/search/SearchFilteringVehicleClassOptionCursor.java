/*
 * Writes SearchFilteringVehicleClassOption entities, each linked to one SearchFiltering, into
 * ObjectBox in a single native collect call. A pending SearchFiltering target is written first so
 * its id is available as the foreign key. Then the creation time, converted to a string, and the
 * option id are written as strings, with the foreign key and count in long slots. The returned id
 * is set on the entity and the store is attached.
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

public final class SearchFilteringVehicleClassOptionCursor extends Cursor<SearchFilteringVehicleClassOption> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringVehicleClassOptionEntityInfo.SearchFilteringVehicleClassOptionIdGetter entityInfo = SearchFilteringVehicleClassOptionEntityInfo.idGetter;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringVehicleClassOptionEntityInfo.createDateTime.id;
	// 日時変換
	private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
	// オプションID
	private final static int stringPropertyId = SearchFilteringVehicleClassOptionEntityInfo.optionId.id;
	// 個数
	private final static int longPropertyId = SearchFilteringVehicleClassOptionEntityInfo.count.id;
	// 検索条件への外部キー
	private final static int searchFilteringPropertyId = SearchFilteringVehicleClassOptionEntityInfo.searchFilteringId.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFilteringVehicleClassOption> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFilteringVehicleClassOption> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringVehicleClassOptionCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringVehicleClassOptionCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringVehicleClassOptionEntityInfo.instance, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final SearchFilteringVehicleClassOption entry) {
		// Lets the entity's relation fields reach the store after the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(SearchFilteringVehicleClassOption entry) {
		// Reads the id through the generated id getter.
		return entityInfo.getId(entry);
	}

	// エンティティの登録
	@Override
	public long put(final SearchFilteringVehicleClassOption entry) {
		// 検索条件のプロパティを取得
		final ToOne<SearchFiltering> toOneRelation = entry.searchFiltering;

		// 検索条件の設定済みエントリーのデータベース登録
		if ((toOneRelation != null) && toOneRelation.internalRequiresPutTarget()) {
			// A SearchFiltering target that still needs writing is put first in the same
			// transaction, so getTargetId below returns its id.
			Cursor<SearchFiltering> targetCursor = this.getRelationTargetCursor(SearchFiltering.class);
			try {
				toOneRelation.internalPutTarget(targetCursor);
			} finally {
				// Closing in finally frees the target cursor even if the nested put throws.
				targetCursor.close();
			}
		}

		// Only two string slots are used here; an id left at 0 makes the collect call skip its
		// slot.
		int valueD = 0;
		String valueE = null;
		int valueE2 = 0;
		String valueF2 = null;

		// 作成日時
		OffsetDateTime createDateTime = entry.getCreateDateTime();
		// A non-null creation time is converted to its stored string; a null one stays unwritten.
		if (createDateTime != null) {
			valueD = offsetDateTimePropertyId;
			valueE = offsetDateTimeConverter.convertToDatabaseValue(createDateTime);
		}

		String optionId = entry.getOptionId();
		// A null option id keeps id 0 and is not written.
		if (optionId != null) {
			valueE2 = stringPropertyId;
			valueF2 = optionId;
		}

		// データベースに登録
		long value = collect313311(cursor, entry.getId(), 3,
				valueD, valueE,
				valueE2, valueF2,
				0, null,
				0, null,
				searchFilteringPropertyId, entry.searchFiltering.getTargetId(),		// 外部キー
				longPropertyId, entry.getCount(),
				0, 0,
				0, 0,
				0, 0,
				0, 0,
				0, 0,
				0, 0.0d
		);
		// The collect313311 call above uses flag 3 to open and complete the put in one call. It
		// places the foreign key in the first long slot and the count in the second, and returns
		// the assigned or existing id.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// Returns the id just stored on the entity.
		return value;
	}
}
