package jp.co.melneren.skbsdk;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SharedKeyInfo extends RealmObject {
    @PrimaryKey
    String token;
    byte[] onetimeKey;
    byte[] authKey;
    int status;
    String localName;
}
