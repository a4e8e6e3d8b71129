package jp.co.melneren.skbsdk;

/**
 * Connection state of the link to the key box. Each label equals its constant's identifier.
 */
public enum ConnectionState {
    INITIAL("INITIAL"),
    STAND_BY("STAND_BY"),
    SCANNING("SCANNING"),
    CONNECTING("CONNECTING"),
    CONNECTED("CONNECTED"),
    UUID_REGISTERING("UUID_REGISTERING"),
    AUTHENTICATING("AUTHENTICATING"),
    AUTH_COMPLETED("AUTH_COMPLETED"),
    DISCONNECTING("DISCONNECTING"),
    DISCONNECTED("DISCONNECTED"),
    CONNECTION_FAILED("CONNECTION_FAILED");

    private final String label;

    ConnectionState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
