package app.registration

import address.formatFullAddress
import android.app.Application
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import jp.co.melneren.toyotashare2.R
import app.logging.Logger

/**
 * ユーザ情報入力画面のViewModel
 */
internal class UserInfoViewModel(
    application: Application,
    private val addressAutocomplete: AddressAutocomplete
) {
    /**
     * 受け取った住所候補
     */
    var predictions: List<AutocompletePrediction> = emptyList()
        /**
         * Only the response callback changes this list.
         */
        private set

    /**
     * 入力中の住所に応じた住所候補を要求する
     * @param query 入力中の住所
     */
    fun onAddressQueryChanged(query: String) {
        // Each response replaces the whole list. Nothing ties a response to its query, so the last
        // response to arrive wins.
        addressAutocomplete.requestPredictions(query) { response: FindAutocompletePredictionsResponse ->
            onPredictionsReceived(response.autocompletePredictions)
        }
    }

    /**
     * 住所候補を受け取る
     * @param predictions 住所候補
     */
    private fun onPredictionsReceived(predictions: List<AutocompletePrediction>) {
        this.predictions = predictions
    }

    /**
     * メール受信ステータスのラベルを取得
     */
    val mailReceivedLabel: (Boolean) -> String = { check ->
        when (check) {
            // A when over Boolean with both branches is exhaustive, so no else is needed.
            true -> application.getString(R.string.mail_received_agree)
            false -> application.getString(R.string.mail_received_not_agree)
        }
    }

    /**
     * 郵便番号、州、住所1、住所2から表示用の住所を編集する
     */
    val addressFormatter: (String, String, String, String) -> String = { zipCode, state, address1, address2 ->
        formatFullAddress(application, zipCode, state, address1, address2)
    }

    /**
     * 性別のラベルを取得する
     */
    val genderLabel: (Gender) -> String = { gender ->
        when (gender) {
            // Any Gender value other than Male and Female, including one added later, falls to the
            // else branch and gets gender_neutral.
            Gender.Male -> R.string.male
            Gender.Female -> R.string.female
            else -> R.string.gender_neutral
        }.let { application.getString(it) }
    }
}

/**
 * 7桁の数字であるか判定する
 */
val SevenDigitChecker: (String) -> Boolean = { it.matches("[0-9]{7}".toRegex()) }

/**
 * 各情報から，日付情報を生成する．
 * いずれかが0，または日付として不正な場合はEMPTYを返す．
 */
val DateFactory: (Int, Int, Int) -> LocalDate = { year, month, day ->
    if (year == 0 || month == 0 || day == 0) {
        // A zero in any field is treated as not entered, so this returns EMPTY before of() is
        // called and logs no warning.
        LocalDate.MIN
    } else {
        try {
            // Negative values pass the zero check and reach of(); whatever of() rejects with
            // DateTimeException is logged and becomes EMPTY instead of being thrown to the caller.
            LocalDate.of(year, month, day)
        } catch (e: DateTimeException) {
            Logger.warn(e)
            LocalDate.MIN
        }
    }
}

/**
 * 数値を2桁にゼロ埋めした文字列にする（0以下は空文字）
 */
val TwoDigitPadder: (Int) -> String = { if (it <= 0) "" else "%02d".format(it) }

/**
 * 数値を4桁にゼロ埋めした文字列にする（0以下は空文字）
 */
val FourDigitPadder: (Int) -> String = { if (it <= 0) "" else "%04d".format(it) }

/**
 * 2つのByte配列のどちらかが空でないか
 */
val NonEmptyPairChecker: (ByteArray, ByteArray) -> Boolean = { front, back ->
    front.isNotEmpty() || back.isNotEmpty()
}

/**
 * 各情報から，日付情報を生成する．
 * いずれかが0，または日付として不正な場合はEMPTYを返す．
 */
val DateFactoryB: (Int, Int, Int) -> LocalDate = { year, month, day ->
    if (year == 0 || month == 0 || day == 0) {
        // Same rules as DateFactory: any zero gives EMPTY without a log, and a DateTimeException
        // from of() is logged and also gives EMPTY.
        LocalDate.MIN
    } else {
        try {
            LocalDate.of(year, month, day)
        } catch (e: DateTimeException) {
            Logger.warn(e)
            LocalDate.MIN
        }
    }
}

/**
 * 数値を2桁にゼロ埋めした文字列にする（0以下は空文字）
 */
val TwoDigitPadderB: (Int) -> String = { if (it <= 0) "" else "%02d".format(it) }

/**
 * 数値を2桁にゼロ埋めした文字列にする（0以下は空文字）
 */
val TwoDigitPadderC: (Int) -> String = { if (it <= 0) "" else "%02d".format(it) }

/**
 * 数値を2桁にゼロ埋めした文字列にする（0以下は空文字）
 */
val TwoDigitPadderD: (Int) -> String = { if (it <= 0) "" else "%02d".format(it) }

/**
 * 数値を4桁にゼロ埋めした文字列にする（0以下は空文字）
 */
val FourDigitPadderB: (Int) -> String = { if (it <= 0) "" else "%04d".format(it) }

/**
 * ログ出力用のコールバック
 */
val ErrorLogger: (Throwable) -> Unit = { Logger.error(it) }

/**
 * ログ出力用のコールバック
 */
val ErrorLoggerB: (Throwable) -> Unit = { Logger.error(it) }

/**
 * ログ出力用のコールバック
 */
val ErrorLoggerC: (Throwable) -> Unit = { Logger.error(it) }

/**
 * ログ出力用のコールバック
 */
val ErrorLoggerD: (Throwable) -> Unit = { Logger.error(it) }

/**
 * Byte配列が空でないかチェックする
 */
val NonEmptyBytesChecker: (ByteArray) -> Boolean = { it.isNotEmpty() }
