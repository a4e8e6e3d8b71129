/*
 * Defines a Realm-persisted record keyed by a token, holding a long counter, three byte-array keys
 * and three string identifiers. The fields are package-private, and each paired
 * realmGet$/realmSet$ accessor just returns or assigns its field.
 */
package jp.co.melneren.skbsdk;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SKBInfo extends RealmObject {
    /**
     * Realm enforces primary-key uniqueness, so at most one SKBInfo can exist per token value;
     * inserting a second with the same token fails unless it is written as an update.
     */
    @PrimaryKey
    String token;
    /**
     * A primitive long, so an unset counter reads as 0 rather than null.
     */
    long rollingCounter;
    byte[] onetimeKey;
    byte[] authKey;
    byte[] encryptionKey;
    String serviceUUID;
    String lendManagementId;
    String localName;

    // Accessors under the names Realm's bytecode transformer gives them, which the SDK calls.
    public String realmGet$token() { return token; }
    public void realmSet$token(String value) { token = value; }
    public long realmGet$rollingCounter() { return rollingCounter; }
    public void realmSet$rollingCounter(long value) { rollingCounter = value; }
    public byte[] realmGet$onetimeKey() { return onetimeKey; }
    public void realmSet$onetimeKey(byte[] value) { onetimeKey = value; }
    public byte[] realmGet$authKey() { return authKey; }
    public void realmSet$authKey(byte[] value) { authKey = value; }
    public byte[] realmGet$encryptionKey() { return encryptionKey; }
    public void realmSet$encryptionKey(byte[] value) { encryptionKey = value; }
    public String realmGet$serviceUUID() { return serviceUUID; }
    public void realmSet$serviceUUID(String value) { serviceUUID = value; }
    public String realmGet$lendManagementId() { return lendManagementId; }
    public void realmSet$lendManagementId(String value) { lendManagementId = value; }
    public String realmGet$localName() { return localName; }
    public void realmSet$localName(String value) { localName = value; }
}
