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
}
