/*
 * Enumerates success or failure, each exposing an identical string through getValue.
 */
package jp.co.melneren.skbsdk;

public enum  Outcome {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE");

    String value;

    Outcome(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

}
