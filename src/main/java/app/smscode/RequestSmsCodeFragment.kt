/*
 * Shows a masked phone number and lets the user request an SMS code by turning the events of a
 * SmsCodeViewModel into dialogs and screen transitions. newInstance puts the previous screen and
 * the phone number into the arguments. onCreate reads them back before the view model is created,
 * because its Koin parameters are built from them. Each onResume subscribes to the view model's
 * relays into resumeDisposables, and the dialog callbacks then choose the next screen from
 * pastScreen or hand the dialog's result to processViewModel.
 */
package app.smscode

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.PastScreenTransition
import app.transition.StartupTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import analytics.ScreenId
import jp.co.melneren.toyotashare2.R
import app.binding.SendCodeBinding
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import java.util.NoSuchElementException
import io.reactivex.android.schedulers.AndroidSchedulers

class RequestSmsCodeFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

	/**
	 * Reading this before onCreate assigns it throws IllegalStateException, because of the notNull
	 * delegate.
	 */
	private var pastScreen: ScreenId by Delegates.notNull()

	private var phoneNumber: String by Delegates.notNull()

	/**
	 * The view model is created on first access, with parameters read from pastScreen and
	 * phoneNumber, so that first access must come after onCreate.
	 */
	private val viewModel: SmsCodeViewModel by viewModel {
		parametersOf(pastScreen, phoneNumber)
	}

	/**
	 * Set once the phone number has been loaded; later errors then keep this screen
	 * instead of going back.
	 */
	private var stayOnBack = false

	override val extensions get() = listOf(viewModel)

	override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().apply {
		setToolbarEnabled(true)
		setHomeAsUpEnabled(false)
		setTitleResId(R.string.title_request_sms_code)
	}.build()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// API 33 and above uses the typed getSerializable overload and older versions cast the
		// untyped result; a missing argument throws in either branch.
		pastScreen = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			arguments?.getSerializable(PAST_SCREEN) as ScreenId
		} else {
			arguments?.getSerializable(PAST_SCREEN, ScreenId::class.java)!!
		}
		// A missing phone number argument makes this cast throw.
		phoneNumber = arguments?.getString(PARAM_PHONE_NUMBER) as String
	}

	override fun onBackPressed(): Boolean {
		return true
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val dataBinding = DataBindingUtil.inflate<SendCodeBinding>(
			inflater, R.layout.fragment_request_sms_code, container, false
		)
		dataBinding.setViewModel(viewModel)
		dataBinding.lifecycleOwner = viewLifecycleOwner
		return dataBinding.root
	}

	override fun onResume() {
		onNavigationUp()
		// The view model emits only to relays that have observers, so these subscriptions must
		// exist before a load or request finishes, or its result is dropped.
		observeViewModel()
		super.onResume()
	}

	private fun observeViewModel() {
		resumeDisposables.add(viewModel.dialogEvent
			.subscribe {
				// 9903035 is one of this screen's own request codes and is handled in onPositive.
				MessageDialogFragment.Factory.showCompleteDialog(this, 9903035)
			})
		resumeDisposables.add(viewModel.submitEvent
			.subscribe {
				// Each onNavigationUp here or in onResume is matched by an onNavigationDown when
				// success, completion or an error arrives.
				onNavigationUp()
				viewModel.requestSmsCode()
			})
		resumeDisposables.add(viewModel.retryEvent
			.subscribe {
				Logger.log("show faq event")
				startBrowser(viewModel.faqUrl)
			})
		resumeDisposables.add(viewModel.successEvent
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				onNavigationDown()
				// From now on handleError keeps this screen instead of going back.
				stayOnBack = true
			})
		resumeDisposables.add(viewModel.completeEvent
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// After the code is sent, navigation returns to the screen recorded in pastScreen.
				startTransitions(listOf(PastScreenTransition(pastScreen)))
				onNavigationDown()
			})
		resumeDisposables.add(viewModel.errorEvent
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				handleError(it)
			})
	}

	private fun handleError(error: Throwable) {
		onNavigationDown()
		// The view model throws NoSuchElementException when it finds no phone number, and that
		// case gets this screen's own error dialog; every other error goes to processViewModel.
		when (error) {
			is NoSuchElementException -> {
				MessageDialogFragment.Factory.showErrorDialog(this, 990350012)
			}
			else -> {
				val action = if (stayOnBack) TransitionAction.Stay else TransitionAction.BackTransition
				val processResult = processViewModel.processError(this, ErrorInstruction(error, action))
				if (processResult.isPending) {
					// A pending result is kept so that the next dialog callback can take it.
					processErrorResultRef.getAndSet(processResult)
				}
			}
		}
	}

	override val screenInfo: ScreenId get() {
		return ScreenId.RequestSmsCode
	}

	override fun onPositive(requestCode: Int, data: Serializable?) {
		// request codes of this screen's own dialogs
		when (requestCode) {
			9903035, 990350012 -> {
				// Drawer, ConfirmUserInfo and Top return to BackPoint.First; any other origin
				// restarts startup at the SMS authentication step.
				when (pastScreen) {
					ScreenId.Drawer, ScreenId.ConfirmUserInfo, ScreenId.Top -> {
						startTransitions(listOf(BackTransition(BackPoint.First)))
					}
					else -> {
						startTransitions(listOf(StartupTransition(startupProcess = StartupStep.SmsAuthentication, isInclude = false)))
					}

				}
			}
			else -> {
				// getAndSet(null) takes the stored result and clears it, so it is handed over only
				// once.
				processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
			}
		}
	}

	override fun onNegative(requestCode: Int, data: Serializable?) {
		when (requestCode) {
			// Negative and neutral answers on this screen's own dialogs do nothing.
			9903035, 990350012 -> {
			}
			else -> {
				processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
			}
		}
	}

	override fun onNeutral(requestCode: Int, data: Serializable?) {
		when (requestCode) {
			9903035, 990350012 -> {
			}
			else -> {
				processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, data)
			}
		}
	}

	companion object {
		/**
		 * The arguments stored here are the ones onCreate reads.
		 */
		fun newInstance(screen: ScreenId, phoneNumber: String): RequestSmsCodeFragment {
			return RequestSmsCodeFragment().apply {
				arguments = Bundle().apply {
					putSerializable(PAST_SCREEN, screen)
					putString(PARAM_PHONE_NUMBER, phoneNumber)
				}
			}
		}

		private const val PAST_SCREEN = "PAST_SCREEN"
		private const val PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER"
	}
}
