package jp.co.melneren.skbsdk;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SKBInfo extends RealmObject {
    /**
     * The token is the primary key, so at most one record exists per token.
     */
    @PrimaryKey
    String token;
    long rollingCounter;
    byte[] onetimeKey;
    byte[] authKey;
    byte[] encryptionKey;
    String serviceUUID;
    String lendManagementId;
    String localName;
}
