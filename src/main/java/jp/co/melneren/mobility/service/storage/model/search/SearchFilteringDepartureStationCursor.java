/*
 * Writes SearchFilteringDepartureStation entities into ObjectBox. The two coordinates are doubles,
 * and collect313311 has only one double slot. put therefore makes two native calls: the first
 * opens the put with the strings and latitude, and the second completes it with the longitude and
 * the key. The returned id is set back on the entity.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter;
import org.threeten.bp.OffsetDateTime;

public final class SearchFilteringDepartureStationCursor extends Cursor<SearchFilteringDepartureStation> {
	// 定数定義
	// ID取得インターフェース
	private final static SearchFilteringDepartureStationEntityInfo.SearchFilteringDepartureStationIdGetter entityInfo = SearchFilteringDepartureStationEntityInfo.idGetter;
	// 日時
	private final static int offsetDateTimePropertyId = SearchFilteringDepartureStationEntityInfo.createDateTime.id;
	// 緯度
	private final static int unusedPropertyId = SearchFilteringDepartureStationEntityInfo.latitude.id;
	// 駅ID
	private final static int stringPropertyId = SearchFilteringDepartureStationEntityInfo.stationId.id;
	// 日時変換
	private final OffsetDateTimeConverter offsetDateTimeConverter = new OffsetDateTimeConverter();
	// 経度
	private final static int searchFilteringPropertyId = SearchFilteringDepartureStationEntityInfo.longitude.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<SearchFilteringDepartureStation> {
		/**
		 * ObjectBox calls this to get a cursor for a given transaction and native cursor handle.
		 */
		@Override
		public Cursor<SearchFilteringDepartureStation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new SearchFilteringDepartureStationCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public SearchFilteringDepartureStationCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, SearchFilteringDepartureStationEntityInfo.instance, boxStoreForEntities);
	}

	// IDの取得
	@Override
	public long getId(SearchFilteringDepartureStation entry) {
		// Reads the id through the generated id getter.
		return entityInfo.getId(entry);
	}

	// エンティティの登録（2回に分けて書き込む）
	@Override
	public long put(final SearchFilteringDepartureStation entry) {
		// データベースに登録
		int valueD = 0;
		// Each string slot has an id/value pair; ids left at 0 make the collect call skip the
		// slot.
		String valueE = null;
		int valueE2 = 0;
		String valueF2 = null;

		// 作成日時
		OffsetDateTime createDateTime = entry.getCreateDateTime();
		// A non-null creation time is converted to its stored string; a null one leaves the slot
		// unwritten.
		if (createDateTime != null) {
			valueD = offsetDateTimePropertyId;
			valueE = offsetDateTimeConverter.convertToDatabaseValue(createDateTime);
		}

		String stationId = entry.getStationId();
		// A null stationId likewise keeps id 0 and is not written.
		if (stationId != null) {
			valueE2 = stringPropertyId;
			valueF2 = stationId;
		}
		// First call: flag 1 opens the put with key 0, which is ignored until completion. The
		// strings go in the first two string slots and latitude goes in the double slot at the
		// end.
		collect313311(cursor, 0, 1, valueD, valueE, valueE2, valueF2,
				0, null, 0, null, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0.0f, unusedPropertyId, entry.getLatitude());

		// Second call: flag 2 completes the put, with only the double slot filled, now with
		// longitude, and the key entry.getId(); 0 gets a new id assigned.
		long value = collect313311(cursor, entry.getId(), 2,
				0, null, 0, null,
				0, null, 0, null, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0.0f, searchFilteringPropertyId, entry.getLongitude());

		// Stores the assigned id on the entity and returns it.
		entry.setId(value);
		return value;
	}
}
