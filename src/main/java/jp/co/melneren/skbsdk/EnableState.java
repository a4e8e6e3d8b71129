/*
 * A three-state enable flag; each constant carries a numeric code and a label equal to its name,
 * read through getCode and getLabel.
 */
package jp.co.melneren.skbsdk;

/**
 * Enable state.
 */
public enum EnableState {
    /** Unknown. */
    UNKNOWN(0, "UNKNOWN"),

    /** Enabled. */
    ENABLED(1, "ENABLED"),

    /** Disabled. */
    DISABLED(2, "DISABLED");

    String label;
    int code;

    EnableState(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
