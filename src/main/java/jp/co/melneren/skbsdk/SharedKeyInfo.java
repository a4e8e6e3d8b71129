/*
 * Defines a Realm-persisted record keyed by token, holding two byte-array keys, an int status and
 * a local name. Each accessor returns or assigns its field directly. The token has a getter but no
 * setter among these accessors.
 */
package jp.co.melneren.skbsdk;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SharedKeyInfo extends RealmObject {
    /**
     * Unique per record, since Realm enforces primary keys.
     */
    @PrimaryKey
    String token;
    byte[] onetimeKey;
    byte[] authKey;
    int status;
    String localName;

    // Accessors under the names Realm's bytecode transformer gives them, which the SDK calls.
    public String realmGet$token() { return token; }
    public byte[] realmGet$onetimeKey() { return onetimeKey; }
    public void realmSet$onetimeKey(byte[] value) { onetimeKey = value; }
    public byte[] realmGet$authKey() { return authKey; }
    public void realmSet$authKey(byte[] value) { authKey = value; }
    public int realmGet$status() { return status; }
    public void realmSet$status(int value) { status = value; }
    public String realmGet$localName() { return localName; }
    public void realmSet$localName(String value) { localName = value; }
}
