/*
 * Models event action labels as a sealed hierarchy: the objects carry fixed text, ErrorMessage
 * wraps any given message, and toString yields the text.
 */
package analytics

sealed class AnalyticsLabel(private val label: String) {

    override fun toString(): String = label

    object Request : AnalyticsLabel("リクエスト")

    data class ErrorMessage(private val message: String) : AnalyticsLabel(message)

    object RegistrationComplete : AnalyticsLabel("登録完了")

    object TestDriveReservationSearch : AnalyticsLabel("試乗車予約（検索TOP）")

    object CampaignDetail : AnalyticsLabel("キャンペーン（CP詳細）")
}
