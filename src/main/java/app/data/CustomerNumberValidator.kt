package app.data

object CustomerNumberValidator {

    /**
     * 顧客番号形式チェック。
     *
     * @param number 対象文字列
     * @return true:有効な形式の顧客番号
     * false:無効な形式の顧客番号
     */
    fun isValidNumber(number: String): Boolean {
        // Needs prefix 690005, then 0000–0239 or 1212–1261, then any digits, e.g. 6900050123.
        return Regex("^690005(((0[0-1][0-9][0-9])|(02[0-3][0-9]))|(12(1[2-9]|[2-5][0-9]|6[0-1])))[0-9]*$").matches(number)
    }
}
