/*
 * Stores the SDK's records in an encrypted Realm file named skbsdk.realm: SKBInfo token records,
 * SKBLogInfo log entries and SharedKeyInfo shared keys. The constructor gets a 64-byte Realm
 * encryption key once per process. It prefers a random key wrapped with the keystore RSA key
 * through SkbCrypto and kept in SkbPreferences, and falls back to a random key wrapped with an AES
 * key held in the same preferences. Each synchronized method opens the Realm, runs one query or
 * transaction and closes it in finally, so no Realm instance outlives a call and reads return
 * detached copies. Exceptions are printed and turned into null, "", false or no change, depending
 * on the method.
 */
package jp.co.melneren.skbsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * RealmDBを操作するクラス
 */
class SkbDataStore {

    /**
     * Built once per store from the shared static key; each openRealm call reuses it.
     */
    private final RealmConfiguration realmConfig;
    /**
     * Non-null only between openRealm and closeRealm inside one synchronized method; the lock on
     * this instance keeps two methods of the same store from using it at once.
     */
    private Realm realm;
    /**
     * Static, so it is cached for the whole process; later SkbDataStore instances reuse it without
     * reading preferences or the keystore again.
     */
    private static byte[] encryptionKey;

    SkbDataStore(Context context){

        //暗号化キーの生成
        if (encryptionKey == null) {
            // Only the first construction in a process reaches preferences and the keystore.
            encryptionKey = loadOrCreateEncryptionKey(context);
        }

        // schemaVersion 1 and the SKBDataModule module define which classes and which schema
        // version this file is opened with.
        realmConfig =
                new RealmConfiguration.Builder()
                        .name("skbsdk.realm")
                        .encryptionKey(encryptionKey)
                        .schemaVersion(1)
                        .modules(new SKBDataModule())
                        .build();
    }

    /**
     * Realmを閉じる
     */
    private void closeRealm(){
        // The null and isClosed checks let closeRealm run safely from finally even when openRealm
        // threw before realm was set.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        // Cleared so no later method can use an instance that is already closed.
        realm = null;
    }

    /**
     * RealmDBへの暗号化キーを読み込む、なければ生成する
     * @param context コンテキスト
     * @return 暗号化キー
     */
    private byte[] loadOrCreateEncryptionKey(Context context) {
        // 暗号化キーのBase64エンコード文字列を取得
        String encryptedKey = SkbPreferences.getEncryptedKey(context);

        // 暗号化キーの生成と保存
        if (TextUtils.isEmpty(encryptedKey)) {

            // ランダムなデータを生成
            byte[] raw = new byte[64];
            // A Realm encryption key is 64 bytes, hence the 64-byte buffer filled from
            // SecureRandom.
            final SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(raw);

            // 公開鍵で暗号化してBase64エンコード
            byte[] encoded = SkbCrypto.rsaEncrypt(raw, context);
            // Without a usable keystore nothing is stored, and the AES-wrapped key below is used.
            if (encoded != null) {
                // Encoded with Base64.DEFAULT; the later decode uses the same flag, so the stored
                // text round-trips to the same bytes.
                encryptedKey = Base64.encodeToString(encoded, Base64.DEFAULT);

                // 暗号化したキーを保存
                SkbPreferences.setEncryptedKey(context, encryptedKey);
            }
        }

        //KeyStoreを使用して秘密鍵で復号化する
        // Null when there is no stored blob or the keystore cannot decrypt it. The AES-wrapped pair
        // below then supplies the key, which may differ from the key an existing database file was
        // written with.
        byte[] key = TextUtils.isEmpty(encryptedKey) ? null
                : SkbCrypto.rsaDecryptWithKeystore(Base64.decode(encryptedKey, Base64.DEFAULT), context);

        // KeyStoreで復号化できない場合はAES鍵で暗号化したキーを使用する
        if(key == null){

            // Fallback pair kept in preferences: the AES-encrypted 64-byte key and the AES key
            // that unwraps it.
            String encryptedKey2 = SkbPreferences.getWrappedKey(context);
            String wrapKey = SkbPreferences.getWrapKey(context);

            // If either value is missing, both are created again, which produces a new database
            // key.
            if(TextUtils.isEmpty(encryptedKey2) || TextUtils.isEmpty(wrapKey)){

                // 64 random bytes become the database key and 32 random bytes become the AES-256
                // key that wraps it.
                byte[] raw = new byte[64];
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextBytes(raw);

                byte[] raw2 = new byte[32];
                secureRandom = new SecureRandom();
                secureRandom.nextBytes(raw2);

                // 64 % 16 = 0, so the NoPadding branch is taken and the ciphertext is exactly 64
                // bytes; the decrypt below takes the same branch and gives back the 64 raw bytes.
                byte[] encoded = SkbCrypto.aesEncryptWithMode(raw, raw2, false);
                encryptedKey2 = Base64.encodeToString(encoded, Base64.DEFAULT);
                wrapKey = Base64.encodeToString(raw2, Base64.DEFAULT);

                SkbPreferences.setWrappedKey(context, encryptedKey2);
                SkbPreferences.setWrapKey(context, wrapKey);
            }

            byte[] aesEncrypted = Base64.decode(encryptedKey2, Base64.DEFAULT);
            byte[] aesKey = Base64.decode(wrapKey, Base64.DEFAULT);

            // The result is null if decryption throws, for example when the stored wrap key is not
            // a valid AES key length.
            key = SkbCrypto.aesDecryptWithMode(aesEncrypted, aesKey, false);
        }

        return key;
    }

