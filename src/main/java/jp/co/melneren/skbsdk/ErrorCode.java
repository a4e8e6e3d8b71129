/*
 * Defines the SDK's error conditions, each tied to a four-character numeric code string, and
 * toString returns that code instead of the constant name. The first two digits group related
 * conditions: the authentication one-time key, user key, smart-key control, engine start
 * permission, server time, shared key, scan and so on. ERROR_NONE is the non-error value and
 * ERROR_SYSTEM is the catch-all for unknown failures. SkbEventDispatcher writes the toString
 * result into its connection-state log line, so logs carry the code rather than the identifier.
 */
package jp.co.melneren.skbsdk;

/**
 * SDK内のエラーコード
 */
public enum ErrorCode {
    /** 認証のワンタイムキー処理でフォーマット・シーケンス間違い */
    ERROR_AUTH_ONETIMEKEY_FORMAT_SEQUENCE("0101"),

    /** ワンタイムキー通知がスマートキーから通知されません。（タイムアウト通知） */
    ERROR_AUTH_ONETIMEKEY_TIMEOUT_SKB("0102"),

    /** ワンタイムキー通知が時間内に通知されません。（タイムアウト） */
    ERROR_AUTH_ONETIMEKEY_TIMEOUT_LIB("0103"),

    /** 認証の処理が時間内に完了していません。（タイムアウト） */
    ERROR_AUTH_OVERTIME("0104"),

    /** 認証の回数エラー */
    ERROR_AUTH_COUNTER("0105"),

    /** 認証の権限が不正です */
    ERROR_AUTH_INVALID_SW_PERMISSION("0106"),

    /** 認証時のデバイスの状態が不正です */
    ERROR_AUTH_INVALID_DEVICE("0107"),

    /** ユーザ鍵処理でフォーマット・シーケンス間違い */
    ERROR_AUTH_USERKEY_FORMAT_SEQUENCE("0201"),

    /** ユーザ鍵通知がスマートキーから通知されません。（タイムアウト通知） */
    ERROR_AUTH_USERKEY_TIMEOUT_SKB("0202"),

    /** ユーザ鍵通知が時間内に通知されません。（タイムアウト） */
    ERROR_AUTH_USERKEY_TIMEOUT_LIB("0203"),

    /** ユーザ鍵要求が不正です */
    ERROR_AUTH_USERKEY_INVALID_REQUEST("0204"),

    /** デバイスの状態によりコマンドを実行できません */
    ERROR_COMMAND_INVALID_DEVICE("0301"),

    /** スマートキー制御でフォーマット・シーケンス間違い */
    ERROR_SMARTKEY_CONTROL_FORMAT_SEQUENCE("0401"),

    /** スマートキー制御の回数エラー */
    ERROR_SMARTKEY_CONTROL_COUNTER("0402"),

    /** スマートキー制御の認証エラー */
    ERROR_SMARTKEY_CONTROL_AUTH("0403"),

    /** エンジン始動許可でフォーマット・シーケンス間違い */
    ERROR_ENGINE_START_PERMISSION_FORMAT_SEQUENCE("0501"),

    /** エンジン始動許可の応答がスマートキーから通知されません。（タイムアウト通知） */
    ERROR_ENGINE_START_PERMISSION_TIMEOUT_SKB("0502"),

    /** エンジン始動許可の応答が時間内に通知されません。（タイムアウト） */
    ERROR_ENGINE_START_PERMISSION_TIMEOUT_LIB("0503"),

    /** エンジン始動許可の期限切れ */
    ERROR_ENGINE_START_PERMISSION_EXPIRED("0504"),

    /** スマートキーに登録されていません。（非登録）        */
    ERROR_ENGINE_START_PERMISSION_NOT_REGISTERED("0505"),

    /** 再貸出処理の失敗 */
    ERROR_RESIGN_FAILED("0601"),

