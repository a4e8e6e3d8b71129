package app.registration

import address.formatFullAddress
import android.app.Application
import app.data.AuthStateManager
import app.data.DataRepository
import app.data.NowDateTimeService
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import io.reactivex.Observable
import java.util.EnumSet
import app.message.MessageId
import app.transition.AuthTransition.AuthPage
import app.ui.MainViewModelBase
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import jp.co.melneren.mobility.service.service.enumeration.user.OCRMissingField
import jp.co.melneren.mobility.service.storage.model.user.User
import jp.co.melneren.toyotashare2.R
import app.logging.Logger

/**
 * ユーザ情報入力画面のViewModel
 * The registration screens share it through their activity: the licence page's form is held here
 * until "next" writes it into the cached user.
 */
internal class UserInfoViewModel(
    application: Application,
    private val nowDateTimeService: NowDateTimeService,
    private val dataRepository: DataRepository,
    @Suppress("UNUSED_PARAMETER") authStateManager: AuthStateManager,
    placesClient: PlacesClient
) : MainViewModelBase(application) {
    private val addressAutocomplete = AddressAutocomplete(placesClient)

    /** 住所検索の結果として表示するダイアログ */
    enum class DialogType { DIALOG_ADDRESS_NOT_FOUND }

    /** The page the registration screens were opened for; each screen sets it on creation. */
    var transitionType: AuthPage = AuthPage.Login

    /** Whether the licence page's form was filled from the cached user (false again after clear). */
    private var formLoaded = false

    val loading = ObservableValue(false).also { disposables.add(it) }

    /** The cached user as the form was filled from it (its status name shows on the profile page). */
    val user = ObservableValue<User>(EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE)).also { disposables.add(it) }

    // Profile page form: surname, given name (name2), their kana, mobile number, mail address,
    // whether mails are received (contactMailValid) and gender.
    val surName = ObservableValue("").also { disposables.add(it) }
    val name2 = ObservableValue("").also { disposables.add(it) }
    val surNameKana = ObservableValue("").also { disposables.add(it) }
    val nameKana = ObservableValue("").also { disposables.add(it) }
    val mobileNumber = ObservableValue("").also { disposables.add(it) }
    val contactMail = ObservableValue("").also { disposables.add(it) }
    val contactMailValid = ObservableValue(false).also { disposables.add(it) }
    val gender = ObservableValue(Gender.Unselected).also { disposables.add(it) }
    val surNameHint = ObservableValue(application.getString(R.string.sur_name)).also { disposables.add(it) }
    val name2Hint = ObservableValue(application.getString(R.string.name)).also { disposables.add(it) }
    val surNameKanaHint = ObservableValue(application.getString(R.string.sur_name_kana)).also { disposables.add(it) }
    val nameKanaHint = ObservableValue(application.getString(R.string.name_kana)).also { disposables.add(it) }
    val mobileNumberHint = ObservableValue(application.getString(R.string.mobile_number)).also { disposables.add(it) }
    val contactMailHint = ObservableValue(application.getString(R.string.contact_mail_address)).also { disposables.add(it) }
    /** Every text of the profile page is entered: its submit button is enabled. */
    val personalInfoValid = ObservableValue(
        Observable.combineLatest(listOf(surName, name2, surNameKana, nameKana, mobileNumber, contactMail)) { texts ->
            texts.all { (it as String).isNotBlank() }
        }
    ).also { disposables.add(it) }
    val genderCommand = ControlledRelay<Gender>().also { disposables.add(it) }
    val submitCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /** The profile was written into the cached user: the licence page may open. */
    val imageEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    // Licence page form. Spinner indexes count the hint row, so list item i is at index i + 1.
    val licenseTypeIndex = ObservableValue(0).also { disposables.add(it) }
    val atVehiclesOnly = ObservableValue(false).also { disposables.add(it) }
    val licenseNumber = ObservableValue("").also { disposables.add(it) }
    val licenseExpirationYear = ObservableValue(0).also { disposables.add(it) }
    val licenseExpirationMonth = ObservableValue(0).also { disposables.add(it) }
    val licenseExpirationDay = ObservableValue(0).also { disposables.add(it) }
    val birthdayYear = ObservableValue(0).also { disposables.add(it) }
    val birthdayMonth = ObservableValue(0).also { disposables.add(it) }
    val birthdayDay = ObservableValue(0).also { disposables.add(it) }
    val zipCode = ObservableValue("").also { disposables.add(it) }
    val userAddressStateIndex = ObservableValue(0).also { disposables.add(it) }
    val address1 = ObservableValue("").also { disposables.add(it) }
    val address2 = ObservableValue("").also { disposables.add(it) }
    /** Licence photos (JPEG) as the camera returned them; empty when not taken. */
    val licenseFrontImage = ObservableValue(ByteArray(0)).also { disposables.add(it) }
    val licenseBackImage = ObservableValue(ByteArray(0)).also { disposables.add(it) }

    /** The licence types of the master data, in sort order; their names fill the licence type list. */
    val licenceTypes get() = dataRepository.getMasterData().licenceTypeList.sortedBy { it.sortKey }
    val licenceTypeLabels get() = licenceTypes.map { it.name.orEmpty() }

    // Commands of the licence page's buttons
    val licenceFrontImageCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val licenceBackImageCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val licenceTypeHelpCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val licenceExpirationYearCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val licenceExpirationMonthCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val licenceExpirationDayCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val birthdayYearCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val birthdayMonthCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val birthdayDayCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val addressSearchCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val nextCommand = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /** The form was written into the cached user: the next page may open. */
    val nextEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val prefectureIndexEvent = ControlledRelay<Int>().also { disposables.add(it) }
    val licenseTypeIndexEvent = ControlledRelay<Int>().also { disposables.add(it) }
    val notificationEvent = ControlledRelay<DialogType>().also { disposables.add(it) }
    /** The address search (Places) failed. */
    val placesErrorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    /** The licence reading's outcome: C00043 failed, C00044 read, C00045 read with the fields listed missing. */
    val ocrResultEvent = ControlledRelay<Pair<MessageId, List<OCRMissingField>>>().also { disposables.add(it) }
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }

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

    // Confirm page: the form as text, and its commands
    val genderText = gender.map { genderLabel(it) }.wrapObservable().also { disposables.add(it) }
    val birthdayYearText = birthdayYear.map(FourDigitPadder).wrapObservable().also { disposables.add(it) }
    val birthdayMonthText = birthdayMonth.map(TwoDigitPadder).wrapObservable().also { disposables.add(it) }
    val birthdayDayText = birthdayDay.map(TwoDigitPadder).wrapObservable().also { disposables.add(it) }
    val licenceExpirationYearText = licenseExpirationYear.map(FourDigitPadder).wrapObservable().also { disposables.add(it) }
    val licenceExpirationMonthText = licenseExpirationMonth.map(TwoDigitPadder).wrapObservable().also { disposables.add(it) }
    val licenceExpirationDayText = licenseExpirationDay.map(TwoDigitPadder).wrapObservable().also { disposables.add(it) }
    val licenseTypeLabel = ObservableValue(licenseTypeIndex.map { if (it > 0) licenceTypeLabels.getOrNull(it - 1).orEmpty() else "" }).also { disposables.add(it) }
    val addressText = Observable.combineLatest(zipCode, userAddressStateIndex, address1, address2) { zip, state, line1, line2 ->
        addressFormatter(zip, PREFECTURES.getOrNull(state - 1).orEmpty(), line1, line2)
    }.wrapObservable().also { disposables.add(it) }
    val imageValid = Observable.combineLatest(licenseFrontImage, licenseBackImage) { front, back -> NonEmptyPairChecker(front, back) }.wrapObservable().also { disposables.add(it) }
    val mailReceivedText = contactMailValid.map { mailReceivedLabel(it) }.wrapObservable().also { disposables.add(it) }
    val licenceImageEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val submitEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /** Saved as a new member: the startup goes on with the new member's steps. */
    val newMemberEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /** Saved with a changed mobile number: the number to verify by SMS. */
    val phoneInputEvent = ControlledRelay<String>().also { disposables.add(it) }
    /** Saved with a changed mail address (the server mails the new address). */
    val usageUpdateEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /** Saved as a new member where the server names a page to go on with the application: its link. */
    val browserLinkEvent = ControlledRelay<String>().also { disposables.add(it) }
    /** Saved: the form may be emptied. */
    val clearEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /** Saved: the editing is done. */
    val completeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }

    /** The mobile number and mail address as loaded, to tell whether a save changes them. */
    private var loadedMobileNumber = ""
    private var loadedMail = ""

    init {
        nextCommand.subscribe { next() }.also { disposables.add(it) }
        genderCommand.subscribe { gender.set(it) }.also { disposables.add(it) }
        submitCommand.subscribe { submitProfile() }.also { disposables.add(it) }
        submitEvent.subscribe { save() }.also { disposables.add(it) }
        // A new front photo is read at once, and what is read fills the form.
        licenseFrontImage.filter { it.isNotEmpty() }.subscribe { readLicence(it) }.also { disposables.add(it) }
    }

    fun getCurrentYear(): Int = nowDateTimeService.now().year

    fun getLicenceTypeUrl(): String = dataRepository.getConfigResponse().appConfig.url.licenceType

    fun getLicenceImageLongSidePixels(): Int =
        dataRepository.getConfigResponse().appConfig.externalParameter.licenceImageLongSidePixels

    /**
     * Fills the form from the cached user once; later calls (the page is shown again after the
     * camera) keep what was entered.
     */
    fun load() = launch {
        if (formLoaded) return@launch
        withLoading {
            val current = dataRepository.getCurrentUser() ?: User()
            formLoaded = true
            user.set(current)
            surName.set(current.userSurName)
            name2.set(current.userName)
            surNameKana.set(current.userSurNameKana)
            nameKana.set(current.userNameKana)
            mobileNumber.set(current.mobileNumber)
            contactMail.set(current.userMail)
            contactMailValid.set(current.businessActivity)
            gender.set(current.gender ?: Gender.Unselected)
            loadedMobileNumber = current.mobileNumber
            loadedMail = current.userMail
            licenseTypeIndex.set(licenceTypes.indexOfFirst { it.driversLicenceType == current.licenseType } + 1)
            licenseTypeIndexEvent.emit(licenseTypeIndex.get())
            atVehiclesOnly.set(current.atVehiclesOnly ?: false)
            licenseNumber.set(current.licenseNumber)
            setDate(licenseExpirationYear, licenseExpirationMonth, licenseExpirationDay, current.licenceExpiration)
            setDate(birthdayYear, birthdayMonth, birthdayDay, current.birthday)
            zipCode.set(current.zipcode)
            userAddressStateIndex.set(prefectureIndexOf(current.addressState))
            prefectureIndexEvent.emit(userAddressStateIndex.get())
            address1.set(current.address1)
            address2.set(current.address2)
        }
    }

    /** Writes the form into the cached user, then signals that the next page may open. */
    private fun next() = launch {
        withLoading {
            // Read again: the profile page may have written its part since the form was filled.
            val current = dataRepository.getCurrentUser() ?: User()
            val licenceType = licenceTypes.getOrNull(licenseTypeIndex.get() - 1)
            current.licenseType = licenceType?.driversLicenceType
            current.licenseTypeName = licenceType?.name.orEmpty()
            current.atVehiclesOnly = atVehiclesOnly.get()
            current.licenseNumber = licenseNumber.get()
            current.licenceExpiration = DateFactory(licenseExpirationYear.get(), licenseExpirationMonth.get(), licenseExpirationDay.get())
                .takeIf { it != LocalDate.MIN }
            current.birthday = DateFactory(birthdayYear.get(), birthdayMonth.get(), birthdayDay.get()).takeIf { it != LocalDate.MIN }
            current.zipcode = zipCode.get()
            current.addressState = PREFECTURES.getOrNull(userAddressStateIndex.get() - 1).orEmpty()
            current.address1 = address1.get()
            current.address2 = address2.get()
            dataRepository.putUser(current)
            nextEvent.emit(ClickSignal)
        }
    }

    /** Writes the profile page into the cached user, then signals that the licence page may open. */
    private fun submitProfile() = launch {
        withLoading {
            val current = dataRepository.getCurrentUser() ?: User()
            current.userSurName = surName.get()
            current.userName = name2.get()
            current.userSurNameKana = surNameKana.get()
            current.userNameKana = nameKana.get()
            current.mobileNumber = mobileNumber.get()
            current.userMail = contactMail.get()
            current.businessActivity = contactMailValid.get()
            current.gender = gender.get()
            dataRepository.putUser(current)
            imageEvent.emit(ClickSignal)
        }
    }

    /**
     * Sends the cached user with the licence photos to the server. A new member goes on with the
     * startup; an edit asks for SMS verification of a changed number, tells of a changed mail
     * address, or is done.
     */
    private fun save() = launch {
        withLoading {
            dataRepository.saveUser(licenseFrontImage.get(), licenseBackImage.get())
            dataRepository.clearUserCache()
            val number = mobileNumber.get()
            val mailChanged = contactMail.get() != loadedMail
            clearEvent.emit(ClickSignal)
            when {
                transitionType == AuthPage.Login ->
                    dataRepository.getConfigResponse().appConfig.url.redirectForApply?.takeIf { it.isNotEmpty() }
                        ?.let { browserLinkEvent.emit(it) } ?: newMemberEvent.emit(ClickSignal)
                number != loadedMobileNumber -> phoneInputEvent.emit(number)
                mailChanged -> usageUpdateEvent.emit(ClickSignal)
                else -> completeEvent.emit(ClickSignal)
            }
        }
    }

    /** The new member agreed to open the application's page: the startup goes on. */
    fun confirmBrowserLink() {
        newMemberEvent.emit(ClickSignal)
    }

    /** The changed mail address was acknowledged: the editing is done. */
    fun updateUsage() {
        completeEvent.emit(ClickSignal)
    }

    /**
     * Looks the seven-digit postcode up as an address and selects its prefecture; a postcode of
     * another form, or one with no known prefecture, gets the not-found notice.
     */
    fun searchAddress() {
        val code = zipCode.get()
        if (!SevenDigitChecker(code)) {
            notificationEvent.emit(DialogType.DIALOG_ADDRESS_NOT_FOUND)
            return
        }
        addressAutocomplete.requestPredictions("${code.take(3)}-${code.drop(3)}", { placesErrorEvent.emit(it) }) { response ->
            val index = response.autocompletePredictions.firstOrNull()?.let { prefectureIndexOf(it.getFullText(null).toString()) } ?: 0
            if (index == 0) {
                notificationEvent.emit(DialogType.DIALOG_ADDRESS_NOT_FOUND)
            } else {
                prefectureIndexEvent.emit(index)
            }
        }
    }

    /** Runs block with the loading indicator on; a failure goes to cancelEvent or errorEvent. */
    private suspend fun withLoading(block: suspend () -> Unit) {
        try {
            loading.value = true
            block()
        } catch (e: CancellationException) {
            Logger.warn(e)
            cancelEvent.emit(e)
        } catch (e: Throwable) {
            Logger.error(e)
            errorEvent.emit(e)
        } finally {
            loading.value = false
        }
    }

    /** Reads the licence's front photo and fills the form with what was read. */
    private fun readLicence(front: ByteArray) = launch {
        try {
            loading.value = true
            val info = dataRepository.getLicenceOcrInfo(front)
            licenseTypeIndex.set(licenceTypes.indexOfFirst { it.driversLicenceType == info.licenceTypeCode } + 1)
            licenseTypeIndexEvent.emit(licenseTypeIndex.get())
            info.automaticFlag?.let { atVehiclesOnly.set(it) }
            licenseNumber.set(info.licenceNumber)
            info.expirationDate?.let { setDate(licenseExpirationYear, licenseExpirationMonth, licenseExpirationDay, it) }
            info.birthday?.let { setDate(birthdayYear, birthdayMonth, birthdayDay, it) }
            info.zipCode?.let { zipCode.set(it.filter(Char::isDigit)) }
            info.prefecture?.let { prefectureIndexOf(it) }?.takeIf { it > 0 }?.let {
                userAddressStateIndex.set(it)
                prefectureIndexEvent.emit(it)
            }
            info.address1?.let { address1.set(it) }
            info.region?.let { address2.set(it) }
            val missingFields = info.missingFields
            ocrResultEvent.emit((if (missingFields.isEmpty()) MessageId.C00044 else MessageId.C00045) to missingFields)
        } catch (e: CancellationException) {
            Logger.warn(e)
            cancelEvent.emit(e)
        } catch (e: Throwable) {
            Logger.error(e)
            ocrResultEvent.emit(MessageId.C00043 to emptyList())
        } finally {
            loading.value = false
        }
    }

    fun deleteLicenceImages() {
        licenseFrontImage.set(ByteArray(0))
        licenseBackImage.set(ByteArray(0))
    }

    /** Empties the form; the next load fills it from the cached user again. */
    fun clear() {
        formLoaded = false
        listOf(licenseTypeIndex, licenseExpirationYear, licenseExpirationMonth, licenseExpirationDay,
            birthdayYear, birthdayMonth, birthdayDay, userAddressStateIndex).forEach { it.set(0) }
        listOf(licenseNumber, zipCode, address1, address2, surName, name2, surNameKana, nameKana, mobileNumber, contactMail)
            .forEach { it.set("") }
        atVehiclesOnly.set(false)
        contactMailValid.set(false)
        gender.set(Gender.Unselected)
    }

    private fun setDate(year: ObservableValue<Int>, month: ObservableValue<Int>, day: ObservableValue<Int>, date: LocalDate?) {
        year.set(date?.year ?: 0)
        month.set(date?.monthValue ?: 0)
        day.set(date?.dayOfMonth ?: 0)
    }

    /** The prefecture list index (1-based, 0 for none) of the first prefecture named in the text. */
    private fun prefectureIndexOf(text: String): Int =
        PREFECTURES.indexOfFirst { Regex("\\b$it\\b", RegexOption.IGNORE_CASE).containsMatchIn(text) } + 1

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

    companion object {
        /** The prefectures in the list's order (JIS code order), as addresses name them. */
        val PREFECTURES = listOf(
            "Hokkaido", "Aomori", "Iwate", "Miyagi", "Akita", "Yamagata", "Fukushima", "Ibaraki", "Tochigi", "Gunma",
            "Saitama", "Chiba", "Tokyo", "Kanagawa", "Niigata", "Toyama", "Ishikawa", "Fukui", "Yamanashi", "Nagano",
            "Gifu", "Shizuoka", "Aichi", "Mie", "Shiga", "Kyoto", "Osaka", "Hyogo", "Nara", "Wakayama", "Tottori",
            "Shimane", "Okayama", "Hiroshima", "Yamaguchi", "Tokushima", "Kagawa", "Ehime", "Kochi", "Fukuoka", "Saga",
            "Nagasaki", "Kumamoto", "Oita", "Miyazaki", "Kagoshima", "Okinawa"
        )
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
