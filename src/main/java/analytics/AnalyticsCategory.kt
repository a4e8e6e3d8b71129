/*
 * Lists the analytics event categories; each constant holds a fixed display label, and toString
 * returns that label instead of the constant name.
 */
package analytics

enum class AnalyticsCategory(private val label: String) {
    None(""),
    CreditCardRegistration("クレカ登録API"),
    Search("検索API"),
    Reservation("予約API"),
    ChangeReservation("予約変更API"),
    UsageExtension("利用延長API"),
    ReserveTestDriveBanner("試乗車予約バナー"),
    CampaignBanner("キャンペーンバナー"),
    Error("エラーダイアログ表示");

    override fun toString(): String = label
}
