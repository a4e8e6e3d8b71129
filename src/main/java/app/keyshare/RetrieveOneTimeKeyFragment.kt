/*
 * Shows the screen for retrieving a one-time key for one reservation, built from a reservation id
 * and an optional old token passed as arguments. onCreate copies those arguments into fields, and
 * the same fields are the parameters of the Koin-supplied ShareKeyViewModel. onCreateView records
 * a screen display and binds the layout. While the screen is resumed, a retrieve tap records an
 * event and calls onNavigationUp. Each errorSubject result either sends a throwable through
 * processViewModel or, for None, starts a back transition, and onNavigationDown always follows.
 * The dialog callbacks pass the pending error on and then go back.
 */
package app.keyshare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsReporter
import app.binding.ScrollContentBinding
import app.datetime.MessageDialogFragment.ResultCallback
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import com.gojuno.koptional.None
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class RetrieveOneTimeKeyFragment : BaseScreenFragment(), ResultCallback {

    companion object Factory {

        @JvmStatic
        fun newInstance(
            internalReservationId: Long,
            oldSkbToken: String?
        ): RetrieveOneTimeKeyFragment {
            return RetrieveOneTimeKeyFragment().apply {
                arguments = Bundle().apply {
                    putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                    putString(BUNDLE_KEY_OLD_SKB_TOKEN, oldSkbToken)
                }
            }
        }

        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_OLD_SKB_TOKEN = "BUNDLE_KEY_OLD_SKB_TOKEN"
    }

    /**
     * The parameters are read when the view model is first accessed. If that happens before
     * onCreate has set internalReservationId, the notNull delegate throws.
     */
    private val viewModel: ShareKeyViewModel by viewModel {
        parametersOf(internalReservationId, oldSkbToken)
    }

    private var internalReservationId: Long by Delegates.notNull()

    /**
     * Stays null when no token was passed, because getString falls back to the null default when
     * the key is missing.
     */
    private var oldSkbToken: String? = null

    /**
     * Used only for analytics: the screen display, the tap event and exceptions, each tagged with
     * the reservation id.
     */
    private val oneTimeKeyService by inject<AnalyticsReporter>()

    private val backTransition = TransitionAction.BackTransition

    override val screenInfo = ScreenId.RetrieveTheOneTimeKey

    /**
     * Every error from errorSubject is paired with the same back transition action.
     */
    private fun createErrorInstruction(throwable: Throwable): ErrorInstruction {
        return ErrorInstruction(throwable, backTransition)
    }

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.retrieve_the_one_time_key)
        }.build()
    }

    override val extensions: List<BaseViewModel> get() {
        return listOf(viewModel)
    }

    /**
     * All three dialog buttons run the same steps in the same order: hand over the pending error,
     * start a back transition, then call onNavigationDown.
     */
    override fun onPositive(requestCode: Int, arg: Serializable?) {
        Timber.d("onPositive: $requestCode, $arg")
        // getAndSet(null) hands over the stored pending error once and clears it, so a later
        // dialog callback receives null.
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, arg)
        startTransitions(listOf(BackTransition()))
        onNavigationDown()
    }

    override fun onNeutral(requestCode: Int, arg: Serializable?) {
        Timber.d("onNeutral: $requestCode, $arg")
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, arg)
        startTransitions(listOf(BackTransition()))
        onNavigationDown()
    }

    /**
     * Like the other two buttons, a negative answer also goes through processErrorPositive.
     */
    override fun onNegative(requestCode: Int, arg: Serializable?) {
        Timber.d("onNegative: $requestCode, $arg")
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, arg)
        startTransitions(listOf(BackTransition()))
        onNavigationDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create() always sets both keys; without arguments the id is not assigned, and its
        // notNull delegate throws IllegalStateException when it is first read.
        arguments?.let {
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            oldSkbToken = it.getString(BUNDLE_KEY_OLD_SKB_TOKEN, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The event name is built by inserting the screen title string into the base event format.
        val event = getString(
            R.string.event_name_base,
            getString(R.string.retrieve_the_one_time_key)
        )
        // This runs on every view creation, so recreating the view records a further display.
        oneTimeKeyService.recordScreenDisplay(event, screenInfo.title, internalReservationId)

        val binding: ScrollContentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_retrieve_the_one_time_key,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This subscription has no observeOn, unlike the error stream, so its handler runs on
        // whichever thread the subject emits on.
        val retrieveKeyDisposable = viewModel.retrieveKeySubject
            .subscribe({
                Timber.d("Tap the retrieve the OneTimeKey button.")
                val recordEvent = getString(
                    R.string.event_name_base_onclick,
                    getString(R.string.retrieve_the_one_time_key_button)
                )
                oneTimeKeyService.recordEvent(recordEvent, screenInfo.title, internalReservationId)
                onNavigationUp()
            }, { Timber.e(it) })
        resumeDisposables.add(retrieveKeyDisposable)

        // Each result is an optional throwable: a present value is an error to process, and None
        // is handled below.
        val resultDisposable = viewModel.errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                Timber.d("onResultRxCommand $result")
                try {
                    result.toNullable()?.let {
                        // Analytics
                        oneTimeKeyService.recordException(
                            screenInfo.title, it,
                            internalReservationId
                        )

                        val error =
                            processViewModel.processError(this, createErrorInstruction(it))
                        // A non-pending error is neither stored nor followed by a transition here.
                        if (error.isPending) {
                            // Only pending errors are stored, for the dialog callbacks to take
                            // out.
                            processErrorResultRef.getAndSet(error)
                        }
                    }
                    // Only None starts a back transition in this block; a present error starts
                    // none here.
                    if (result == None) {
                        startTransitions(listOf(BackTransition()))
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "onResultRxCommand error.")
                    // Any throw inside the block, including from recording or processError, falls
                    // back to a back transition.
                    startTransitions(listOf(BackTransition()))
                } finally {
                    // onNavigationDown runs for every result, whether it held an error, held None
                    // or threw.
                    onNavigationDown()
                }
            }
        resumeDisposables.add(resultDisposable)
    }
}
