package app.registration

/**
 * 利用用途のドロップダウンリストに表示するデータのクラス
 */
data class UsageInformationDropDownData(val value: String = "")
