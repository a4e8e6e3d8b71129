/*
 * Lists the search kinds, with NoSearchType marking no chosen kind.
 */
package app.search

enum class SearchType {
    AutoSearch,
    AreaSearch,
    QuickSearch,
    NoSearchType
}
