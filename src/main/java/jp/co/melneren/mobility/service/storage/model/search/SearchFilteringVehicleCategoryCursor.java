/*
 * Writes SearchFilteringVehicleCategory entities, each tied to one SearchFiltering, into ObjectBox
 * in a single native collect call. A pending SearchFiltering target is written first so its id can
 * be stored as the foreign key. The creation time is converted to a string, the category id and
 * name are written as strings, and the sort key is written as a long. The returned id is then set
 * on the entity and the store attached.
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

public final class SearchFilteringVehicleCategoryCursor extends Cursor<SearchFilteringVehicleCategory> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringVehicleCategoryEntityInfo.SearchFilteringVehicleCategoryIdGetter entityInfo = SearchFilteringVehicleCategoryEntityInfo.idGetter;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringVehicleCategoryEntityInfo.createDateTime.id;
	// 日時変換
	private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
	// カテゴリID
	private final static int stringPropertyId = SearchFilteringVehicleCategoryEntityInfo.categoryId.id;
	// カテゴリ名称
	private final static int stringPropertyId2 = SearchFilteringVehicleCategoryEntityInfo.categoryName.id;
	// ソートキー
	private final static int longPropertyId = SearchFilteringVehicleCategoryEntityInfo.sortKey.id;
	// 検索条件への外部キー
	private final static int searchFilteringPropertyId = SearchFilteringVehicleCategoryEntityInfo.searchFilteringId.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFilteringVehicleCategory> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFilteringVehicleCategory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringVehicleCategoryCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringVehicleCategoryCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringVehicleCategoryEntityInfo.instance, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final SearchFilteringVehicleCategory entry) {
		// Lets the entity's relation fields reach the store after the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(SearchFilteringVehicleCategory entry) {
		// Reads the id through the generated id getter.
		return entityInfo.getId(entry);
	}

	// エンティティの登録
	@Override
	public long put(final SearchFilteringVehicleCategory entry) {
		// 検索条件のプロパティを取得
		final ToOne<SearchFiltering> toOneRelation = entry.searchFiltering;

		// 検索条件の設定済みエントリーのデータベース登録
		if ((toOneRelation != null) && toOneRelation.internalRequiresPutTarget()) {
			// The related SearchFiltering is put first in the same transaction when it still needs
			// writing, so getTargetId in the collect call returns a real id.
			Cursor<SearchFiltering> targetCursor = this.getRelationTargetCursor(SearchFiltering.class);
			try {
				toOneRelation.internalPutTarget(targetCursor);
			} finally {
				// Closing in finally releases the target cursor even if the nested put throws.
				targetCursor.close();
			}
		}

		// Pairs of property id and string value; any id left at 0 makes the collect call skip that
		// slot.
		int valueD = 0;
		String valueE = null;
		int valueE2 = 0;
		String valueF2 = null;
		int valueE3 = 0;
		String valueF3 = null;

		// 作成日時
		OffsetDateTime reservationOfferDate = entry.getCreateDateTime();
		// The local reservationOfferDate holds getCreateDateTime(); when non-null, it is converted
		// to the stored string.
		if (reservationOfferDate != null) {
			valueD = offsetDateTimePropertyId;
			valueE = offsetDateTimeConverter.convertToDatabaseValue(reservationOfferDate);
		}

		String stationId = entry.getCategoryId();
		// The local stationId holds getCategoryId(); null keeps id 0, so the category id is not
		// written.
		if (stationId != null) {
			valueE2 = stringPropertyId;
			valueF2 = stationId;
		}

		String name = entry.getCategoryName();
		// A null category name is likewise left unwritten.
		if (name != null) {
			valueE3 = stringPropertyId2;
			valueF3 = name;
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
		// The collect313311 call above uses flag 3 to open and complete the put at once. It puts
		// the foreign key and sort key in the first two long slots and returns the assigned or
		// existing id.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// Returns the id just stored on the entity.
		return value;
	}
}
