package jp.co.melneren.skbsdk;

import java.util.EnumMap;
import java.util.Map;

/**
 * Frame contents of the key-box protocol. The tree holds no values for these, so the values here
 * are this project's own: command prefixes and patterns are 3 bytes (the first 3 bytes of a
 * decrypted frame), request data and responses are one 16-byte AES block, and each error flag sets
 * one bit in the byte of the 16-byte error response that its ErrorCode group reads. The device
 * stand-in answers with these same values.
 */
public final class SharedKeyConstants {
    private SharedKeyConstants() {
    }

    // Key-box notices (decrypted 0x46 frames). Remote-control patterns are {'R', function, 'L'|'S'}.
    public static final byte[] PANIC_LONG_PATTERN = {0x52, 0x01, 0x4C};
    public static final byte[] PANIC_SHORT_PATTERN = {0x52, 0x01, 0x53};
    public static final byte[] LOCK_LONG_PATTERN = {0x52, 0x02, 0x4C};
    public static final byte[] LOCK_SHORT_PATTERN = {0x52, 0x02, 0x53};
    public static final byte[] UNLOCK_LONG_PATTERN = {0x52, 0x03, 0x4C};
    public static final byte[] UNLOCK_SHORT_PATTERN = {0x52, 0x03, 0x53};
    public static final byte[] TRUNK_LONG_PATTERN = {0x52, 0x04, 0x4C};
    public static final byte[] TRUNK_SHORT_PATTERN = {0x52, 0x04, 0x53};
    public static final byte[] PBW_LONG_PATTERN = {0x52, 0x05, 0x4C};
    public static final byte[] PBW_SHORT_PATTERN = {0x52, 0x05, 0x53};
    public static final byte[] RIGHT_SLIDE_DOOR_LONG_PATTERN = {0x52, 0x06, 0x4C};
    public static final byte[] RIGHT_SLIDE_DOOR_SHORT_PATTERN = {0x52, 0x06, 0x53};
    public static final byte[] LEFT_SLIDE_DOOR_LONG_PATTERN = {0x52, 0x07, 0x4C};
    public static final byte[] LEFT_SLIDE_DOOR_SHORT_PATTERN = {0x52, 0x07, 0x53};
    public static final byte[] POWER_BACK_DOOR_LONG_PATTERN = {0x52, 0x08, 0x4C};
    public static final byte[] POWER_BACK_DOOR_SHORT_PATTERN = {0x52, 0x08, 0x53};
    public static final byte[] AIR_CONDITIONER_LONG_PATTERN = {0x52, 0x09, 0x4C};
    public static final byte[] AIR_CONDITIONER_SHORT_PATTERN = {0x52, 0x09, 0x53};
    /** Followed by a state byte: 0xF0 asks for the start request, 0xF1 reports key-on. */
    public static final byte[] ENGINE_STATE_PATTERN = {0x45, 0x53, 0x00};
    public static final byte[] AUTH_COMPLETE_PATTERN = {0x41, 0x43, 0x00};
    public static final byte[] REGISTRATION_INVALID_PATTERN = {0x52, 0x49, 0x00};

    // Command prefixes the SDK encrypts behind 0x44, followed by the rolling counter.
    public static final byte[] ENGINE_START_DATA = {0x45, 0x53, 0x54};
    public static final byte[] HELD_COMMAND_DATA = {0x45, 0x48, 0x44};
    public static final byte[] CHALLENGE_RESPONSE_DATA = {0x43, 0x52, 0x00};
    /** Door command per remote function: {'D', function, 0}. */
    public static final Map<RemoteFunction, byte[]> DOOR_COMMAND_MAP = new EnumMap<>(RemoteFunction.class);

    static {
        RemoteFunction[] functions = RemoteFunction.values();
        for (int i = 0; i < functions.length; i++) {
            DOOR_COMMAND_MAP.put(functions[i], new byte[]{0x44, (byte) (i + 1), 0x00});
        }
    }

