package jp.co.melneren.mobility.service.service.enumeration

/**
 * 機能ごとのネットワーク状態
 */
enum class NetworkMode {
    /**
     * オンライン
     */
    Online,

    /**
     * オフライン
     */
    Offline;
}
