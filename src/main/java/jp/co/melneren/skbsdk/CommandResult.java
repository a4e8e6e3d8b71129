package jp.co.melneren.skbsdk;

/**
 * Result of starting the link to the key box. Each value string matches the constant's name.
 */
public enum CommandResult {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    /** Notifications, or one of the SDK's notification channels, are turned off. */
    LACK_OF_AUTH("LACK_OF_AUTH"),
    /** The media volume is below the configured minimum. */
    SMALL_SOUND("SMALL_SOUND");

    private final String value;

    CommandResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
