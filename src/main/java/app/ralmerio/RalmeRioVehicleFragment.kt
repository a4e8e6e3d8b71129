/*
 * Shows the survey screen for a finished vehicle return on a data-bound layout with three question
 * lists. It turns the events of ReviewSurveyViewModel into dialing, screen transitions, error
 * dialogs and in-app review prompts. The reservation id arrives through fragment arguments in
 * onCreate, and only after that may the view model be touched, since it is built with that id.
 * onCreateView attaches the view model to the binding, and onResume subscribes to each view model
 * stream. Errors that need an answer from the user are parked in processErrorResultRef until one
 * of the dialog callbacks takes them.
 */
package app.ralmerio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.analytics.AnalyticsReporter
import app.binding.HomeContentBinding
import app.datetime.MessageDialogFragment
import app.transition.ReservationTransition
import app.transition.ServiceCalendarTransition
import app.transition.VehicleTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import analytics.ScreenId
import app.logging.Logger
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RalmeRioVehicleFragment : BaseScreenFragment(),
    MessageDialogFragment.ResultCallback {

    companion object {
        /**
         * Puts the reservation id in the arguments under the same key that onCreate reads back; if
         * the two keys differed, the id would never be set.
         */
        @JvmStatic
        fun newInstance(internalReservationId: Long): RalmeRioVehicleFragment =
            RalmeRioVehicleFragment().apply {
                arguments = Bundle().apply {
                    putLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID", internalReservationId)
                }
            }
    }

    private val flavorList = listOf("developEnv", "stagingEnv")

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: HomeContentBinding? = null
    private val binding get() = _binding!!
    override val screenInfo: ScreenId = ScreenId.RalmeRioVehicle
    private val analytics: AnalyticsReporter by inject()
    /**
     * Resolved lazily on first access, with the id read at that moment as its parameter, so
     * nothing may use viewModel before onCreate has set internalReservationId.
     */
    private val viewModel: ReviewSurveyViewModel by viewModel { parametersOf(internalReservationId) }
    /**
     * Reading this before it is assigned throws IllegalStateException, and the viewModel delegate
     * above reads it on first use.
     */
    private var internalReservationId by Delegates.notNull<Long>()

    override fun onBackPressed(): Boolean = true

    override fun createFragmentSetting() =
        FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(false)
            .setTitleResId(R.string.vehicle_return_completion)
            .build()

    override val extensions: List<MainViewModelBase> get() =
        listOf(viewModel)

    /**
     * Each dialog callback takes the pending error result and clears it in one atomic step, so
     * only the first callback sees the stored result and any later one gets null.
     */
    override fun onPositive(requestCode: Int, serializableData: Serializable?) {
        processViewModel.processErrorPositive(
            this, processErrorResultRef.getAndSet(null), requestCode, serializableData
        )
    }

    override fun onNegative(requestCode: Int, serializableData: Serializable?) {
        processViewModel.processErrorNegative(
            this, processErrorResultRef.getAndSet(null), requestCode, serializableData
        )
    }

    override fun onNeutral(requestCode: Int, serializableData: Serializable?) {
        processViewModel.processErrorNeutral(
            this, processErrorResultRef.getAndSet(null), requestCode, serializableData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments are null the id stays unset and the setQuestions call below throws; if the
        // key is absent, getLong yields 0.
        arguments?.run {
            internalReservationId = getLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID")
        }

        // This is the first viewModel access, so it must stay after the id assignment above. The
        // three string arrays feed the three question lists bound in onCreateView.
        viewModel.setQuestions(
            resources.getStringArray(R.array.question_q1_array),
            resources.getStringArray(R.array.question_q2_array),
            resources.getStringArray(R.array.question_q3_array)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen-view event name is the base format string filled with the screen title.
        val eventTitle = getString(R.string.event_name_base,getString(R.string.vehicle_return_completion))
        analytics.recordScreenDisplay(eventTitle,ScreenId.RalmeRioVehicle.title,internalReservationId)

        // This local shadows the binding property, so it is used directly here and only stored in
        // _binding once it is set up.
        val binding = DataBindingUtil.inflate<HomeContentBinding>(
            inflater, R.layout.fragment_finish_vehicle_return, container, false
        )

        binding.run {
            // Ties the binding's observable updates to the view lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            setSectionHeader(viewModel)
            setSectionOne(QuestionListAdapter(viewModel))
            setSectionTwo(QuestionListAdapter(viewModel))
            setSectionThree(QuestionListAdapter(viewModel))
        }
        _binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view be released while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Subscriptions are created anew on every onResume, and each one is added to
        // resumeDisposables.
        viewModel.successEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.log("onClickCallCenterRxCommand ${viewModel.callCenterPhoneNumber.get()}")
                val eventTitle = getString(R.string.event_name_call_center_link)
                analytics.recordEvent(eventTitle,ScreenId.VelreRixTimeExtension.title,internalReservationId)
                // A null phone number becomes an empty string before dialing.
                dialPhone(viewModel.callCenterPhoneNumber.get().orEmpty())
                                } , { Logger.logError(it) }).
                                also{resumeDisposables.add(it)}

        viewModel.openEvent
            .subscribe({
                Logger.log("Tap the Usage Details button. $internalReservationId")
                startTransitions(listOf(ReservationTransition(internalReservationId)))
                                } , { Logger.logError(it) }).
                                also{resumeDisposables.add(it)}

        viewModel.retryEvent
            .subscribe({
                Logger.log("Tap the top button.")
                enterTransitions(listOf(ServiceCalendarTransition()))
                                } , { Logger.logError(it) }).
                                also{resumeDisposables.add(it)}


        // Each emission is a pair whose first and second values are passed straight to
        // onItemSelected.
        viewModel.questionSelectEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                viewModel.onItemSelected(it.first,it.second)
            }).
                                also{resumeDisposables.add(it)}


        // onNavigationUp runs before submitReview is started with the reservation id.
        viewModel.showDialogEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onNavigationUp()
               viewModel.submitReview(internalReservationId)
            }).
                                also{resumeDisposables.add(it)}

        viewModel.completionEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onNavigationDown()
            }).
                                also{resumeDisposables.add(it)}

        // Error and cancel run the same two steps in opposite order: the error path calls
        // onNavigationDown first, while the cancel path calls handleError first.
        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onNavigationDown()
                handleError(it)
            }).
                                also{resumeDisposables.add(it)}

        viewModel.cancelEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleError(it)
                onNavigationDown()
            }).
                                also{resumeDisposables.add(it)}

        // onNavigationUp runs before the reservation is synced.
        viewModel.dismissEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.log("transitionCollectLostItem")
                onNavigationUp()
             viewModel.syncReservation()
            }).
                                also{resumeDisposables.add(it)}

        // onNavigationDown runs before the vehicle transition for this reservation starts.
        viewModel.reservationRequestEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.log("transitionCollectLostItem")
                onNavigationDown()
               startTransitions(listOf(VehicleTransition(internalReservationId)))
            }).
                                also{resumeDisposables.add(it)}
        viewModel.finishEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.log("requestAppReview")
                requestAppReview()
            }).
                                also{resumeDisposables.add(it)}

    }

    /**
     * Counts finished surveys and asks for an in-app review only once the count reaches
     * returnCount. For example, with returnCount 3 and a stored count of 1, nextCount is 2, which
     * is below 3, so 2 is saved and nothing is shown. On the next call nextCount is 3, so the
     * review flow is requested.
     */
    private fun requestAppReview() {
        val surveyCount = viewModel.getSurveyCount()
        Logger.log("in-app review requestAppReview count " + surveyCount)
        val nextCount = surveyCount + 1
        if (nextCount < viewModel.returnCount) {
            viewModel.saveSurveyCount(nextCount)
        } else {
            // Flavors listed in flavorList use the fake review manager
            val manager: ReviewManager = if (flavorList.contains("productionEnv")) FakeReviewManager(requireContext()) else ReviewManagerFactory.create(requireContext())
            // requestReviewFlow is asynchronous. The count is reset to 0 only when the request
            // succeeds, so after a failure the stored count stays where it was and the next call
            // requests again.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    analytics.recordEvent(getString(R.string.event_name_launch_app_review),ScreenId.RalmeRioVehicle.title)
                    Logger.log("request task successful result ${task.result}")
                    viewModel.saveSurveyCount(0)
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    // The flow's completion is only logged; nothing else depends on it.
                    flow.addOnCompleteListener { flowTask ->
                        Logger.log("launchFlow task complete ${flowTask.isComplete}")
                    }
                }
            }
        }
    }

    /**
     * Sends the error to processViewModel with TransitionAction.Stay. A pending result is stored,
     * replacing any earlier one, so a dialog callback can hand it back later; a result that is not
     * pending is dropped.
     */
    private fun handleError(throwable: Throwable) {
        processViewModel.processError(this,
                                       ErrorInstruction(throwable, TransitionAction.Stay)).takeIf { it.isPending }?.run {
            processErrorResultRef.getAndSet(this)
        }
    }

}
