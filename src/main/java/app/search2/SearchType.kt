package app.search2

/**
 * 検索種別
 */
enum class SearchType {

    /**
     * 自動検索
     */
    AutoSearch,

    /**
     * エリア検索
     */
    AreaSearch,

    /**
     * クイック検索
     */
    QuickSearch,

    /**
     * URLスキーム
     */
    UrlScheme,

    /**
     * その他
     */
    NoSearchType
}
