/*
 * Runs the problem report screen over ProblemReportViewModel, which holds the photo list and the
 * send state. Three view-model streams, subscribed in onResume, open the content picker, remove
 * the photo at a position, and send the report. A picked image is decoded and shrunk off the main
 * thread, then inserted into viewModel.photos. After every change, photosChanged keeps the
 * trailing placeholder, the send flag and the pager in step. A failed send goes to
 * processViewModel, and a pending result waits in processErrorResultRef until a dialog callback
 * takes it.
 */
package app.problemreport

import analytics.ScreenId
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.binding.ViewPagerFormBinding
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.ByteArrayOutputStream
import java.io.Serializable

/**
 * Problem / damage report (05-15): photos picked from the device, a comment, then sent.
 */
class ProblemReportFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * getLong yields 0 when the bundle lacks the key. The exception is raised only when there are
     * no arguments at all.
     */
    private val internalReservationId: Long by lazy {
        arguments?.getLong(KEY_INTERNAL_RESERVATION_ID) ?: throw IllegalArgumentException("failed to get internal reservation id")
    }

    private val onewayFlag: Boolean by lazy { arguments?.getBoolean(KEY_ONEWAY_FLAG) ?: false }

    /**
     * The id is handed to the view model's definition as its parameter, so the first read of
     * viewModel needs the arguments.
     */
    private val viewModel: ProblemReportViewModel by viewModel { parametersOf(internalReservationId) }

    /**
     * Nulled in onDestroyView so the fragment does not keep the old view. Photo changes after that
     * skip the pager update.
     */
    private var binding: ViewPagerFormBinding? = null

    /**
     * Registered while the fragment is constructed, as the result API requires. A cancelled pick
     * gives a null uri and adds nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::addPhoto) }

    override val screenInfo: ScreenId = ScreenId.ReportProblem

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
        }.build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the layout binds, so the binding's first read already sees the mode.
        viewModel.serviceMode.update(if (onewayFlag) ServiceMode.OneWay else ServiceMode.Share)
        binding = DataBindingUtil.inflate<ViewPagerFormBinding>(inflater, R.layout.fragment_problem_report, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setFormModel(viewModel)
            // photosChanged notifies this pager's adapter after every list change.
            viewPager.adapter = PhotoPagerAdapter(requireContext(), viewModel, R.drawable.ic_common_icon_camera)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Any event of damageImages opens the picker for any image type; the event's value is not
        // used.
        viewModel.damageImages.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pickImage.launch("image/*") }, Logger::logError)
            .let { resumeDisposables.add(it) }
        // photoCount delivers the index of a photo to drop. photosChanged then puts the
        // placeholder back if the count falls below the limit.
        viewModel.photoCount.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ position ->
                viewModel.photos.removeAt(position)
                photosChanged()
            }, Logger::logError)
            .let { resumeDisposables.add(it) }
        viewModel.imageEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // onNavigationUp runs before the send, and onNavigationDown runs once on either
                // outcome.
                onNavigationUp()
                launch(Dispatchers.Main) {
                    try {
                        viewModel.sendReport()
                        onNavigationDown()
                        // The screen goes back one step only after a successful send.
                        startTransitions(listOf(BackTransition(BackPoint.OneBefore)))
                    } catch (t: Throwable) {
                        onNavigationDown()
                        // The error is handled with the Stay action. A pending result is kept for
                        // onPositive, onNegative or onNeutral.
                        processViewModel.processError(this@ProblemReportFragment, ErrorInstruction(t, TransitionAction.Stay))
                            ?.takeIf { it.isPending }?.let { processErrorResultRef.set(it) }
                    }
                }
            }, Logger::logError)
            .let { resumeDisposables.add(it) }
    }

    /** Scales the picked image to the configured long side, stores it as JPEG before the placeholder. */
    private fun addPhoto(uri: Uri) {
        launch(Dispatchers.Main) {
            val bytes = withContext(Dispatchers.IO) {
                // A missing stream or an undecodable image ends the block with null, so nothing is
                // added.
                val source = requireContext().contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
                    ?: return@withContext null
                // Example: a long side of 1600 and a 4000 by 3000 image give 0.4, so the result is
                // 1600 by 1200. A scale of 1 or more keeps the image as it is, so it is never
                // enlarged.
                val scale = viewModel.longSidePixels.toFloat() / maxOf(source.width, source.height)
                val bitmap = if (scale < 1f) {
                    Bitmap.createScaledBitmap(source, (source.width * scale).toInt(), (source.height * scale).toInt(), true)
                } else source
                // Compressed as JPEG at quality 90.
                ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            } ?: return@launch
            val photos = viewModel.photos
            // Inserted before the first placeholder, or at the end when there is none, so real
            // photos stay ahead of it.
            photos.add(photos.indexOfFirst { it.isDefaultImage }.takeIf { it >= 0 } ?: photos.size, ProblemReportPhotoData(false, PhotoData(bytes)))
            photosChanged()
        }
    }

    /** Keeps one placeholder while fewer than the allowed number of photos are held. */
    private fun photosChanged() {
        val photos = viewModel.photos
        val count = photos.count { !it.isDefaultImage }
        // Every placeholder is removed and at most one is added back at the end. With a limit of
        // 3, two photos give [photo, photo, placeholder] and three give no placeholder.
        photos.removeAll { it.isDefaultImage }
        if (count < viewModel.scratchImageNumber) {
            photos.add(ProblemReportPhotoData(true, PhotoData(byteArrayOf())))
        }
        // Sending is enabled from hasPhotos only after the list has settled.
        viewModel.sendEnabled.update(viewModel.hasPhotos())
        binding?.viewPager?.adapter?.notifyDataSetChanged()
    }

    override fun onPositive(requestCode: Int, serializable: Serializable?) {
        // getAndSet(null) hands the stored result over once; a later callback receives null.
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    override fun onNegative(requestCode: Int, serializable: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    override fun onNeutral(requestCode: Int, serializable: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    companion object {
        private const val KEY_INTERNAL_RESERVATION_ID = "KEY_INTERNAL_RESERVATION_ID"
        private const val KEY_ONEWAY_FLAG = "KEY_ONEWAY_FLAG"

        @JvmStatic
        fun newInstance(internalReservationId: Long, onewayFlag: Boolean) = ProblemReportFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                putBoolean(KEY_ONEWAY_FLAG, onewayFlag)
            }
        }
    }
}
