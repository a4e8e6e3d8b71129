/*
 * Says whether the vehicle status is shown; it carries no integer code.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

enum class DisplayStatus {
    BeforeDisplay,      // 車両ステータスを表示しない
    Display,            // 車両ステータスを表示する
    NoDataDisplay       // データなしのため表示しない
}
