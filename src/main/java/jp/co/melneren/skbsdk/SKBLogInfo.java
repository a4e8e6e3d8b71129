package jp.co.melneren.skbsdk;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SKBLogInfo extends RealmObject {
    /**
     * The sequence number is the primary key, so each log entry needs a distinct number.
     */
    @PrimaryKey
    int sequenceNo;
    byte[] skbLog;
    String lendManagementId;

    // Accessors under the names Realm's bytecode transformer gives them, which the SDK calls.
    public byte[] realmGet$skbLog() { return skbLog; }
    public void realmSet$skbLog(byte[] value) { skbLog = value; }
    public String realmGet$lendManagementId() { return lendManagementId; }
    public void realmSet$lendManagementId(String value) { lendManagementId = value; }
}
