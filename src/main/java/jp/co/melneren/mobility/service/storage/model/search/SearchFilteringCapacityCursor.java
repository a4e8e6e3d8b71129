/*
 * Writes SearchFilteringCapacity entities into ObjectBox in a single native collect call. A
 * pending SearchFiltering target on the to-one relation is written first so that its id can be
 * stored as the foreign key. The id the store returns is then set on the entity and the store
 * reference is attached.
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

public final class SearchFilteringCapacityCursor extends Cursor<SearchFilteringCapacity> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringCapacityEntityInfo.SearchFilteringCapacityIdGetter entityInfo = SearchFilteringCapacityEntityInfo.idGetter;
	// 検索条件への外部キー
	private final static int longPropertyId = SearchFilteringCapacityEntityInfo.searchFilteringId.id;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringCapacityEntityInfo.createDateTime.id;
	// 定員（最小）
	private final static int searchFilteringPropertyId = SearchFilteringCapacityEntityInfo.capacityMin.id;
	// 定員（最大）
	private final static int intPropertyId = SearchFilteringCapacityEntityInfo.capacityMax.id;
	// 日時変換
	private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFilteringCapacity> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFilteringCapacity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringCapacityCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringCapacityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringCapacityEntityInfo.instance, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final SearchFilteringCapacity entry) {
		// Lets the entity's relation fields reach the store after the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(SearchFilteringCapacity entry) {
		return entityInfo.getId(entry);
	}

	// エンティティの登録
	@Override
	public long put(final SearchFilteringCapacity entry) {
		// When the related SearchFiltering still needs writing, it is put first in the same
		// transaction so getTargetId below returns its id.
		final ToOne<SearchFiltering> toOneRelation = entry.searchFiltering;
		// 関連先エントリーのデータベース登録
		if ((toOneRelation != null) && toOneRelation.internalRequiresPutTarget()) {
			Cursor<SearchFiltering> targetCursor = this.getRelationTargetCursor(SearchFiltering.class);
			try {
				toOneRelation.internalPutTarget(targetCursor);
			} finally {
				// The target cursor is closed in finally so it is released even if the target put
				// throws.
				targetCursor.close();
			}
		}

		int valueD = 0;
		String valueE = null;

		// 作成日時
		OffsetDateTime createDateTime = entry.getCreateDateTime();
		// A null creation time keeps id 0, so the slot is skipped; otherwise the converter turns
		// it into the stored string.
		if (createDateTime != null) {
			valueD = offsetDateTimePropertyId;
			valueE = offsetDateTimeConverter.convertToDatabaseValue(createDateTime);
		}

		// データベースに登録
		long value = collect313311(cursor, entry.getId(), 3, valueD, valueE,
				0, null,
				0, null,
				0, null,
				longPropertyId, entry.searchFiltering.getTargetId(),		// 外部キー
				searchFilteringPropertyId, entry.getCapacityMin(),
				intPropertyId,entry.getCapacityMax(),
				0, 0,
				0, 0,
				0, 0,
				0, 0,
				0, 0.0d
		);

		// Flag 3 above makes the one collect313311 call both open and complete the put. The
		// foreign key and both capacities go into its three long slots, and the key entry.getId()
		// of 0 means a new id is assigned.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// Returns the id just stored on the entity.
		return value;
	}
}