    // Request blocks encrypted behind 0x80, 0x72, 0x7C and 0x6B.
    public static final byte[] AUTH_REQUEST_DATA = block(0x41, 0x52);
    public static final byte[] TIME_REQUEST_DATA = block(0x54, 0x52);
    public static final byte[] KEEP_ALIVE_DATA = block(0x4B, 0x41);
    public static final byte[] AUTH_STATUS_DATA = block(0x41, 0x53);

    // Error response (0xF0 frame): {byte index, bit}.
    public static final byte[] ONETIMEKEY_FORMAT_SEQUENCE_FLAG = flag(0, 0x01);
    public static final byte[] ONETIMEKEY_TIMEOUT_FLAG = flag(0, 0x02);
    public static final byte[] AUTH_OVERTIME_FLAG = flag(0, 0x04);
    public static final byte[] AUTH_COUNTER_FLAG = flag(0, 0x08);
    public static final byte[] INVALID_SW_PERMISSION_FLAG = flag(0, 0x10);
    public static final byte[] INVALID_DEVICE_FLAG = flag(0, 0x20);
    public static final byte[] USERKEY_FORMAT_SEQUENCE_FLAG = flag(1, 0x01);
    public static final byte[] USERKEY_TIMEOUT_FLAG = flag(1, 0x02);
    public static final byte[] COMMAND_INVALID_DEVICE_FLAG = flag(2, 0x01);
    public static final byte[] REQUEST_TIME_FORMAT_SEQUENCE_FLAG = flag(3, 0x01);
    public static final byte[] REQUEST_TIME_TIMEOUT_FLAG = flag(3, 0x02);
    public static final byte[] SMARTKEY_CONTROL_FORMAT_SEQUENCE_FLAG = flag(4, 0x01);
    public static final byte[] SMARTKEY_CONTROL_COUNTER_FLAG = flag(4, 0x02);
    public static final byte[] SMARTKEY_CONTROL_AUTH_FLAG = flag(4, 0x04);
    public static final byte[] ENGINE_START_FORMAT_SEQUENCE_FLAG = flag(5, 0x01);
    public static final byte[] ENGINE_START_TIMEOUT_FLAG = flag(5, 0x02);
    public static final byte[] ENGINE_START_EXPIRED_FLAG = flag(5, 0x04);
    public static final byte[] ENGINE_START_NOT_REGISTERED_FLAG = flag(5, 0x08);
    public static final byte[] OUTPUT_LOG_FORMAT_SEQUENCE_FLAG = flag(6, 0x01);
    public static final byte[] RESIGN_FAILED_FLAG = flag(7, 0x01);
    public static final byte[] REGISTRATION_FAILED_FLAG = flag(8, 0x01);
    public static final byte[] REGISTRATION_NOT_FOUND_FLAG = flag(8, 0x02);

    // Shared-key enable/disable exchange.
    public static final byte[] ENABLE_CONFIRM = block(0x45, 0x43);
    public static final byte[] DISABLE_CONFIRM = block(0x44, 0x43);
    public static final byte[] RESPONSE_ENABLE_FORMAT_SEQUENCE = flag(9, 0x01);
    public static final byte[] RESPONSE_ENABLE_TIMEOUT = flag(9, 0x02);
    public static final byte[] RESPONSE_ENABLE_FAILED = flag(9, 0x04);
    public static final byte[] RESPONSE_DISABLE_FORMAT_SEQUENCE = flag(10, 0x01);
    public static final byte[] RESPONSE_DISABLE_TIMEOUT = flag(10, 0x02);

    private static byte[] block(int first, int second) {
        byte[] data = new byte[16];
        data[0] = (byte) first;
        data[1] = (byte) second;
        return data;
    }

    private static byte[] flag(int index, int bit) {
        byte[] data = new byte[16];
        data[index] = (byte) bit;
        return data;
    }
}
