package jp.co.melneren.skbsdk;

/**
 * SDKの処理結果やBluetooth通信の状態に応じたコールバックを用意したインタフェース
 */
public interface SkbCallback {

    /**
     * スマートキー制御の通知
     *
     * @param remoteCmd 通知内容
     */
    void onSmartKeyControl(RemoteCommandType remoteCmd);

    /**
     * スマートキーとの切断中に通知される
     */
    void onDisconnecting();

    /**
     * スマートキーとのBluetooth通信の接続状態の通知
     *
     * @param state 接続状態
     * @param errorCode エラーコード。nullの場合あり
     */
    void onConnectionStateChange(final ConnectionState state, final ErrorCode errorCode);

    /**
     * 電波強度(RSSI)の通知
     *
     * @param batteryStatus スマートキーの電池状態
     * @param rssi 電波強度
     */
    void onRssi(int batteryStatus, int rssi);

    /**
     * スマートキー制御の無効化通知
     */
    void onInvalidateSmartKeyControl();

    /**
     * エンジン始動許可状態の通知
     *
     * @param isEngineStartPermission true:エンジン始動許可状態、false:エンジン始動不許可状態
     */
    void onEngineStartPermissionState(boolean isEngineStartPermission);

    /**
     * 電池残量低下通知
     */
    void onBatteryLow();

    /**
     * 車両の返却の通知
     */
    void onReturn();

    /**
     * 一時退車の通知
     */
    void onGettingOff();

    /**
     * エンジン始動許可有効化/無効化通知
     *
     * @param isEnableEngineStartPermission true:エンジン始動許可有効化、false:エンジン始動許可無効化
     */
    void onEnableEngineStartPermissionState(boolean isEnableEngineStartPermission);

    /**
     * エンジン始動許可の更新要求
     */
    void onRequestUpdateEngineStartPermission();

    /**
     * ログのアップロードを要求する
     *
     * @param tokenPcs トークン
     * @param data ログ
     */
    void onUploadLog(String tokenPcs, String data);

    /**
     * サーバ時刻を要求する
     *
     * @param tokenPcs トークン
     * @param rollingCounter ローリングカウンタ
     */
    void onRequestServerTime(String tokenPcs, String rollingCounter);

    /**
     * 登録が無効であることの通知
     */
    void onRegistrationInvalid();

}
