/*
 * Drives a form screen that collects licence details, birthday and address, and sends image
 * capture, date picking, address lookup and error handling to other screens and dialogs.
 * onCreateView reads the AuthPage argument, hands it to an activity-scoped UserInfoViewModel,
 * binds the layout with two dropdown adapters and calls load. On each resume observeViewModel
 * subscribes to the view model's event streams and turns each event into a transition, dialog or
 * spinner update. Results come back through onActivityResult for the camera and confirm screens,
 * onValuePicked for date parts and the three dialog callbacks, all keyed by the companion's
 * request codes. The dialogDisplayed flag stops the skip confirmation from opening twice and is
 * kept across state restore.
 */
package app.registration

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.FragmentUsageInformation2Binding
import app.logging.Logger
import app.data.StartupStep
import app.datetime.DefaultPickerDialogFragment
import app.datetime.MessageDialogFragment
import app.datetime.MonthPickerDialog
import app.datetime.MonthPickerDialogFragment
import app.datetime.NumberPickerFragment
import app.message.MessageId
import app.transition.AuthRequestTransition
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.CameraGuideTransition
import app.transition.StartupTransition
import app.transition.AuthTransition.AuthPage
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.YearMonth

/**
 * MessageDialogFragment results arrive in onPositive, onNegative and onNeutral, and picker results
 * in onValuePicked; every callback dispatches on the request code it was shown with.
 */
