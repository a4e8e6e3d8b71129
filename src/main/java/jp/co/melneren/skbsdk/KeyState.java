package jp.co.melneren.skbsdk;

/**
 * Key holding state.
 */
public enum KeyState {
    /** Held. */
    HELD,
    /** Not held. */
    NONE
}
