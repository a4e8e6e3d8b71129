/*
 * Turns SDK activity into New Relic custom events: BLE writes, connection state, RSSI, errors,
 * engine-start permission changes and SDK action results. Each static send method builds a fresh
 * HashMap, fills it with attribute names from EventKey, and passes it with an EventType name to
 * recordEvent. Every SDK action call shares the SDKAction event type and is told apart by its
 * SDKAction attribute, taken from SdkAction. Optional values are put in the map only when
 * non-null, so a missing value leaves no attribute at all. No state is kept between calls, so the
 * methods can be called in any order.
 */
package jp.co.melneren.skbsdk;

import com.newrelic.agent.android.NewRelic;

public class SkbEventRecorder {

    /**
     * Records an outgoing write under BLEWrite with direction SDKToSKB plus the given UUID and
     * data strings.
     */
    static void sendBleWrite(String uuid, String data) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.DIRECTION.getValue(), Direction.SDK_TO_SKB.getValue());
        attrMapSend.put(EventKey.UUID.getValue(), uuid);
        attrMapSend.put(EventKey.DATA.getValue(), data);
        recordEvent(EventType.BLE_WRITE.getValue(), attrMapSend);
    }

    /**
     * Shares the BLEWrite event type with sendBleWrite and differs only by direction
     * SDKToSKBResponse and a Status attribute, which keeps the int result as a number rather than
     * a string.
     */
    static void sendBleWriteResponse(String uuid, String data, int result) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.DIRECTION.getValue(), Direction.SDK_TO_SKB_RESPONSE.getValue());
        attrMapSend.put(EventKey.UUID.getValue(), uuid);
        attrMapSend.put(EventKey.DATA.getValue(), data);
        attrMapSend.put(EventKey.STATUS.getValue(), result);
        recordEvent(EventType.BLE_WRITE.getValue(), attrMapSend);
    }

    /**
     * Direction SKBToSDK marks data travelling the other way; the attributes are otherwise the
     * same as in sendBleWrite.
     */
    static void sendBleWriteFromSkb(String uuid, String data) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.DIRECTION.getValue(), Direction.SKB_TO_SDK.getValue());
        attrMapSend.put(EventKey.UUID.getValue(), uuid);
        attrMapSend.put(EventKey.DATA.getValue(), data);
        recordEvent(EventType.BLE_WRITE.getValue(), attrMapSend);
    }

    /**
     * finalState must be non-null, since getLabel is called on it and a null throws
     * NullPointerException before anything is recorded.
     */
    static void sendConnectionState(ConnectionState finalState) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.CONNECTION_STATE.getValue(), finalState.getLabel());
        recordEvent(EventType.CONNECTION_STATE.getValue(), attrMapSend);
    }

    /**
     * FunctionReturn is stored as a boxed Boolean, not as text.
     */
    static void sendDiscardEngineStartPermission(boolean functionReturn) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.DISCARD_ENGINE_START_PERMISSION.getValue());
        attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), functionReturn);
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    /**
     * Uses its own EnableEngineStartPermission event type instead of SDKAction, so the flag sits
     * under EnablePermission with no SDKAction attribute.
     */
    static void sendEnableEngineStartPermission(boolean authorized) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.ENABLE_PERMISSION.getValue(), authorized);
        recordEvent(EventType.ENABLE_ENGINE_START_PERMISSION.getValue(), attrMapSend);
    }

    /**
     * Records the new state under Authorized in a separate EngineStartPermission event.
     */
    static void sendEngineStartPermission(boolean newState) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.AUTHORIZED.getValue(), newState);
        recordEvent(EventType.ENGINE_START_PERMISSION.getValue(), attrMapSend);
    }

    /**
     * The ErrorCode attribute is the argument's toString(); a null argument throws
     * NullPointerException.
     */
    static void sendError(ErrorCode skbSdkException) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.ERROR_CODE.getValue(), skbSdkException.toString());
        recordEvent(EventType.ERROR.getValue(), attrMapSend);
    }

    /**
     * Only LOCK and UNLOCK produce an event; any other RemoteFunction, including null (the ==
     * tests are simply false), records nothing.
     */
    static void sendSmartKeyStart(boolean functionReturn, RemoteFunction smartKeyKind) {
        if (smartKeyKind == RemoteFunction.LOCK || smartKeyKind == RemoteFunction.UNLOCK) {
            java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
            attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.EXECUTE_COMMAND_SMARTKEY_START.getValue());
            attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), functionReturn);
            attrMapSend.put(EventKey.SMARTKEY_KIND.getValue(), smartKeyKind.getName());
            recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
        }
    }

    static void sendObtainEngineStartPermission(boolean functionReturn) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.OBTAIN_ENGINE_START_PERMISSION.getValue());
        attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), functionReturn);
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    /**
     * Both values are turned into decimal strings, e.g. rssi -65 and rssiAve -70 become "-65" and
     * "-70", unlike the numeric attributes elsewhere.
     */
    static void sendRssi(int rssi, int rssiAve) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.RSSI.getValue(), Integer.toString(rssi));
        attrMapSend.put(EventKey.RSSI_AVE.getValue(), Integer.toString(rssiAve));
        recordEvent(EventType.RSSI.getValue(), attrMapSend);
    }

    static void sendResetManager(boolean functionResult, String returnLendManagementId) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.RESET_MANAGER.getValue());
        attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), functionResult);
        // The id goes under the Token attribute and is left out entirely when null.
        if (returnLendManagementId != null) {
            attrMapSend.put(EventKey.TOKEN.getValue(), returnLendManagementId);
        }
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    static void sendResignKey(boolean functionReturn) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.RESIGN_KEY.getValue());
        attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), functionReturn);
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    static void sendStartAutoEngineStartPermission(boolean functionReturn) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.START_AUTO_ENGINE_START_PERMISSION.getValue());
        attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), functionReturn);
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    /**
     * Each of the three arguments may be null and is added only when present, so a call with all
     * nulls records just the SDKAction attribute.
     */
    static void sendStartLinkSkb(CommandResult returnBool, ReturnReason returnReason, String returnLendManagementId) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.START_LINK_SKB.getValue());
        if (returnBool != null) {
            attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), returnBool.getValue());
        }
        // ReturnReason.NONE is not null and its value is "", so passing NONE records an empty
        // ReturnReason attribute while null omits it.
        if (returnReason != null) {
            attrMapSend.put(EventKey.RETURN_REASON.getValue(), returnReason.getValue());
        }
        if (returnLendManagementId != null) {
            attrMapSend.put(EventKey.TOKEN.getValue(), returnLendManagementId);
        }
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    /**
     * Carries only the action name; there is no result or id to report.
     */
    static void sendStopLinkSkb() {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.STOP_LINK_SKB.getValue());
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    static void sendStoreSkbInfo(boolean result, String sessionId, String assetPossessionId) {
        java.util.Map<String, Object> attrMapSend = new java.util.HashMap<>();
        attrMapSend.put(EventKey.SDK_ACTION.getValue(), SdkAction.STORE_SKB_INFO.getValue());
        attrMapSend.put(EventKey.FUNCTION_RETURN.getValue(), result);
        // sessionId is stored under Token and assetPossessionId under lendManagementId, each only
        // when non-null.
        if (sessionId != null) {
            attrMapSend.put(EventKey.TOKEN.getValue(), sessionId);
        }
        if (assetPossessionId != null) {
            attrMapSend.put(EventKey.LEND_MANAGEMENT_ID.getValue(), assetPossessionId);
        }
        recordEvent(EventType.SDK_ACTION.getValue(), attrMapSend);
    }

    // ##############################
    // NewRelic呼び出し系
    // ##############################

    /**
     * NewRelicカスタムイベント送信
     * <p>
     *
     * @param eventType  イベント種別
     * @param attributes イベント詳細
     */
    public static void recordEvent(String eventType, java.util.Map<String, Object> attributes) {
        // Every send method ends here; the map is handed to New Relic as built, so keys and value
        // types above are exactly what the event carries.
        NewRelic.recordCustomEvent(eventType, attributes);
    }

    /**
     * NewRelic設定
     * <p>
     *
     * @param asset ユーザーID
     */
    public static void setUserId(String asset) {
        // Forwards the given string to New Relic as its user identifier.
        NewRelic.setUserId(asset);
    }

    /**
     * Attribute names as they appear in recorded events; renaming a string changes the keys of all
     * later events that use it.
     */
    private enum EventKey {
        FUNCTION_RETURN("FunctionReturn"),
        RETURN_REASON("ReturnReason"),
        ERROR_CODE("ErrorCode"),
        CONNECTION_STATE("ConnectionState"),
        ENABLE_PERMISSION("EnablePermission"),
        AUTHORIZED("Authorized"),
        RSSI("RSSI"),
        RSSI_AVE("RSSI_AVE"),
        SDK_ACTION("SDKAction"),
        TOKEN("Token"),
        LEND_MANAGEMENT_ID("lendManagementId"),
        SMARTKEY_KIND("SmartKeyKind"),
        DIRECTION("Direction"),
        UUID("UUID"),
        DATA("Data"),
        STATUS("Status");

        private final String value;

        EventKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

    }

    /**
     * Custom event type names; CONNECTION_STATE and RSSI share their strings with EventKey entries
     * but serve as event types here, not attribute keys.
     */
    private enum EventType {
        ERROR("Error"),
        CONNECTION_STATE("ConnectionState"),
        ENABLE_ENGINE_START_PERMISSION("EnableEngineStartPermission"),
        ENGINE_START_PERMISSION("EngineStartPermission"),
        RSSI("RSSI"),
        SDK_ACTION("SDKAction"),
        BLE_WRITE("BLEWrite");

        private final String value;

        EventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Values placed under the SDKAction attribute to tell the many SDK action events apart within
     * one event type.
     */
    private enum SdkAction {
        STORE_SKB_INFO("storeSKBInfo"),
        START_LINK_SKB("startLinkSKB"),
        STOP_LINK_SKB("stopLinkSKB"),
        EXECUTE_COMMAND_SMARTKEY_START("executeCommandSmartKeyStart"),
        OBTAIN_ENGINE_START_PERMISSION("obtainEngineStartPermission"),
        DISCARD_ENGINE_START_PERMISSION("discardEngineStartPermission"),
        START_AUTO_ENGINE_START_PERMISSION("startAutoEngineStartPermission"),
        STOP_AUTO_ENGINE_START_PERMISSION("stopAutoEngineStartPermission"),
        RESIGN_KEY("resignKey"),
        RESET_MANAGER("resetManager");

        private final String value;

        SdkAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

    }

    /**
     * Direction values for BLEWrite events, separating writes sent by the SDK, responses to them,
     * and writes received.
     */
    private enum Direction {
        SKB_TO_SDK("SKBToSDK"),
        SDK_TO_SKB("SDKToSKB"),
        SDK_TO_SKB_RESPONSE("SDKToSKBResponse");

        private final String value;

        Direction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

    }

    /**
     * Package-private so callers can pass a reason to sendStartLinkSkb; NONE maps to an empty
     * string, and the others map to their own constant names.
     */
    enum ReturnReason {

        NONE(""),
        ROOT_CHECK_FAILURE("ROOT_CHECK_FAILURE"),
        EMULATOR_CHECK_FAILURE("EMULATOR_CHECK_FAILURE"),
        VALIDATION_FAILURE("VALIDATION_FAILURE"),
        BLE_DISABLE_FAILURE("BLE_DISABLE_FAILURE"),
        CONNECTION_FAILURE("CONNECTION_FAILURE"),
        NO_SKBINFO_FAILURE("NO_SKBINFO_FAILURE");

        private final String value;

        ReturnReason(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

    }

}
