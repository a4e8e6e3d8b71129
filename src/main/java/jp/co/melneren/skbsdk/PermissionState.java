package jp.co.melneren.skbsdk;

/**
 * Each value string matches the constant's name, so getValue returns the same text as name().
 */
public enum PermissionState {
    ENABLING("ENABLING"),
    DISABLING("DISABLING"),
    REENABLING("REENABLING");

    /**
     * 値
     */
    String value;

    /**
     * コンストラクタ
     * @param value 値
     */
    PermissionState(String value) {
        this.value = value;
    }

    /**
     * 値取得
     * @return 値
     */
    public String getValue() {
        return this.value;
    }
}