    private void openRealm(){
        // The instance comes from realmConfig and is closed by closeRealm.
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * 16桁のトークンを発行する
     * @return 発行したトークン
     */
    synchronized String createToken() {

        // Takes the 32 hex digits of a random UUID with the dashes removed and keeps the first 16.
        // For example, "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3".
        String token;
        // Draws again while a record with that token exists. findSkbInfo also takes this
        // instance's lock, which Java allows because the lock is reentrant, and it opens and
        // closes its own Realm. If findSkbInfo hits an exception it returns null, which also ends
        // the loop.
        do {
            UUID uuid  = UUID.randomUUID();
            token = uuid.toString().replace("-", "").substring(0, 16);
        } while (findSkbInfo(token) != null);

        // RealmにSKBInfoのレコードを生成
        final String newToken = token;
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Creates the record with the token as its primary key; all other fields keep
                    // their defaults until updateSkbInfo fills them.
                    realm.createObject(SKBInfo.class, newToken);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // An empty string tells the caller that no record was created.
            return "";
        }finally {
            closeRealm();
        }

        return newToken;
    }

    /**
     * ログ保存
     * @param lendManagementId 貸出管理ID
     * @param skbLog SKBログ
     */
    synchronized void insertLog(final String lendManagementId, final byte[] skbLog){

        // A null ID or a null log is ignored and nothing is written.
        if(lendManagementId == null || skbLog == null) return;

        // ログを追記
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The next sequence number is computed inside the write transaction as the
                    // current maximum plus 1, so writes are serialised and numbers rise in
                    // insertion order. An empty table gives 1, and a maximum of 7 gives 8.
                    Number number = realm.where(SKBLogInfo.class).max("sequenceNo");
                    Integer sequenceNo = (number != null) ? number.intValue() + 1 : 1;
                    SKBLogInfo skbLogInfo = realm.createObject(SKBLogInfo.class, sequenceNo);
                    skbLogInfo.realmSet$lendManagementId(lendManagementId);
                    skbLogInfo.realmSet$skbLog(skbLog);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * SKBInfoの取得
     * @param token SKB保存用トークン
     * @return 該当SKB情報
     */
    synchronized SKBInfo findSkbInfo(final String token){
        try {
            openRealm();
            SKBInfo skbInfo = realm.where(SKBInfo.class)
                    .equalTo("token", token).findFirst();
            // copyFromRealm detaches the object so it stays readable after closeRealm in finally;
            // changes to the copy are only saved through updateSkbInfo.
            return skbInfo != null ? realm.copyFromRealm(skbInfo) : null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }finally {
            closeRealm();
        }
    }

    /**
     * SKBのログ情報全件を取得する
     * @return 全件のSKBログ
     */
    synchronized List<SKBLogInfo> findAllLogs(){
        try {
            openRealm();
            RealmQuery<SKBLogInfo> query = realm.where(SKBLogInfo.class);
            // Sorted by ascending sequenceNo, which is oldest first; the copied list stays valid
            // after the Realm is closed.
            RealmResults<SKBLogInfo> result = query.findAll().sort("sequenceNo");
            return realm.copyFromRealm(result);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }finally {
            closeRealm();
        }
    }

    /**
     * 共有鍵情報の取得
     * @param localName 検索するトークン
     * @return 共有鍵情報
     */
    synchronized SharedKeyInfo findSharedKey(final String localName){
        try {
            openRealm();
            // The "token" field is matched against the localName argument.
            SharedKeyInfo sharedKeyInfo = realm.where(SharedKeyInfo.class).equalTo("token", localName).findFirst();
            return sharedKeyInfo != null ? realm.copyFromRealm(sharedKeyInfo) : null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }finally {
            closeRealm();
        }
    }

    /**
     * SKB情報のテーブルの全レコードを削除
     */
    synchronized void deleteAllSkbInfo(){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<SKBInfo> results =
                            realm.where(SKBInfo.class).findAll();
                    if (results != null) {
                        results.deleteAllFromRealm();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * SKBログのテーブルの全レコードを削除
     */
    synchronized void deleteAllLogs(){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<SKBLogInfo> results =
                            realm.where(SKBLogInfo.class).findAll();
                    if (results != null) {
                        results.deleteAllFromRealm();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * 共有鍵のテーブルの全レコードを削除
     */
    synchronized void deleteAllSharedKeys(){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<SharedKeyInfo> results =
                            realm.where(SharedKeyInfo.class).findAll();
                    if (results != null) {
                        results.deleteAllFromRealm();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * 該当SKB情報の削除
     * @param token SKB保存用トークン
     */
    synchronized void deleteSkbInfo(final String token){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    SKBInfo skbInfo =
                            realm.where(SKBInfo.class).equalTo("token", token).findFirst();
                    if (skbInfo != null) {
                        skbInfo.deleteFromRealm();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * 該当貸出管理IDの先頭のSKBログを削除
     * @param lendManagementId 貸出管理ID
     */
    synchronized void deleteFirstLogFor(final String lendManagementId){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Only the oldest entry for this lending ID, the one with the lowest
                    // sequenceNo, is removed; other entries and other IDs are left as they are.
                    RealmResults<SKBLogInfo> logInfo =
                            realm.where(SKBLogInfo.class).equalTo("lendManagementId", lendManagementId).
                                    sort("sequenceNo").findAll();
                    if(logInfo != null && !logInfo.isEmpty()){
                        SKBLogInfo log = logInfo.first();
                        if (log != null) {
                            log.deleteFromRealm();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * 共有鍵の削除
     * @param localName 削除するトークン
     */
    synchronized void deleteSharedKey(final String localName){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    SharedKeyInfo sharedKeyInfo =
                            realm.where(SharedKeyInfo.class).equalTo("token", localName).findFirst();
                    if (sharedKeyInfo != null) {
                        sharedKeyInfo.deleteFromRealm();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }

    /**
     * SKB情報の更新
     * @param skbInfo SKB情報
     * @return 更新を行った場合はtrue,例外が発生した場合はfalse
     */
    synchronized boolean updateSkbInfo(final SKBInfo skbInfo){

        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Looks up the stored record by the argument's token. If none exists, nothing
                    // is written, yet the method still returns true.
                    SKBInfo skb =
                            realm.where(SKBInfo.class).equalTo("token", skbInfo.realmGet$token()).findFirst();
                    if (skb != null) {
                        skb.realmSet$lendManagementId(skbInfo.realmGet$lendManagementId());
                        skb.realmSet$serviceUUID(skbInfo.realmGet$serviceUUID());
                        skb.realmSet$localName(skbInfo.realmGet$localName());
                        skb.realmSet$onetimeKey(skbInfo.realmGet$onetimeKey());
                        skb.realmSet$encryptionKey(skbInfo.realmGet$encryptionKey());
                        skb.realmSet$authKey(skbInfo.realmGet$authKey());
                        // Seven fields are copied from the argument; the token, which is the
                        // primary key, is not changed.
                        skb.realmSet$rollingCounter(skbInfo.realmGet$rollingCounter());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();

            return false;
        }finally {
            closeRealm();
        }

        // True means the transaction ran without throwing, not that a matching record was found.
        return true;
    }

    /**
     * 共有鍵情報の更新
     * @param sharedKeyInfo 共有鍵情報
     */
    synchronized void updateSharedKey(final SharedKeyInfo sharedKeyInfo){
        try {
            openRealm();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Looks up by token and copies four fields; a missing record makes this a
                    // silent no-op.
                    SharedKeyInfo shrKeyInfo =
                            realm.where(SharedKeyInfo.class).equalTo("token", sharedKeyInfo.realmGet$token()).findFirst();
                    if (shrKeyInfo != null) {
                        shrKeyInfo.realmSet$localName(sharedKeyInfo.realmGet$localName());
                        shrKeyInfo.realmSet$onetimeKey(sharedKeyInfo.realmGet$onetimeKey());
                        shrKeyInfo.realmSet$authKey(sharedKeyInfo.realmGet$authKey());
                        shrKeyInfo.realmSet$status(sharedKeyInfo.realmGet$status());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeRealm();
        }
    }
}
