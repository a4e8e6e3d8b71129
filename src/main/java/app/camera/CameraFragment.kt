/*
 * Runs a full-screen camera screen. It asks for the camera permission on resume and opens the
 * camera through CameraController once the preview TextureView has a surface. Each captured frame
 * becomes a resized, rotated JPEG that is passed to an image preview transition. The controller is
 * created in onStart, closed in onPause and released in onStop, so every camera call assumes
 * onStart has run. The view model's isCaptureEnabled flag goes false on a shutter tap and back to
 * true after each capture or error. A confirmed preview is forwarded to the target fragment, while
 * permission denial and capture errors show dialogs whose answers cancel the target and go back.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CaptureFailure
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import app.binding.CameraGuideBaseBinding
import app.datetime.MessageDialogFragment
import app.permission.PermissionFragment
import app.permission.PermissionResult
import app.transition.BackTransition
import app.transition.ImagePreviewTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import analytics.ScreenId
import com.newrelic.agent.android.instrumentation.Instrumented
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.logging.Logger
import java.io.ByteArrayOutputStream
import java.io.Serializable
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max

/**
 * Camera screen.
 */
@Instrumented
class CameraFragment :
    BaseScreenFragment(),
    TextureView.SurfaceTextureListener,
    CameraController.Callback,
    PermissionFragment.PermissionResultListener,
    MessageDialogFragment.ResultCallback {

    /**
     * Read from the arguments in onCreate and stays None when that argument is absent; it picks
     * the screen id and whether the license instructions dialog appears, and it is passed to the
     * view model.
     */
    private var guideType = CameraGuideType.None

    private var binding: CameraGuideBaseBinding? = null

    /**
     * Target length in pixels for the longer side of the saved photo; it is 0 when the argument is
     * missing, since Bundle.getInt defaults to 0.
     */
    private var imageSideLength: Int = 0

    /**
     * Created lazily on first access, so guideType must already be read in onCreate before
     * onCreateView first touches it.
     */
    private val viewModel: CameraGuideViewModel by viewModel {
        parametersOf(guideType)
    }

    // permission
    private lateinit var permissionFragment: PermissionFragment
    /**
     * Keeps the permission request from repeating on every resume; it is cleared only after a
     * grant, so after a denial this fragment makes no further request.
     */
    private var permissionRequested = false

    // camera
    private lateinit var cameraManager: CameraController

    // Whether the picture instructions dialog has already been shown.
    private var pictureInstructionsShown = false

    companion object {

        private const val BUNDLE_KEY_GUIDE_TYPE = "BUNDLE_KEY_GUIDE_TYPE"
        private const val BUNDLE_KEY_IMAGE_SIDE_LENGTH = "BUNDLE_KEY_IMAGE_SIDE_LENGTH"
        private const val BUNDLE_KEY_DIALOG_PICTURE_INSTRUCTIONS = "BUNDLE_KEY_DIALOG_PICTURE_INSTRUCTIONS"

        /**
         * REQUEST_CODE_CAPTURED identifies the preview transition's result; the other two codes
         * identify dialogs in onPositive and onNegative.
         */
        private const val REQUEST_CODE_CAPTURED = 1
        private const val REQUEST_CODE_PICTURE_INSTRUCTIONS = 2
        private const val REQUEST_CODE_PERMISSION_DENIED = 99

        /**
         * Number of scaling passes onImageCaptured uses to reach imageSideLength.
         */
        private const val RESAMPLE_ITERATION = 5

        @JvmStatic
        fun newInstance(guideType: CameraGuideType, imageSideLength: Int): CameraFragment =
            CameraFragment().apply {
                // The enum is stored by its name and read back in onCreate through
                // CameraGuideType.convert.
                this.arguments = Bundle().apply {
                    putString(BUNDLE_KEY_GUIDE_TYPE, guideType.name)
                    putInt(BUNDLE_KEY_IMAGE_SIDE_LENGTH, imageSideLength)
                }
            }
    }

    /**
     * The two driver's license guide types report their own screen id; every other type reports
     * the generic camera screen.
     */
    override val screenInfo: ScreenId get() = when (guideType) {
        CameraGuideType.DriversLicenseFront, CameraGuideType.DriversLicenseBack ->
            ScreenId.CameraForLicense
        else -> ScreenId.Camera
    }

    /**
     * Turns off the toolbar and the up button for this full-screen view.
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(false)
            .setHomeAsUpEnabled(false)
            .build()
    }

    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    //region life cycle override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getString(BUNDLE_KEY_GUIDE_TYPE)?.also { key ->
                guideType = CameraGuideType.convert(key)
            }
            imageSideLength = getInt(BUNDLE_KEY_IMAGE_SIDE_LENGTH)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Looked up or attached here, so it exists before onResume requests permissions.
        permissionFragment = PermissionFragment.getOrAdd(this)
        // Bind binding class and viewModel.
        binding = DataBindingUtil.inflate<CameraGuideBaseBinding>(
            inflater, R.layout.fragment_camera, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@CameraFragment.viewModel)
        }

        // Non-null because it was just assigned; onDestroyView clears binding again.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        activity?.apply {
            // A new controller is built on each start because onStop releases the previous one; it
            // takes the preview texture from the binding, so the view must already exist.
            cameraManager = CameraController(this, binding!!.cameraPreviewTexture, this@CameraFragment)
                .also { it.startCamera() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Bind buttons click listeners.
        bindShutterButtons()

        // Ask for necessary permissions once.
        if (!permissionRequested) {
            permissionRequested = true
            permissionFragment.requestMissingPermissions(
                arrayOf(Manifest.permission.CAMERA)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Close and release the camera device.
        cameraManager.closeCamera()
    }

    /**
     * release follows the closeCamera call made in onPause, and the system UI hidden in
     * openCameraWhenReady is shown again here.
     */
    override fun onStop() {
        super.onStop()
        cameraManager.release()
        showSystemUi()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            // Prevent the dialog from showing up again. (e.g. orientation change)
            pictureInstructionsShown = getBoolean(BUNDLE_KEY_DIALOG_PICTURE_INSTRUCTIONS)
        }
    }

    /**
     * Saves the instructions flag so onViewStateRestored can keep the dialog from showing again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putBoolean(BUNDLE_KEY_DIALOG_PICTURE_INSTRUCTIONS, pictureInstructionsShown)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the image preview. Only RESULT_OK is forwarded to the target fragment
            // under its own target request code and followed by a back transition; any other
            // result leaves the camera screen open.
            REQUEST_CODE_CAPTURED -> {
                if (resultCode == Activity.RESULT_OK) {
                    val targetFragment = this.targetFragment
                    targetFragment?.apply {
                        onActivityResult(this@CameraFragment.targetRequestCode, Activity.RESULT_OK, data)
                    }
                    startTransitions(listOf(BackTransition()))
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    //endregion

    //region PermissionFragment.PermissionResultListener

    override fun onPermissionResult(
        permissionResult: PermissionResult,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty denied list means the camera permission is held.
        if (permissionResult.deniedList.isEmpty()) {
            Logger.info("カメラを開始します。")

            // The picture instructions dialog applies only to the two license guide types.
            if (guideType == CameraGuideType.DriversLicenseFront ||
                guideType == CameraGuideType.DriversLicenseBack) {
                // Show the instructions only once.
                if (!pictureInstructionsShown) {
                    pictureInstructionsShown = true
                    MessageDialogFragment.showPictureInstructions(this, REQUEST_CODE_PICTURE_INSTRUCTIONS)
                }
            }

            // The camera opens even when the instructions dialog has just been shown.
            openCameraWhenReady()

            // Allow the permission request again on the next resume.
            permissionRequested = false
        } else {
            // Either answer to this dialog cancels the target and goes back; see onPositive and
            // onNegative.
            MessageDialogFragment.showPermissionDeniedDialog(this, REQUEST_CODE_PERMISSION_DENIED)
        }
    }

    override fun onCameraError() {
        restartCapture()
    }

    override fun onCaptureFailed(failure: CaptureFailure) {
        restartCapture()
    }

    override fun onBackPressed(): Boolean {
        // Because the check compares with false, a null value still reaches super. While a capture
        // is in progress, true is returned without delegating.
        if (viewModel.isCaptureEnabled.value == false) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Waits for the next global layout so the TextureView has been measured. It then opens the
     * camera at once if the surface exists, or else registers this fragment so
     * onSurfaceTextureAvailable opens it.
     */
    private fun openCameraWhenReady() {
        hideSystemUi()
        view?.apply {
            viewTreeObserver?.apply {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the listener runs only once for each call.
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        if (binding!!.cameraPreviewTexture.isAvailable) {
                            cameraManager.openCamera()
                        } else {
                            // Wait until the surface texture is available.
                            binding!!.cameraPreviewTexture.surfaceTextureListener = this@CameraFragment
                        }
                    }
                }
                )
            }
        }
    }

    /**
     * Turns the shutter back on from the main thread and shows the error dialog. That dialog
     * reuses the permission-denied request code, so its answers take the same cancel-and-back
     * path.
     */
    private fun restartCapture() {
        launch(Dispatchers.Main) {
            viewModel.isCaptureEnabled.onNext(true)
        }

        MessageDialogFragment.showErrorDialog(this, REQUEST_CODE_PERMISSION_DENIED)
    }

    //endregion

    //region util

    private fun bindShutterButtons() {
        // These subscriptions go into resumeDisposables because this runs on every onResume.
        resumeDisposables.add(
            viewModel.captureEvent.subscribe({
                Logger.info("Tap the shutter button.")
                // Turned off before takePicture, so further taps and back presses are ignored
                // until onImageCaptured or an error turns it back on.
                viewModel.isCaptureEnabled.onNext(false)
                cameraManager.takePicture()
            }, ShutterErrorLogger)
        )

        // Close the camera when tapping "Cancel".
        resumeDisposables.add(
            viewModel.completionEvent.subscribe({
                Logger.info("Tap the cancel button.")
                startTransitions(listOf(BackTransition()))
            }, CancelErrorLogger)
        )
    }

    override fun onImageCaptured(image: Image, orientation: Int) {
        // Reads the whole first plane as encoded image bytes. If they cannot be decoded,
        // decodeByteArray returns null, and that leads to restartCapture below.
        val buffer = image.planes.first().buffer
        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        var imageData: ByteArray? = null

        // Example: an imageSideLength of 1000 and a 4000x3000 photo give 1000/4000 = 0.25 and ln =
        // -1.386, which divided by 5 is -0.277. The factor is then about 0.758, and 0.758^5 ≈ 0.25
        // brings the long side to 1000 after five passes.
        bitmap?.let {
            // Find out the factor that satisfy
            //   pow(s, RESAMPLE_ITERATION) * max(w, h) = imageSideLength
            val scaleFactor = exp(ln(imageSideLength.toFloat() / max(it.height, it.width)) / RESAMPLE_ITERATION)

            // One matrix serves every pass, and each createBitmap applies it with filtering to the
            // previous pass's result.
            val matrix = Matrix().apply {
                postScale(scaleFactor, scaleFactor)
            }
            // Resample the photo in several steps.
            bitmap = (0 until RESAMPLE_ITERATION).fold(it) { acc, _ ->
                Bitmap.createBitmap(acc, 0, 0, acc.width, acc.height, matrix, true)
            }
        }
        bitmap?.let {
            // Adjust the orientation and convert to byte array.
            imageData = Matrix().run {
                // Rotates by the orientation in degrees passed with the capture; the result is
                // then compressed to JPEG at quality 90.
                postRotate(orientation.toFloat())
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, this, true)
            }?.let { converted ->
                ByteArrayOutputStream().use {
                    converted.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    it.toByteArray()
                }
            }
        }

        // Transitions and dialogs are posted with runOnUiThread; if the activity is gone, neither
        // branch runs.
        imageData?.also {
            activity?.runOnUiThread {
                startTransitions(listOf(ImagePreviewTransition(it, REQUEST_CODE_CAPTURED)))
            }
        } ?: run {
            activity?.runOnUiThread {
                restartCapture()
            }
        }

        // Runs after either branch, so the shutter is turned back on even when the preview
        // transition starts.
        launch(Dispatchers.Main) {
            viewModel.isCaptureEnabled.onNext(true)
        }
    }

    /*
       Calculate the image view transform.
     */
    private fun configureTransform(viewWtd: Int, viewHtd: Int) {
        // Buffer size chosen by the controller; bufferRect below takes it with width and height
        // swapped.
        val previewSize = cameraManager.textureSize

        // If the activity or its display is unavailable, the method returns and leaves the
        // transform unchanged.
        val rotation = if (Build.VERSION.SDK_INT >= 30) {
            activity?.display?.run { rotation }
                ?: run { return }
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.run { rotation }
                ?: run { return }
        }

        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWtd.toFloat(), viewHtd.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        when (rotation) {
            // The view is mapped onto the swapped buffer rect, then scaled by the larger ratio so
            // the preview fills the view and the overflow is cropped; for example, a 1920x1080
            // view with a 1920x1080 buffer gives a scale of 1.
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                // If the aspect ratio of the buffer is different from that of the view,
                // scale the view transform.
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                val scale = max(viewHtd.toFloat() / previewSize.height, viewWtd.toFloat() / previewSize.width)
                matrix.postScale(scale, scale, centerX, centerY)
                // ROTATION_90 (value 1) gives 90*(1-2) = -90 degrees, and ROTATION_270 (value 3)
                // gives +90.
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            }
            else -> {
                // ROTATION_0 gives no turn, and ROTATION_180 (value 2) gives 180 degrees.
                matrix.postRotate((90 * rotation).toFloat(), centerX, centerY)
            }
        }
        binding!!.cameraPreviewTexture.run {
            setTransform(matrix)
            // The default buffer size is set to the same preview size the transform was built
            // from.
            surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
        }
    }

    // TextureView.SurfaceTextureListener
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The transform is set before the camera opens, so the first frames are already mapped.
        configureTransform(width, height)
        cameraManager.openCamera()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        configureTransform(width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    // MessageDialogFragment.ResultCallback
    override fun onPositive(requestCode: Int, result: Serializable?) {
        when (requestCode) {
            // Serves both permission-denial and capture-error dialogs: the target receives
            // RESULT_CANCELED with no data, and then the screen goes back.
            REQUEST_CODE_PERMISSION_DENIED -> {
                this.targetFragment?.apply {
                    onActivityResult(this@CameraFragment.targetRequestCode, Activity.RESULT_CANCELED, null)
                }
                startTransitions(listOf(BackTransition()))
            }
            REQUEST_CODE_PICTURE_INSTRUCTIONS -> {}
            else -> {}
        }
    }

    /**
     * Same handling as onPositive, so any answer to a denial or error dialog leaves the screen.
     */
    override fun onNegative(requestCode: Int, result: Serializable?) {
        when (requestCode) {
            REQUEST_CODE_PERMISSION_DENIED -> {
                this.targetFragment?.apply {
                    onActivityResult(this@CameraFragment.targetRequestCode, Activity.RESULT_CANCELED, null)
                }
                startTransitions(listOf(BackTransition()))
            }
            REQUEST_CODE_PICTURE_INSTRUCTIONS -> {}
            else -> {}
        }
    }

    /**
     * Neutral answers are ignored for every request code.
     */
    override fun onNeutral(requestCode: Int, result: Serializable?) {
    }
}
