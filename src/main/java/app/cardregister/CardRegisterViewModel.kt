/*
 * Runs a credit card registration form, validating card number, holder name, expiry and security
 * code, then requesting a GMO token and registering the card through DataRepository. Each input is
 * an ObservableValue with a validator, and derived values such as holderNameRequired, the labels,
 * expirationDate and canRegister are built from them with map and combineLatest, so edits to any
 * field flow to the checks that depend on it. requestGmoToken must run only once the inputs pass:
 * it reads the current values, obtains a token and hands it to registerCard. Outcomes leave
 * through ControlledRelay events that the screen observes, and onSaveState/onRestoreState carry
 * the raw inputs across state loss.
 */
package app.cardregister

import android.app.Application
import android.os.Bundle
import app.cache.NotFoundException
import app.data.CustomerNumberValidator
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.logging.Logger
import app.transition.RegisterCardTransition.CardScreenType
import app.ui.BaseViewModel
import app.ui.MainViewModelBase
import io.reactivex.Observable
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.launch
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import java.util.Locale
import java.util.concurrent.CancellationException
import org.threeten.bp.format.DateTimeFormatter

/**
 * transitionType picks which event registerCard fires after a card is saved and sets
 * registeredFromSplash; registerCardCount decides whether the default-card box starts checked.
 */
class CardRegisterViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val transitionType: CardScreenType,
    val registerCardCount: Int
) : MainViewModelBase(application) {

    /**
     * Kinds of dialog the screen can be asked to show through dialogEvent.
     */
    enum class DialogType {
        // 確認ダイアログ
        DIALOG_CONFIRM_CREDIT_CARD_REGISTER,

        // クレジットカード登録中止ダイアログ
        DIALOG_CONFIRM_STOP_CREDIT_CARD_REGISTER
    }

    /**
     * Formats the current date with the pattern from the format_date_yy resource and parses it to
     * an Int, so the pattern must yield digits only or toInt throws while the view model is being
     * built.
     */
    val currentYear = OffsetDateTime.now()
        .format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yy))).toInt()

    // GMOトークン取得中 処理中か
    val processing = ObservableValue(false).also { disposables.add(it) }

    // カード番号
    val cardNumber = ObservableValue("").withValidator { cardNumber ->
        validateCardNumber(application, cardNumber)
    }.also { disposables.add(it) }

    // カード名義人 入力必須判定
    private val holderNameRequired = ObservableValue(cardNumber.map(CardNumberValidator)).also { disposables.add(it) }

    // カード名義人ラベル
    val cardNumberLabel = ObservableValue(holderNameRequired.map(HolderNameLabel(application))).also { disposables.add(it) }

    // セキュリティコードラベル
    val securityCodeLabel = ObservableValue(holderNameRequired.map(SecurityCodeLabel(application))).also { disposables.add(it) }

    // カード名義人
    val holderName = ObservableValue("", BaseViewModel.validationOptions()).withValidator { holderName ->
        validateHolderName(this, application, holderName)
    }.also { disposables.add(it) }

    // 有効期限 月

    val expirationMonth = ObservableValue(0).also { disposables.add(it) }

    /**
     * Month 0 means not chosen and shows as an empty string; month 3 shows as "03".
     */
    val expirationMonthText = expirationMonth.map(MonthFormatter).wrapObservable().also { disposables.add(it) }
    /**
     * Holds the year as picked, two digits, with 0 meaning not chosen; ExpirationDateBuilder adds
     * 2000 to it.
     */
    val expirationYear = ObservableValue(0).also { disposables.add(it) }
    val expirationYearText = expirationYear.map(YearFormatter).wrapObservable().also { disposables.add(it) }

    // 有効期限
    val expirationDate =
        ObservableValue(Observable.combineLatest(expirationMonth, expirationYear, ExpirationDateBuilder)).withValidator { expirationDate ->
            validateExpirationDate(this, application, expirationDate)
        }.also { disposables.add(it) }

    /**
     * Read from the repository config on every access rather than cached.
     */
    val securityCodeDescription2: String
        get() = dataRepository.getConfig().appConfig.url.securityCodeDescription

    // セキュリティコード
    val securityCode = ObservableValue("", BaseViewModel.validationOptions()).withValidator { securityCode ->
        validateSecurityCode(this, application, securityCode)
    }.also { disposables.add(it) }

    // 選択中のカードをデフォルトのカードとして登録
    val defaultCardCheck = ObservableValue(registerCardCount == 0).also { disposables.add(it) }

    // 入力内容判定
    val canRegister =
        ObservableValue(Observable.combineLatest(holderName, cardNumber, expirationDate, securityCode, ValidityCheck())).also { disposables.add(it) }

    // カード登録画面 遷移種別
    val registeredFromSplash = ObservableValue(
        when (transitionType) {
            // UsageInformation2 and Splash count as registering from the splash flow; the other
            // two screen types do not.
            CardScreenType.UsageInformation2,
            CardScreenType.Splash -> true
            CardScreenType.PaymentInformationList,
            CardScreenType.ChoiceCreditCardFragment -> false
        }
    ).also { disposables.add(it) }

    // 各種イベント
    val dialogEvent = ControlledRelay<DialogType>().also { disposables.add(it) }
    val dismissEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val backEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val monthErrorEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val yearErrorEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val nameErrorEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val tokenSuccessEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Carries the value returned by registerCreditCard, sent only when the screen was opened from
     * ChoiceCreditCardFragment.
     */
    val tokenErrorCodeEvent = ControlledRelay<Int>().also { disposables.add(it) }
    val defaultCheckEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Used for failures while getting the token, including cancellation; failures while
     * registering go to cancelEvent or unknownErrorEvent instead.
     */
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    val successEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val unknownErrorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }

    // region ViewModelBase

    override fun onSaveState(outState: Bundle) {
        // Stores the raw inputs only; derived values such as expirationDate and the labels are
        // rebuilt from them through their own chains.
        super.onSaveState(outState)
        outState.run {
            putString(BUNDLE_KEY_CARD_NUMBER, cardNumber.get())
            putInt(BUNDLE_KEY_EXPIRATION_DATE_MONTH, expirationMonth.get())
            putInt(BUNDLE_KEY_EXPIRATION_DATE_YEAR, expirationYear.get())
            putString(BUNDLE_KEY_HOLDER_NAME, holderName.get())
            putString(BUNDLE_KEY_SECURITY_CODE, securityCode.get())
            putBoolean(BUNDLE_KEY_DEFAULT_CHECK, defaultCardCheck.get())
        }
    }

    /**
     * Missing month or year keys read as 0, the same as not chosen, and each set runs that field's
     * validator again.
     */
    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        savedState?.let {
            cardNumber.set(it.getString(BUNDLE_KEY_CARD_NUMBER, ""))
            expirationMonth.set(it.getInt(BUNDLE_KEY_EXPIRATION_DATE_MONTH))
            expirationYear.set(it.getInt(BUNDLE_KEY_EXPIRATION_DATE_YEAR))
            holderName.set(it.getString(BUNDLE_KEY_HOLDER_NAME, ""))
            securityCode.set(it.getString(BUNDLE_KEY_SECURITY_CODE, ""))
            defaultCardCheck.set(it.getBoolean(BUNDLE_KEY_DEFAULT_CHECK))
        }
    }

    /**
     * Subscribes again on each resume because the subscription is kept in pauseDisposables.
     */
    override fun onResume() {
        super.onResume()
        observeHolderNameRequirement()
    }

    /**
     * When the card number's validity changes, the holder name and security code checks depend on
     * the new value, so both fields are refreshed to re-run their validators.
     */
    private fun observeHolderNameRequirement() {
        Logger.debug("init")
        holderNameRequired.subscribe {
            // カード名義人の入力された文字列と検証結果の領域を更新させる
            holderName.refresh()

            // セキュリティコードの入力された文字列と検証結果の領域を更新させる
            securityCode.refresh()
        }.also { pauseDisposables.add(it) }
    }

    // endregion ViewModelBase

    /**
     * GMOトークン 取得・クレジットカード登録
     */
    fun requestGmoToken() = launch {
        // Turned off in finally, so processing goes back to false on success, failure and
        // cancellation alike.
        processing.set(true)
        try {
            // GMOトークン取得
            val gmoToken = dataRepository.requestGmoToken(
                cardNumber.get(),
                expirationDate.get(),
                securityCode.get().ifEmpty { null },
                holderName.get().ifEmpty { null }?.uppercase(Locale.getDefault())
            )
            // Only the first token in the list is used, and an empty list is reported as
            // NotFoundException through errorEvent.
            val token = gmoToken.tokenList.firstOrNull()
                ?: throw NotFoundException("gmo token list is empty")

            // クレジットカード登録
            registerCard(token)
        } catch (cancelException: CancellationException) {
            Logger.info(cancelException)
            // Events are sent only while someone observes the relay; with no observer the error is
            // just logged and dropped.
            if (errorEvent.hasObservers()) {
                errorEvent.emit(cancelException)
            }
        } catch (otherException: Throwable) {
            Logger.error(otherException)
            if (errorEvent.hasObservers()) {
                errorEvent.emit(otherException)
            }
        } finally {
            processing.set(false)
        }
    }

    /**
     * Catches its own failures, so exceptions from registerCreditCard never reach the catch blocks
     * in requestGmoToken and are reported through cancelEvent or unknownErrorEvent instead.
     */
    private suspend fun registerCard(token: String) {
        Logger.debug("handleGmoTokenSuccess $token")
        try {
            // A non-null result fires one event chosen by transitionType; a null result skips this
            // step, yet successEvent below is still sent.
            dataRepository.registerCreditCard(token, defaultCardCheck.get())?.let {
                when (transitionType) {
                    CardScreenType.Splash, CardScreenType.UsageInformation2 ->
                        if (tokenSuccessEvent.hasObservers()) {
                            tokenSuccessEvent.emit(ClickSignal)
                        }
                    CardScreenType.PaymentInformationList ->
                        if (defaultCheckEvent.hasObservers()) {
                            defaultCheckEvent.emit(ClickSignal)
                        }
                    // This case forwards the returned value itself, while the other screen types
                    // only send a ClickSignal.
                    CardScreenType.ChoiceCreditCardFragment ->
                        if (tokenErrorCodeEvent.hasObservers()) {
                            tokenErrorCodeEvent.emit(it)
                        }
                }
            }

            // Fires after the screen-specific event whenever registerCreditCard returned without
            // throwing.
            if (successEvent.hasObservers()) {
                successEvent.emit(ClickSignal)
            }
        } catch (cancelException: CancellationException) {
            Logger.info(cancelException)
            if (cancelEvent.hasObservers()) {
                cancelEvent.emit(cancelException)
            }
        } catch (otherException: Throwable) {
            Logger.error(otherException)
            if (unknownErrorEvent.hasObservers()) {
                unknownErrorEvent.emit(otherException)
            }
        }
    }

    companion object {

        private const val BUNDLE_KEY_CARD_NUMBER = "BUNDLE_KEY_CARD_NUMBER"
        private const val BUNDLE_KEY_EXPIRATION_DATE_MONTH = "BUNDLE_KEY_EXPIRATION_DATE_MONTH"
        private const val BUNDLE_KEY_EXPIRATION_DATE_YEAR = "BUNDLE_KEY_EXPIRATION_DATE_YEAR"
        private const val BUNDLE_KEY_HOLDER_NAME = "BUNDLE_KEY_HOLDER_NAME"
        private const val BUNDLE_KEY_SECURITY_CODE = "BUNDLE_KEY_SECURITY_CODE"
        private const val BUNDLE_KEY_DEFAULT_CHECK = "BUNDLE_KEY_DEFAULT_CHECK"

        /**
         * Its result feeds holderNameRequired, which the labels and the holder name and security
         * code validators all read.
         */
        private object CardNumberValidator : (String) -> Boolean {
            override fun invoke(mNumber: String) = CustomerNumberValidator.isValidNumber(mNumber)
        }

        /**
         * When the value is false the label gets the required text appended through the two-string
         * format; when true the bare name is shown.
         */
        private class HolderNameLabel(private val application: Application) : (Boolean) -> String {
            override fun invoke(required: Boolean) = when (required) {
                true -> application.getString(R.string.card_on_name)
                false -> application.getString(
                    R.string.format_two_string_space,
                    application.getString(R.string.card_on_name),
                    application.getString(R.string.required)
                )
            }
        }

        /**
         * Same rule as HolderNameLabel, applied to the security code label.
         */
        private class SecurityCodeLabel(private val application: Application) : (Boolean) -> String {
            override fun invoke(required: Boolean) = when (required) {
                true -> application.getString(R.string.security_code)
                false -> application.getString(
                    R.string.format_two_string_space,
                    application.getString(R.string.security_code),
                    application.getString(R.string.required)
                )
            }
        }

        /**
         * If V throws DateTimeException, a warning is logged and LocalDate.MIN is used, so the date observable always
         * has a value.
         */
        private object ExpirationDateBuilder : (Int, Int) -> LocalDate {
            /**
             * Month 3 and year 27 give 2027-03-01; month 0 or year 0 from an untouched picker
             * gives an invalid date and so LocalDate.MIN.
             */
            override fun invoke(month: Int, year: Int) = try {
                // the year is picked as two digits (yy)
                LocalDate.of(2000 + year, month, 1)
            } catch (e: DateTimeException) {
                Logger.warning(e)
                LocalDate.MIN
            }
        }

        private object MonthFormatter : (Int) -> String {
            /**
             * Shown values are zero-padded to two digits, and 0 or less becomes empty.
             */
            override fun invoke(month: Int) = if (month <= 0) "" else "%02d".format(month)
        }

        private object YearFormatter : (Int) -> String {
            override fun invoke(year: Int) = if (year <= 0) "" else "%02d".format(year)
        }

        /**
         * Checked in order: empty, then any non-digit, then length from 1 to 13; 14 digits or more
         * passes, and null means no error.
         */
        private fun validateCardNumber(application: Application, cardNumber: String) = when {
            // カード番号が未入力の場合
            cardNumber.isEmpty() -> application.getString(R.string.message_v00005)

            // 半角数字以外が含まれる場合
            Regex("^\\d+$").matches(cardNumber).not() -> application.getString(R.string.message_v00002)

            // 14桁より小さい場合
            cardNumber.length in 1..13 -> application.getString(R.string.message_v00003)

            // OK
            else -> null
        }

        /**
         * An empty name is an error only while holderNameRequired is false; otherwise the name may
         * contain only ASCII letters, digits, comma, hyphen, period, slash and space, with empty
         * also matching.
         */
        private fun validateHolderName(
            viewModel: CardRegisterViewModel,
            application: Application,
            holderName: String
        ) = when {
            // カード名義人（ホルダ名）が必須入力で未入力の場合
            !viewModel.holderNameRequired.get() && holderName.isEmpty() -> {
                application.getString(R.string.message_v00032)
            }
            // ASCIIコード英数字のみではない場合（日本語は許可しない）
            Regex("[a-zA-Z\\d,\\-./ ]*").matches(holderName).not() -> {
                application.getString(R.string.message_v00001)
            }
            // OK
            else -> null
        }

        /**
         * Judges the month and year fields rather than the built date, so a zero in either fails
         * even though the date is already LocalDate.MIN.
         */
        private fun validateExpirationDate(
            viewModel: CardRegisterViewModel,
            application: Application,
            expirationDate: LocalDate
        ) = when {
            viewModel.expirationMonth.get() == 0 || viewModel.expirationYear.get() == 0 -> {
                application.getString(R.string.message_v00006)
            }
            else -> null
        }

        /**
         * The trailing empty alternative in the pattern lets an empty code through the digit
         * check, so emptiness fails only through the first branch, and one or two digits fail on
         * length.
         */
        private fun validateSecurityCode(
            viewModel: CardRegisterViewModel,
            application: Application,
            securityCode: String
        ) = when {
            // セキュリティコードが必須入力で未入力の場合
            !viewModel.holderNameRequired.get() && securityCode.isEmpty() -> {
                application.getString(R.string.message_v00033)
            }
            // 半角数字以外が含まれる場合
            Regex("^\\d+$|").matches(securityCode).not() -> application.getString(R.string.message_v00002)
            // 1桁または2桁の場合
            securityCode.length in 1..2 -> application.getString(R.string.message_v00004)
            // OK
            else -> null
        }
    }

    /**
     * Ignores the values passed by combineLatest and reads each field's error state instead, so it
     * relies on each field's validator having run before combineLatest calls it.
     */
    private inner class ValidityCheck : (String, String, LocalDate, String) -> Boolean {
        override fun invoke(
            holderName: String,
            cardNumber: String,
            expirationDate: LocalDate,
            securityCode: String
        ): Boolean {
            // Each flag is read from the field's own validator result, which is why the parameters
            // are not used.
            val hasWrongHolderName = this@CardRegisterViewModel.holderName.hasError()
            val hasWrongCardNumber = this@CardRegisterViewModel.cardNumber.hasError()
            val hasWrongExpirationDate = this@CardRegisterViewModel.expirationDate.hasError()
            val hasWrongSecurityCode = this@CardRegisterViewModel.securityCode.hasError()
            Logger.debug("check input : $hasWrongHolderName, $hasWrongCardNumber, $hasWrongExpirationDate, $hasWrongSecurityCode")
            when {
                // カード番号に入力エラーがある場合
                hasWrongCardNumber -> return false
                // カード名義人（ホルダ名）に入力エラーがある場合
                hasWrongHolderName -> return false
                // 有効期限に入力エラーがある場合
                hasWrongExpirationDate -> return false
                // セキュリティコードに入力エラーがある場合
                hasWrongSecurityCode -> return false
            }
            // Reached only when no field reports an error, making canRegister true.
            return true
        }
    }
}