    /** サーバ時刻要求でフォーマット・シーケンス間違い */
    ERROR_REQUEST_TIME_FORMAT_SEQUENCE("0701"),

    /** サーバ時刻要求のタイムアウト（スマートキー） */
    ERROR_REQUEST_TIME_TIMEOUT_SKB("0702"),

    /** サーバ時刻要求のタイムアウト（ライブラリ） */
    ERROR_REQUEST_TIME_TIMEOUT_LIB("0703"),

    /** サーバ時刻要求のタイムアウト（アプリ） */
    ERROR_REQUEST_TIME_TIMEOUT_APP("0704"),

    /** ログ出力でフォーマット・シーケンス間違い */
    ERROR_OUTPUT_LOG_FORMAT_SEQUENCE("0801"),

    /** 登録の失敗 */
    ERROR_REGISTRATION_FAILED("0901"),

    /** スマートキーに登録されていません。（非登録）    */
    ERROR_REGISTRATION_NOT_FOUND("0902"),

    /** 共有鍵有効化でフォーマット・シーケンス間違い */
    ERROR_SHAREDKEY_ENABLE_FORMAT_SEQUENCE("1001"),

    /** 共有鍵有効化のタイムアウト（スマートキー） */
    ERROR_SHAREDKEY_ENABLE_TIMEOUT_SK("1002"),

    /** 共有鍵有効化のタイムアウト（ライブラリ） */
    ERROR_SHAREDKEY_ENABLE_TIMEOUT_LIB("1003"),

    /** 共有鍵有効化の失敗 */
    ERROR_SHAREDKEY_ENABLE_FAILED("1004"),

    /** 共有鍵無効化でフォーマット・シーケンス間違い */
    ERROR_SHAREDKEY_DISABLE_FORMAT_SEQUENCE("1101"),

    /** 共有鍵無効化のタイムアウト（スマートキー） */
    ERROR_SHAREDKEY_DISABLE_TIMEOUT_SK("1102"),

    /** 共有鍵無効化のタイムアウト（ライブラリ） */
    ERROR_SHAREDKEY_DISABLE_TIMEOUT_LIB("1103"),

    /** 不明エラー */
    ERROR_SYSTEM("9901"),

    /** エラー無し */
    ERROR_NONE("0001"),

    /** スキャンタイムアウト：デバイス未検出 */
    ERROR_SCAN_TIMEOUT_NOT_FOUND("1201"),

    /** スキャンタイムアウト：電波強度 -91 以上 */
    ERROR_SCAN_TIMEOUT_OVER_MINUS91("1202"),

    /** スキャンタイムアウト：電波強度 -95 以上 -92 以下 */
    ERROR_SCAN_TIMEOUT_MINUS95_MINUS92("1203"),

    /** スキャンタイムアウト：電波強度 -100 以上 -96 以下 */
    ERROR_SCAN_TIMEOUT_MINUS100_MINUS96("1204"),

    /** スキャンタイムアウト：電波強度 -101 以下 */
    ERROR_SCAN_TIMEOUT_UNDER_MINUS101("1205"),

    /** スキャンタイムアウト：取得回数未達 */
    ERROR_SCAN_TIMEOUT_NOT_GET_NUMBER_OF_TIMES("1206"),

    /** BLE接続エラー */
    ERROR_BLE_CONNECT("1207");

    /**
     * Code string fixed per constant; no two constants in this enum share a code.
     */
    private final String code;

    /**
     * Enum constructors run once per constant when the class loads, so every code is set before
     * any constant can be used.
     */
    ErrorCode(String code) {
        this.code = code;
    }

    /**
     * エラーコードを返す
     * @return エラーコード
     */
    @Override
    public String toString(){
        // Returns only the code, so string concatenation and String.valueOf give "0104" for
        // ERROR_AUTH_OVERTIME, not "ERROR_AUTH_OVERTIME"; use name() where the identifier is
        // wanted.
        return code;
    }

}