class UsageInformationFragment2 : BaseScreenFragment(),
    MessageDialogFragment.ResultCallback,
    NumberPickerFragment.Callback {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, so view work must stay inside the view lifecycle.
     */
    private var _binding: FragmentUsageInformation2Binding? = null
    private val binding get() = _binding!!

    /**
     * True from the first skip tap until the skip dialog is answered in any of the three
     * callbacks; while true, further skip taps open nothing.
     */
    private var dialogDisplayed = false

    /**
     * Reported to the base screen through screenInfo.
     */
    private val screenId = ScreenId.EditUserInfo2
    override val screenInfo: ScreenId get() = screenId

    /**
     * Scoped to the activity, so form values, captured images and indices live on after this
     * fragment's view is destroyed and are shared with other fragments of the same activity.
     */
    private val viewModel by activityViewModel<UserInfoViewModel>()
    /**
     * Set in onCreateView; reading it earlier throws IllegalStateException, which matters for
     * createFragmentSetting and the nextEvent subscriber that both read it.
     */
    private var transitionType: AuthPage by Delegates.notNull()

    /**
     * Login gets the register title and the skip menu, whose item is handled in
     * onOptionsItemSelected; DisplayUserInformation gets the update title and no skip; any other
     * page keeps the toolbar and up arrow but sets neither title nor menu.
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            when (transitionType) {
                AuthPage.Login -> {
                    setTitleResId(R.string.usage_information_register_2)
                    setMenuResId(R.menu.toolbar_skip)
                }
                AuthPage.DisplayUserInformation -> {
                    setTitleResId(R.string.usage_information_update_2)
                }
                else -> {
                    // do nothing
                }
            }
        }.build()
    }

    /**
     * Gives the base screen the shared view model as its only extension.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    /**
     * A confirmed skip resets the flag, wipes the form and the captured licence images, then
     * restarts the startup flow at the NewMember step; the four screen-local dialog codes need
     * nothing; any other code is an error dialog whose pending request is taken from
     * processErrorResultRef and cleared, so it is used at most once.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_DIALOG_SKIP -> {
                dialogDisplayed = false
                // Wiped before leaving because the activity-scoped view model would otherwise
                // still hold this user's entries and images.
                viewModel.clear()
                viewModel.deleteLicenceImages()
                val transitionType = StartupTransition(startupProcess = StartupStep.NewMember, isInclude = false)
                startTransitions(listOf(transitionType))
            }
            // These dialogs only inform the user, so their answer changes nothing here.
            REQUEST_CODE_DIALOG_ERROR_GOOGLE_API,
            REQUEST_CODE_DIALOG_ADDRESS_NOT_FOUND,
            REQUEST_CODE_DIALOG_OCR,
            REQUEST_CODE_DIALOG_FILL_IN_INPUT_FORM -> {
                // no action needed
            }
            else -> processViewModel.processErrorPositive(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

    /**
     * Declining the skip only clears the flag so the skip item can open the dialog again; other
     * codes mirror onPositive but go to processErrorNegative.
     */
    override fun onNegative(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_DIALOG_SKIP -> {
                dialogDisplayed = false
            }
            REQUEST_CODE_DIALOG_ERROR_GOOGLE_API,
            REQUEST_CODE_DIALOG_ADDRESS_NOT_FOUND,
            REQUEST_CODE_DIALOG_OCR,
            REQUEST_CODE_DIALOG_FILL_IN_INPUT_FORM -> {
                // no action needed
            }
            else -> processViewModel.processErrorNegative(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

    /**
     * Front and back camera results store the returned image bytes in the matching view model
     * field; a canceled result or a missing Intent leaves the stored image unchanged. A successful
     * confirm-screen result is passed to the target fragment, when there is one, and then this
     * screen steps back one. Codes not listed are ignored.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("onActivityResult $requestCode $resultCode")
        when (requestCode) {
            REQUEST_CODE_TRANSITION_CAMERA_LICENSE_FRONT -> {
                if (resultCode == Activity.RESULT_OK) {
                    data ?: return
                    // The key must match the one the camera screen writes its image under.
                    val imageByes = data.getByteArrayExtra("RESULT_BUNDLE_KEY_IMAGE") as ByteArray
                    viewModel.licenseFrontImage.set(imageByes)
                }
            }
            REQUEST_CODE_TRANSITION_CAMERA_LICENSE_BACK -> {
                if (resultCode == Activity.RESULT_OK) {
                    data ?: return
                    val imageByes = data.getByteArrayExtra("RESULT_BUNDLE_KEY_IMAGE") as ByteArray
                    viewModel.licenseBackImage.set(imageByes)
                }
            }
            REQUEST_CODE_TRANSITION_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The result is relayed with the target's own request code and no data; a null
                    // targetFragment skips the relay but the back transition still runs.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                    val transitionType = BackTransition(BackPoint.OneBefore)
                    startTransitions(listOf(transitionType))
                }
            }
        }
    }

    /**
     * The transition type must be read first, since the delegate, the view model and later the
     * toolbar setup and nextEvent all depend on it. The argument must be present, as put by
     * newInstance; a missing value throws in either branch.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d("onCreateView")
        // API 33 added the typed getSerializable; older versions need the untyped call and a cast.
        val transitionType: AuthPage = if (Build.VERSION.SDK_INT < 33) {
            arguments?.getSerializable(BUNDLE_KEY_TRANSITION_TYPE) as AuthPage
        } else {
            arguments?.getSerializable(
                BUNDLE_KEY_TRANSITION_TYPE,
                AuthPage::class.java
            )!!
        }
        this.transitionType = transitionType

        // Given to the view model before load so it can load for the right page.
        viewModel.transitionType = this.transitionType

        // With viewLifecycleOwner as lifecycle owner, bound observable data stops updating the
        // views when the view is destroyed, not only the fragment.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_information2, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setCompactFilterModel(viewModel)
        // The adapters are only created when a context is attached; the first lists the view
        // model's licence type labels, the second the fixed PREFECTURES list.
        context?.run {
            binding.setFirstFilterModel(UsageInformationDropDownAdapter(this).apply { setItems(viewModel.licenceTypeLabels) })
            binding.setSecondFilterModel(UsageInformationDropDownAdapter(this).apply { setItems(UserInfoViewModel.PREFECTURES) })
        }
        // Runs on every view creation, including when the view is recreated after returning from
        // the back stack.
        viewModel.load()
        return binding.root
    }

    /**
     * Only logs; the binding is already dropped in onDestroyView.
     */
    override fun onDestroy() {
        Logger.d("onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding destroyed views while it sits on
        // the back stack.
        _binding = null
    }

    /**
     * Only the skip item shown on the Login page is handled here; it always reports the item as
     * consumed, even when the dialog is already open and nothing is shown.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.app_bar_skip -> {
                if (!dialogDisplayed) {
                    dialogDisplayed = true
                    MessageDialogFragment.showSkipConfirm(
                        this,
                        REQUEST_CODE_DIALOG_SKIP
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Spinner selections are pushed back from the view model indices because the recreated view
     * starts at its default selections; subscriptions follow, and super.onResume runs after them.
     */
    override fun onResume() {
        Logger.d("onResume")
        binding.spinner.setSelection(viewModel.licenseTypeIndex.get())
        binding.spinner2.setSelection(viewModel.userAddressStateIndex.get())
        observeViewModel()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated fragment still knows the skip dialog is open.
        outState.putBoolean(BUNDLE_KEY_DIALOG_DISPLAYED, dialogDisplayed)
    }

    /**
     * Runs before onResume, so the restored flag is in place before any skip tap; getBoolean
     * yields false when the key is absent.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            dialogDisplayed = getBoolean(BUNDLE_KEY_DIALOG_DISPLAYED)
        }
    }

    /**
     * Setting a year or month re-checks the stored day against that month's length and lowers it
     * if needed, for example day 31 with month set to 4 becomes 30, and day 29 in a leap-year
     * February becomes 28 when a non-leap year is picked. The check is skipped while the year or
     * month is still 0, meaning unset, and a day of 0 is never changed. Day picks need no check
     * because the day picker's maximum is already the month length.
     */
    override fun onValuePicked(requestCode: Int, value: Int) {
        when (requestCode) {
            REQUEST_CODE_PICKER_LICENSE_YEAR -> {
                viewModel.licenseExpirationYear.set(value)
                val year = viewModel.licenseExpirationYear.get()
                val month = viewModel.licenseExpirationMonth.get()
                val day = viewModel.licenseExpirationDay.get()
                // clamp the day to the length of the selected month
                if (year > 0 && month > 0) {
                    val lengthOfMonth = YearMonth.of(year, month).lengthOfMonth()
                    if (lengthOfMonth < day) {
                        viewModel.licenseExpirationDay.set(lengthOfMonth)
                    }
                }
            }
            // Same clamping as the year case, run after the month is stored so YearMonth sees the
            // new month.
            REQUEST_CODE_PICKER_LICENSE_MONTH -> {
                viewModel.licenseExpirationMonth.set(value)
                val year = viewModel.licenseExpirationYear.get()
                val month = viewModel.licenseExpirationMonth.get()
                val day = viewModel.licenseExpirationDay.get()
                if (year > 0 && month > 0) {
                    val lengthOfMonth = YearMonth.of(year, month).lengthOfMonth()
                    if (lengthOfMonth < day) {
                        viewModel.licenseExpirationDay.set(lengthOfMonth)
                    }
                }
            }
            REQUEST_CODE_PICKER_LICENSE_DAY -> viewModel.licenseExpirationDay.set(value)
            // Birthday fields follow the same rule as the expiration fields: a year or month
            // change can only lower the stored day.
            REQUEST_CODE_PICKER_BIRTHDAY_YEAR -> {
                viewModel.birthdayYear.set(value)
                val year = viewModel.birthdayYear.get()
                val month = viewModel.birthdayMonth.get()
                val day = viewModel.birthdayDay.get()
                if (year > 0 && month > 0) {
                    val lengthOfMonth = YearMonth.of(year, month).lengthOfMonth()
                    if (lengthOfMonth < day) {
                        viewModel.birthdayDay.set(lengthOfMonth)
                    }
                }
            }
            // Reads the month back after storing it, so the clamp uses the value just picked.
            REQUEST_CODE_PICKER_BIRTHDAY_MONTH -> {
                viewModel.birthdayMonth.set(value)
                val year = viewModel.birthdayYear.get()
                val month = viewModel.birthdayMonth.get()
                val day = viewModel.birthdayDay.get()
                if (year > 0 && month > 0) {
                    val lengthOfMonth = YearMonth.of(year, month).lengthOfMonth()
                    if (lengthOfMonth < day) {
                        viewModel.birthdayDay.set(lengthOfMonth)
                    }
                }
            }
            REQUEST_CODE_PICKER_BIRTHDAY_DAY -> viewModel.birthdayDay.set(value)
        }
    }

    /**
     * Behaves like onNegative: a dismissed skip dialog just clears the flag, and unknown codes go
     * to processErrorNeutral with the stored pending request.
     */
    override fun onNeutral(requestCode: Int, data: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_DIALOG_SKIP -> {
                dialogDisplayed = false
            }
            REQUEST_CODE_DIALOG_ERROR_GOOGLE_API,
            REQUEST_CODE_DIALOG_ADDRESS_NOT_FOUND,
            REQUEST_CODE_DIALOG_OCR,
            REQUEST_CODE_DIALOG_FILL_IN_INPUT_FORM -> {
                // no action needed
            }
            else -> processViewModel.processErrorNeutral(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

    /**
     * Every subscription is added to resumeDisposables. All streams but addressSearchCommand
     * switch to the main thread before touching views, dialogs or transitions;
     * addressSearchCommand calls searchAddress on whatever thread emits the command.
     */
    private fun observeViewModel() {
        // True calls onNavigationUp and false calls onNavigationDown.
        viewModel.loading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("loading event : $it")
                if (it) {
                    onNavigationUp()
                } else {
                    onNavigationDown()
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Opens the camera guide for the front side with the view model's long-side pixel size;
        // the captured bytes return in onActivityResult under the front request code.
        viewModel.licenceFrontImageCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("transition camera license image front event : $it")
                val type = CameraGuideTransition(
                    guideType = CameraGuideType.DriversLicenseFront,
                    imageSideLength = viewModel.getLicenceImageLongSidePixels(),
                    requestCode = REQUEST_CODE_TRANSITION_CAMERA_LICENSE_FRONT
                )
                startTransitions(listOf(type))
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Same as the front side but with the back guide type and the back request code.
        viewModel.licenceBackImageCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("transition camera license image back event : $it")
                val type = CameraGuideTransition(
                    guideType = CameraGuideType.DriversLicenseBack,
                    imageSideLength = viewModel.getLicenceImageLongSidePixels(),
                    requestCode = REQUEST_CODE_TRANSITION_CAMERA_LICENSE_BACK
                )
                startTransitions(listOf(type))
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Opens the browser at the URL the view model supplies for licence type help.
        viewModel.licenceTypeHelpCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("license type help event")
                startBrowser(viewModel.getLicenceTypeUrl())
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // The year picker spans the current year Y to Y+10 and starts on the stored year, or on Y
        // while none is set.
        viewModel.licenceExpirationYearCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("change license expiration year event : $it")
                val currentYear = viewModel.getCurrentYear()
                val value = viewModel.licenseExpirationYear.get()
                val selected = if (value > 0) value else currentYear
                // The tag lookup stops a second picker from stacking when the command fires again
                // before the first closes; the suffix keeps the expiration and birthday pickers of
                // the same class apart.
                if (childFragmentManager.findFragmentByTag(MonthPickerDialogFragment::class.java.name + DIALOG_TAG_EXPIRATION_SUFFIX) == null) {
                    MonthPickerDialogFragment.newInstance(REQUEST_CODE_PICKER_LICENSE_YEAR, currentYear, currentYear + 10, selected, NumberPickerFragment.DisplayType.LicenseExpirationYear)
                        .show(
                            childFragmentManager,
                            MonthPickerDialogFragment::class.java.name + DIALOG_TAG_EXPIRATION_SUFFIX
                        )
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Starts on the stored month, or on 1 while none is set.
        viewModel.licenceExpirationMonthCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("change license expiration month event : $it")
                val value = viewModel.licenseExpirationMonth.get()
                val selected = if (value > 0) value else 1
                if (childFragmentManager.findFragmentByTag(MonthPickerDialog::class.java.name + DIALOG_TAG_EXPIRATION_SUFFIX) == null) {
                    MonthPickerDialog.newInstance(REQUEST_CODE_PICKER_LICENSE_MONTH, selected)
                        .show(
                            childFragmentManager,
                            MonthPickerDialog::class.java.name + DIALOG_TAG_EXPIRATION_SUFFIX
                        )
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // The day picker's maximum is the length of the chosen month, for example 29 for a
        // leap-year February, or 31 while year or month is unset; it starts on the stored day or
        // on 1.
        viewModel.licenceExpirationDayCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("change license expiration day event : $it")
                val day = viewModel.licenseExpirationDay.get()
                val selected = if (day > 0) day else 1
                val year = viewModel.licenseExpirationYear.get()
                val month = viewModel.licenseExpirationMonth.get()
                val max = if (year > 0 && month > 0) {
                    YearMonth.of(year, month).lengthOfMonth()
                } else {
                    31
                }
                if (childFragmentManager.findFragmentByTag(DefaultPickerDialogFragment::class.java.name + DIALOG_TAG_EXPIRATION_SUFFIX) == null) {
                    DefaultPickerDialogFragment.newInstance(REQUEST_CODE_PICKER_LICENSE_DAY, selected, max)
                        .show(
                            childFragmentManager,
                            DefaultPickerDialogFragment::class.java.name + DIALOG_TAG_EXPIRATION_SUFFIX
                        )
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // The birthday picker spans Y-100 to Y-10 for current year Y and starts on the stored
        // year, or on Y-30 while none is set.
        viewModel.birthdayYearCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("change birthday year event : $it")
                val currentYear = viewModel.getCurrentYear()
                val year = viewModel.birthdayYear.get()
                val selected = if (year > 0) year else currentYear - 30
                if (childFragmentManager.findFragmentByTag(MonthPickerDialogFragment::class.java.name + DIALOG_TAG_BIRTHDAY_SUFFIX) == null) {
                    MonthPickerDialogFragment.newInstance(REQUEST_CODE_PICKER_BIRTHDAY_YEAR, currentYear - 100, currentYear - 10, selected, NumberPickerFragment.DisplayType.GeneralJapaneseEra)
                        .show(
                            childFragmentManager,
                            MonthPickerDialogFragment::class.java.name + DIALOG_TAG_BIRTHDAY_SUFFIX
                        )
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Same as the expiration month picker but tagged and coded for the birthday.
        viewModel.birthdayMonthCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("change birthday month event : $it")
                val value = viewModel.birthdayMonth.get()
                val selected = if (value > 0) value else 1
                if (childFragmentManager.findFragmentByTag(MonthPickerDialog::class.java.name + DIALOG_TAG_BIRTHDAY_SUFFIX) == null) {
                    MonthPickerDialog.newInstance(REQUEST_CODE_PICKER_BIRTHDAY_MONTH, selected)
                        .show(
                            childFragmentManager,
                            MonthPickerDialog::class.java.name + DIALOG_TAG_BIRTHDAY_SUFFIX
                        )
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Same bounds rule as the expiration day picker, computed from the birthday year and
        // month.
        viewModel.birthdayDayCommand
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("change birthday day event : $it")
                val day = viewModel.birthdayDay.get()
                val selected = if (day > 0) day else 1
                val year = viewModel.birthdayYear.get()
                val month = viewModel.birthdayMonth.get()
                val max = if (year > 0 && month > 0) {
                    YearMonth.of(year, month).lengthOfMonth()
                } else {
                    31
                }
                if (childFragmentManager.findFragmentByTag(DefaultPickerDialogFragment::class.java.name + DIALOG_TAG_BIRTHDAY_SUFFIX) == null) {
                    DefaultPickerDialogFragment.newInstance(REQUEST_CODE_PICKER_BIRTHDAY_DAY, selected, max)
                        .show(
                            childFragmentManager,
                            DefaultPickerDialogFragment::class.java.name + DIALOG_TAG_BIRTHDAY_SUFFIX
                        )
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Reads transitionType, so it relies on onCreateView having set it.
        viewModel.nextEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Next is the confirm page; the current transition type is passed on. The result
                // returns through REQUEST_CODE_TRANSITION_ADDRESS in onActivityResult.
                val type = AuthRequestTransition(
                    requestCode = REQUEST_CODE_TRANSITION_ADDRESS,
                    transitionType = transitionType
                )
                startTransitions(listOf(type))
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Cancel and error events take the same path through handleError.
        viewModel.cancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
            }
            .let { resumeDisposables.add(it) }

        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
            }
            .let { resumeDisposables.add(it) }

        // Turns the search command into the view model's address search.
        viewModel.addressSearchCommand
            .subscribe({
                Logger.d("searchAddress event")
                viewModel.searchAddress()
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // The spinner and the view model index are both set, so the next onResume restores the
        // prefecture the search found.
        viewModel.prefectureIndexEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("selectPrefecture event : $it")
                binding.spinner2.setSelection(it)
                viewModel.userAddressStateIndex.set(it)
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Only the address-not-found type opens a dialog here.
        viewModel.notificationEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("notification event : $it")
                when (it) {
                    UserInfoViewModel.DialogType.DIALOG_ADDRESS_NOT_FOUND -> {
                        MessageDialogFragment.showAddressNotFound(this, REQUEST_CODE_DIALOG_ADDRESS_NOT_FOUND, null)
                    }
                    else -> {
                        // no dialog for other types
                    }
                }
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // The Places error is shown with its throwable; the dialog's answer is ignored under its
        // request code.
        viewModel.placesErrorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ throwable ->
                Logger.d("googleApi error event : $throwable")
                MessageDialogFragment.showApiError(
                    this,
                    REQUEST_CODE_DIALOG_ERROR_GOOGLE_API,
                    throwable
                )
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }

        // Each OCR result is a message id plus the fields OCR could not read; for the
        // missing-fields message, each field's value is used as a string resource id and the names
        // are listed one per line.
        viewModel.ocrResultEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (messageId, ocrMissingFields) ->
                when (messageId) {
                    MessageId.C00043 -> {
                        MessageDialogFragment.showOcrFailed(this, REQUEST_CODE_DIALOG_OCR)
                    }
                    MessageId.C00044 -> {
                        MessageDialogFragment.showOcrIncomplete(
                            this,
                            REQUEST_CODE_DIALOG_OCR
                        )
                    }
                    MessageId.C00045 -> {
                        MessageDialogFragment.showOcrMissingFields(
                            this,
                            REQUEST_CODE_DIALOG_FILL_IN_INPUT_FORM,
                            ocrMissingFields.joinToString("\n") { preText ->
                                getString(preText.value)
                            }
                        )
                    }
                    else -> {
                        // other message IDs are not shown on this screen
                    }
                }
            }
            .let { resumeDisposables.add(it) }

        // Moves the licence type spinner to the index the view model sends.
        viewModel.licenseTypeIndexEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.spinner.setSelection(it)
            }) {
                Logger.e(it)
            }
            .let { resumeDisposables.add(it) }
    }

    /**
     * Errors keep the user on this screen; processError decides what to show and returns a
     * request, and a pending one is stored for the dialog callbacks' else branches to pick up.
     */
    private fun handleError(throwable: Throwable) {
        val action = ErrorInstruction(throwable, TransitionAction.Stay)
        val pendingRequest = processViewModel.processError(this, action)

        // keep the request so that a later dialog result can resume it
        if (pendingRequest.isPending) {
            // Only pending requests are kept, and any earlier pending request is replaced.
            processErrorResultRef.getAndSet(pendingRequest)
        }
    }

    /**
     * All codes share one namespace, since each callback dispatches on a single when over them, so
     * new codes must not collide with existing ones.
     */
    companion object {
        private const val BUNDLE_KEY_TRANSITION_TYPE = "BUNDLE_KEY_TRANSITION_TYPE"
        private const val BUNDLE_KEY_DIALOG_DISPLAYED = "BUNDLE_KEY_DIALOG_DISPLAYED"

        /**
         * Added to the dialog class name to form the fragment tags used for the duplicate check.
         */
        private const val DIALOG_TAG_EXPIRATION_SUFFIX = " expiration"
        private const val DIALOG_TAG_BIRTHDAY_SUFFIX = " birthday"

        private const val REQUEST_CODE_DIALOG_SKIP = 203211
        private const val REQUEST_CODE_PICKER_LICENSE_YEAR = 203221
        private const val REQUEST_CODE_PICKER_LICENSE_MONTH = 203222
        private const val REQUEST_CODE_PICKER_LICENSE_DAY = 203223
        private const val REQUEST_CODE_PICKER_BIRTHDAY_YEAR = 203224
        private const val REQUEST_CODE_PICKER_BIRTHDAY_MONTH = 203225
        private const val REQUEST_CODE_PICKER_BIRTHDAY_DAY = 203226
        private const val REQUEST_CODE_TRANSITION_CAMERA_LICENSE_FRONT = 203231
        private const val REQUEST_CODE_TRANSITION_CAMERA_LICENSE_BACK = 203232
        private const val REQUEST_CODE_DIALOG_ERROR_GOOGLE_API = 203233
        private const val REQUEST_CODE_DIALOG_ADDRESS_NOT_FOUND = 203234
        private const val REQUEST_CODE_TRANSITION_ADDRESS = 203235
        private const val REQUEST_CODE_DIALOG_OCR = 203236
        private const val REQUEST_CODE_DIALOG_FILL_IN_INPUT_FORM = 203237

        /**
         * Puts in the arguments the AuthPage that onCreateView requires; creating the fragment
         * without this argument makes onCreateView throw.
         */
        @JvmStatic
        fun newInstance(transitionType: AuthPage): UsageInformationFragment2 {
            val fragment = UsageInformationFragment2()
            fragment.arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_TRANSITION_TYPE, transitionType)
            }
            return fragment
        }
    }
}
