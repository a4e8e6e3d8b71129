/*
 * Writes ReserveVehicleList entities into ObjectBox through a native cursor handle owned by a
 * transaction. put splits one entity over three native collect calls. The first two carry the
 * eight string fields, and the last carries the sort key and completes the write. The returned id
 * is stored on the entity and the store is attached before the two to-many relations are applied,
 * because their links depend on that id.
 */
package jp.co.melneren.mobility.service.storage.model.search;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ReserveVehicleListCursor extends Cursor<ReserveVehicleList> {
	// 定数定義
	// ID取得インターフェース
	private final static ReserveVehicleListEntityInfo.ReserveVehicleListIdGetter entityInfo = ReserveVehicleListEntityInfo.idGetter;
	// vehicleCategoryId:String 車カテゴリ・クラス指定 カテゴリ・ID(D)
	private final static int stringPropertyIdD = ReserveVehicleListEntityInfo.vehicleCategoryId.id;
	// vehicleCategoryName:String 車カテゴリ・クラス指定 カテゴリ・名称(E)
	private final static int stringPropertyIdE = ReserveVehicleListEntityInfo.vehicleCategoryName.id;
	// vehicleClassId:String 車カテゴリ・クラス指定 クラス・ID(F)
	private final static int stringPropertyIdF = ReserveVehicleListEntityInfo.vehicleClassId.id;
	// vehicleClassName:String 車カテゴリ・クラス指定 クラス・名称(G)
	private final static int stringPropertyIdG = ReserveVehicleListEntityInfo.vehicleClassName.id;
	// sortKey:long ソートキー(H)
	private final static int stringPropertyIdH = ReserveVehicleListEntityInfo.sortKey.id;
	// vehicleImageUrl:String 車カテゴリ・クラス指定 クラス・画像URL(I)
	private final static int stringPropertyIdI = ReserveVehicleListEntityInfo.vehicleImageUrl.id;
	// vehicleModelId:String 車種指定 車種ID(J)
	private final static int stringPropertyIdJ = ReserveVehicleListEntityInfo.vehicleModelId.id;
	// vehicleModelName:String 車種指定 車種名(K)
	private final static int stringPropertyIdK = ReserveVehicleListEntityInfo.vehicleModelName.id;
	// vehicleId:String 車両ID(L)
	private final static int stringPropertyIdL = ReserveVehicleListEntityInfo.vehicleId.id;

	// データベース構築用の Cursor 生成インターフェース
	@Internal
	final static class CursorFactoryImpl implements CursorFactory<ReserveVehicleList> {
		/**
		 * ObjectBox calls this to get a cursor for a transaction; the handle and store go straight
		 * to the constructor.
		 */
		@Override
		public Cursor<ReserveVehicleList> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new ReserveVehicleListCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}

	// コンストラクタ
	public ReserveVehicleListCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
		super(tx, cursor, ReserveVehicleListEntityInfo.instance, boxStoreForEntities);
	}

	// BoxStoreの設定
	private void attachBoxStore(final ReserveVehicleList entry) {
		// Gives the entity a reference to the store so its relation fields can be resolved after
		// the put.
		entry.__boxStore = this.boxStoreForEntities;
	}

	// IDの取得
	@Override
	public long getId(ReserveVehicleList entry) {
		// Reads the id through the generated id getter, not the entity accessor.
		return entityInfo.getId(entry);
	}

	// エンティティの登録
	@Override
	public long put(final ReserveVehicleList entry) {
		// 各データのデータベース登録

		int valueD = 0;
		int valueE = 0;
		int valueF = 0;
		int valueG = 0;
		// A property id stays 0 when its value is null, and a collect call skips any slot whose id
		// is 0, so a null vehicleCategoryId leaves slot D unwritten.
		final String vehicleCategoryId=entry.getVehicleCategoryId();
		if (vehicleCategoryId != null) {
			valueD = stringPropertyIdD;
		}
		final String vehicleCategoryName=entry.getVehicleCategoryName();
		if (vehicleCategoryName != null) {
			valueE = stringPropertyIdE;
		}
		final String vehicleClassId=entry.getVehicleClassId();
		if (vehicleClassId != null) {
			valueF = stringPropertyIdF;
		}
		final String vehicleClassName=entry.getVehicleClassName();
		if (vehicleClassName != null) {
			valueG = stringPropertyIdG;
		}

		// Ids for the second group of four strings; the call below passes them in the order J, K,
		// I, L.
		int valueI = 0;
		int valueJ = 0;
		int valueK = 0;
		int valueL = 0;

		final String vehicleModelId=entry.getVehicleModelId();
		if (vehicleModelId != null) {
			valueJ = stringPropertyIdJ;
		}

		final String vehicleModelName=entry.getVehicleModelName();
		if (vehicleModelName != null) {
			valueK = stringPropertyIdK;
		}
		final String vehicleImageUrl=entry.getVehicleImageUrl();
		if (vehicleImageUrl != null) {
			valueI = stringPropertyIdI;
		}
		final String vehicleId=entry.getVehicleId();
		if (vehicleId != null) {
			valueL = stringPropertyIdL;
		}

		// データベースに登録
		collect400000(cursor, 0, 1, valueD,vehicleCategoryId, valueE,vehicleCategoryName,valueF,vehicleClassId,valueG,vehicleClassName);
		// collect400000 carries only four strings, so the eight take two calls. The one above
		// opens the put with flag 1 and this one continues it with flag 0. Both pass key 0 because
		// the key counts only on the completing call.
		collect400000(cursor, 0, 0, valueJ,vehicleModelId, valueK, vehicleModelName, valueI,vehicleImageUrl, valueL, vehicleId);
		final long valueH;
		// collect004000 writes sortKey in its first long slot with flag 2, which completes the
		// put; an entry id of 0 lets the store assign a new id, and any other id overwrites that
		// object.
		valueH = entry.getSortKey();
		// データベースに登録
		long value = collect004000(cursor, entry.getId(), 2, stringPropertyIdH, valueH, 0, 0, 0, 0, 0, 0);
		// The id must be on the entity before the relation updates below, which link rows to it by
		// that id.
		entry.setId(value);
		// BoxStoreの設定
		attachBoxStore(entry);
		// リレーション設定
		checkApplyToManyToDb(entry.reserveImpInfoList,ReserveImpInfo.class);
		// 車両オプション一覧
		checkApplyToManyToDb(entry.vehicleOptionConditionList,VehicleOptionCondition.class);
		return value;
	}
}
