/*
 * Opens one camera through the Camera2 API, streams a preview into the texture view and hands JPEG
 * stills to a Callback. startCamera picks a lens through selectCamera, which sets cameraId, the
 * sizes and the JPEG ImageReader. openCamera needs those fields, so it must come after
 * startCamera. A successful open leads to configureCaptureSession, whose onConfigured calls
 * startPreview and moves state to Preview. takePicture then sends a still request, and the image
 * comes back on the image thread through handleImage. cameraOpening marks callbacks that arrive
 * after a close so they are ignored, and cameraLock makes closeCamera wait for an open that is
 * still pending.
 */
package app.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import jp.co.melneren.mobility.service.screen.camera.AutoFitTextureView
import app.logging.Logger
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * カメラの制御を担う
 */
class CameraController(
    private val activity: Activity,
    private val textureView: AutoFitTextureView,
    private val callback: Callback
) {
    /**
     * Assigned in onOpened; closeCamera checks isInitialized before closing it, because a close
     * can happen before any device has opened.
     */
    private lateinit var cameraDevice: CameraDevice
    private lateinit var cameraId: String
    private lateinit var characteristics: CameraCharacteristics
    /**
     * Set by configureSizes and used by configureCaptureSession as the preview buffer size.
     */
    lateinit var textureSize: Size
    private lateinit var imageSize: Size
    private lateinit var jpegReader: ImageReader
    private lateinit var cameraSession: CameraCaptureSession
    private lateinit var previewBuilder: CaptureRequest.Builder
    /**
     * Camera device, session and capture callbacks run on this thread's handler; the ImageReader
     * listener runs on the separate image thread below.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var imageThread: HandlerThread? = null
    private var imageHandler: Handler? = null
    private var lensFacing = CameraCharacteristics.LENS_FACING_FRONT
    /**
     * True from openCamera until closeCamera; the device, session and capture callbacks check it
     * and ignore results that arrive after the camera was closed.
     */
    private var cameraOpening = false
    /**
     * Single permit taken by openCamera and given back in each device callback, so closeCamera's
     * acquire blocks until a pending open has resolved.
     */
    private val cameraLock = Semaphore(1)
    private var state = CaptureState.Idle
    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var deviceOrientation = 0
    private var jpegOrientation = 0
    /**
     * Set only when the one-shot AF trigger capture completes, so the repeating callback does not
     * read AF state from frames sent before the trigger.
     */
    private var afTriggered = false
    private var aeTriggered = false
    /**
     * Counts AF retries in one sequence; at most one retry is made, and the counter is reset when
     * a frame arrives in Idle, Preview or TakePicture.
     */
    private var afRetries = 0
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            // Both modes are read from previewBuilder, not from the result; if either key is unset
            // in the builder, the callback returns before any state handling.
            val modes = previewBuilder.get(CaptureRequest.CONTROL_MODE)
                ?: return
            val sceneMode = previewBuilder.get(CaptureRequest.CONTROL_SCENE_MODE)
                ?: return
            // useSceneMode is true only for USE_SCENE_MODE with a scene other than face priority;
            // then the wait below also depends on the reported AF or AE mode.
            val useSceneMode = modes == CaptureRequest.CONTROL_MODE_USE_SCENE_MODE &&
                sceneMode != CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY
            when (state) {
                CaptureState.WaitAf -> {
                    if (afTriggered) {
                        val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                        Logger.debug("AF processing %s", afState)
                        val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
                        val aeMode = result.get(CaptureResult.CONTROL_AE_MODE)
                        // Keeps waiting while AF has not settled. For example, ACTIVE_SCAN with
                        // useSceneMode false returns here, and the next frame is checked again.
                        // With useSceneMode true, waiting continues only if the AF mode is present
                        // and is neither OFF nor EDOF.
                        if (afState != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED &&
                            afState != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED &&
                            afState != CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED &&
                            afState != CaptureResult.CONTROL_AF_STATE_INACTIVE &&
                            (!useSceneMode || afMode != null &&
                                afMode != CaptureRequest.CONTROL_AF_MODE_OFF &&
                                afMode != CaptureRequest.CONTROL_AF_MODE_EDOF)
                        ) {
                            return
                        }
                        Logger.debug("AF completed $afState")
                        // A NOT_FOCUSED_LOCKED result gets one more trigger in AUTO mode; a second
                        // failure goes on to exposure or capture.
                        if (afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED &&
                            afRetries < 1
                        ) {
                            // ピントが合わなかった場合は一度だけAFをやり直す
                            ++afRetries
                            runAutoFocus(true)
                        } else {
                            // Precapture metering is skipped when AE is off or not reported, or
                            // when the hardware level is LEGACY; otherwise AE runs before the
                            // still.
                            if (aeMode == null || aeMode == CaptureRequest.CONTROL_AE_MODE_OFF ||
                                readHardwareLevel() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                            ) {
                                captureStillPicture()
                            } else {
                                runAutoExposure()
                            }
                        }
                        // Cleared so that later frames still in WaitAf do nothing until the next
                        // trigger capture completes.
                        afTriggered = false
                    }
                }
                CaptureState.WaitAe -> {
                    if (aeTriggered) {
                        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                        val aeMode = result.get(CaptureResult.CONTROL_AE_MODE)
                        // A null AE state counts as settled, so capture goes ahead instead of
                        // waiting forever.
                        if (aeState != null &&
                            aeState != CaptureResult.CONTROL_AE_STATE_CONVERGED &&
                            aeState != CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED &&
                            aeState != CaptureResult.CONTROL_AE_STATE_LOCKED &&
                            (!useSceneMode || aeMode != null &&
                                aeMode != CaptureRequest.CONTROL_AE_MODE_OFF)
                        ) {
                            return
                        }
                        Logger.debug("AE completed %s", aeState ?: -1)
                        captureStillPicture()
                        aeTriggered = false
                    }
                }
                // Any frame outside the AF/AE wait resets the retry count, so each new focus
                // sequence starts from preview with one retry.
                CaptureState.Idle,
                CaptureState.Preview,
                CaptureState.TakePicture -> afRetries = 0
            }
        }

        override fun onCaptureFailed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            failure: CaptureFailure
        ) {
            Logger.debug("onCaptureFailed $failure")
        }

        override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
            Logger.debug("onCaptureSequenceAborted")
        }
    }

    private enum class CaptureState {
        Idle,
        Preview,
        WaitAf,
        WaitAe,
        TakePicture
    }

    /**
     * The Image given to onImageCaptured is closed as soon as the call returns (see handleImage),
     * so implementations must copy what they need.
     */
    interface Callback {
        fun onImageCaptured(image: Image, orientation: Int)
        fun onCameraError()
        fun onCaptureFailed(failure: CaptureFailure)
    }

    /**
     * Takes the display size from window metrics on API 30 and above and from the default display
     * before that. If the camera has no stream configuration map, it returns without setting
     * either size.
     */
    private fun configureSizes(characteristics: CameraCharacteristics) {
        val displaySize = if (Build.VERSION.SDK_INT >= 30) {
            val metrics = activity.windowManager.currentWindowMetrics
            Size(metrics.bounds.width(), metrics.bounds.height())
        } else {
            val windowManager = activity.windowManager
            val defaultDisplay = windowManager.defaultDisplay
            val size = Point()
            defaultDisplay.getSize(size)
            Size(size.x, size.y)
        }
        val configMap = characteristics.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        ) ?: return
        // Preview candidates come from SurfaceTexture outputs and still candidates from JPEG
        // outputs; each list goes to findBestSize with the display size.
        val textureSizes = configMap.getOutputSizes(SurfaceTexture::class.java)
        textureSize = findBestSize(textureSizes, displaySize)
        val imageSizes = configMap.getOutputSizes(ImageFormat.JPEG)
        imageSize = findBestSize(imageSizes, displaySize)
    }

    /**
     * 利用可能なレンズの向きを取得する
     */
    private val lensFacings: List<Int> by lazy {
        // Cameras that report no LENS_FACING are dropped; the order follows cameraIdList, and
        // startCamera takes the last entry.
        cameraManager.cameraIdList
            .mapNotNull { cameraManager.getCameraCharacteristics(it)[CameraCharacteristics.LENS_FACING] }
    }

    /**
     * ハードのサポート状態を取得する
     */
    private fun readHardwareLevel(): Int = characteristics.get(
        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
    ) ?: CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY

    /**
     * オートフォーカスを開始。CONTROL_AF_TRIGGER_STARTが実行される
     * これはすくに完了するのでIDLE状態に戻るので、それは onCaptureCompleted で処理される。
     */
    private fun runAutoFocus(retry: Boolean) {
        // Sets WaitAf, then sends one capture with AF_TRIGGER_START. Its completion sets
        // afTriggered, and from then on the repeating captureCallback watches the AF state.
        try {
            Logger.debug("Start AF")
            state = CaptureState.WaitAf
            afTriggered = false
            previewBuilder[CaptureRequest.CONTROL_AF_TRIGGER] =
                CaptureRequest.CONTROL_AF_TRIGGER_START
            if (retry) {
                // A retry forces AUTO mode, because a one-shot trigger with a locked result needs
                // a mode that scans again.
                previewBuilder[CaptureRequest.CONTROL_AF_MODE] = CaptureRequest.CONTROL_AF_MODE_AUTO
            }
            cameraSession.capture(
                previewBuilder.build(),
                object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureCompleted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        result: TotalCaptureResult
                    ) {
                        Logger.debug("Triggered AF")
                        afTriggered = true
                    }
                },
                backgroundHandler
            )
            // Put back to IDLE right after building the trigger request, so later builds from
            // previewBuilder do not start AF again.
            previewBuilder[CaptureRequest.CONTROL_AF_TRIGGER] =
                CaptureRequest.CONTROL_AF_TRIGGER_IDLE
        } catch (e: CameraAccessException) {
            Logger.error(e)
            callback.onCameraError()
        }
    }

    /**
     * カメラを選択する
     */
    private fun selectCamera(facing: Int) {
        // true only when the camera was open or opening, in which case the newly selected camera
        // is reopened below.
        val capturing = closeCamera()
        // Started before the ImageReader and openCamera, which both need the handlers; the call
        // does nothing if the threads already exist.
        startBackgroundThreads()
        // first throws NoSuchElementException when no camera has the requested facing.
        val id = cameraManager.cameraIdList.first { id ->
            val lensFacing = cameraManager.getCameraCharacteristics(id)[CameraCharacteristics.LENS_FACING]
            lensFacing == facing
        }
        cameraId = id
        characteristics = cameraManager.getCameraCharacteristics(cameraId)
        configureSizes(characteristics)
        // maxImages is 1, so only one JPEG can be held at a time; handleImage closes each image to
        // free the slot.
        jpegReader = ImageReader.newInstance(
            imageSize.width,
            imageSize.height,
            ImageFormat.JPEG,
            1
        ).also { imageReader ->
            imageReader.setOnImageAvailableListener({ reader ->
                handleImage(reader)
            }, imageHandler)
        }
        // The new camera is reopened only if one was open or opening before the switch.
        if (capturing) {
            openCamera()
        }
        lensFacing = facing
    }

    private fun startBackgroundThreads() {
        if (backgroundThread != null) return
        backgroundThread = HandlerThread("Camera Background Thread").also { thread ->
            thread.start()
            backgroundHandler = Handler(thread.looper)
        }
        imageThread = HandlerThread("Camera Image Process Thread").also { thread ->
            thread.start()
            imageHandler = Handler(thread.looper)
        }
    }

    /**
     * プレビューを開始する
     */
    @Synchronized
    private fun startPreview() {
        try {
            Logger.debug("start preview")
            // The repeating request carries captureCallback, which runs the AF/AE state machine on
            // every preview frame. The method is @Synchronized because onConfigured may call it
            // from an executor thread.
            cameraSession.setRepeatingRequest(previewBuilder.build(), captureCallback, backgroundHandler)
            state = CaptureState.Preview
        } catch (e: CameraAccessException) {
            Logger.error(e)
            callback.onCameraError()
        }
    }

    /**
     * 撮影する
     */
    private fun captureStillPicture() {
        // The orientation is computed at capture time, so it uses the latest device rotation.
        computeJpegOrientation()
        val captureBuilder = cameraDevice.createCaptureRequest(
            CameraDevice.TEMPLATE_STILL_CAPTURE
        )
        captureBuilder.set(CaptureRequest.JPEG_QUALITY, 100.toByte())
        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation)
        // Only the JPEG reader is a target; the preview surface gets no frame from this request.
        captureBuilder.addTarget(jpegReader.surface)

        val captureRequest = captureBuilder.build()

        cameraSession.capture(
            captureRequest,
            object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureStarted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    timestamp: Long,
                    frameNumber: Long
                ) {
                    Logger.debug("still image started")
                }

                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    Logger.debug("still image completed")
                }

                override fun onCaptureFailed(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    failure: CaptureFailure
                ) {
                    // Failures reported after closeCamera are dropped instead of reaching the
                    // callback.
                    if (!cameraOpening) return
                    callback.onCaptureFailed(failure)
                }
            },
            backgroundHandler
        )
    }

    private fun stopBackgroundThreads() {
        // Copied to a local so the null check smart-casts the mutable property.
        val backgroundThread = backgroundThread
        if (backgroundThread != null) {
            stopThread(backgroundThread)
        }
        this.backgroundThread = null
        this.backgroundHandler = null
        val imageThread = imageThread
        if (imageThread != null) {
            stopThread(imageThread)
        }
        this.imageThread = null
        this.imageHandler = null
    }

    private fun stopThread(thread: HandlerThread) {
        try {
            // quitSafely lets messages already due finish, and join then blocks until the thread
            // exits.
            thread.quitSafely()
            thread.join()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Same pattern as runAutoFocus: set WaitAe, send one PRECAPTURE_TRIGGER_START capture, mark
     * aeTriggered when it completes, then reset the builder's trigger to IDLE.
     */
    private fun runAutoExposure() {
        try {
            Logger.debug("Start AE")
            state = CaptureState.WaitAe
            aeTriggered = false
            previewBuilder[CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER] =
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
            cameraSession.capture(
                previewBuilder.build(),
                object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureCompleted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        result: TotalCaptureResult
                    ) {
                        Logger.debug("Triggered AE")
                        aeTriggered = true
                    }
                },
                backgroundHandler
            )
            previewBuilder[CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER] =
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE
        } catch (e: CameraAccessException) {
            Logger.error(e)
            callback.onCameraError()
        }
    }

    private fun handleImage(reader: ImageReader) {
        // use closes the image after the callback, freeing the reader's single slot; the
        // orientation passed on is the value computed for the latest still request.
        reader.acquireNextImage().use { image ->
            callback.onImageCaptured(image, jpegOrientation)
        }
    }

    private fun computeJpegOrientation() {
        // 前面カメラでは端末の向きを反転させる
        val value = characteristics[CameraCharacteristics.LENS_FACING]
        // Front lenses subtract the device rotation and other lenses add it. For example, with
        // sensor 270 and device 90: back gives (270+90+360)%360=0, front gives
        // (270-90+360)%360=180. The +360 keeps the sum positive: sensor 0, front, device 270 gives
        // 90.
        val dvo = if (value == null || value != CameraCharacteristics.LENS_FACING_FRONT) {
            deviceOrientation
        } else {
            -deviceOrientation
        }
        val sensorRotation = characteristics[CameraCharacteristics.SENSOR_ORIENTATION]
        jpegOrientation = ((sensorRotation ?: 0) + dvo + 360) % 360
    }

    @Synchronized
    private fun configureCaptureSession() {
        try {
            // Sets the buffer size before the session is built so the preview stream has the
            // chosen textureSize.
            textureView.surfaceTexture?.setDefaultBufferSize(textureSize.width, textureSize.height)
            val textureSurface = Surface(textureView.surfaceTexture)
            previewBuilder = cameraDevice.createCaptureRequest(
                CameraDevice.TEMPLATE_PREVIEW
            ).also {
                it.addTarget(textureSurface)
                // Preview starts in continuous-picture AF; runAutoFocus switches it to AUTO only
                // on a retry.
                it[CaptureRequest.CONTROL_AF_MODE] =
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            }
            // On API 28 and above the session uses SessionConfiguration, whose state callbacks run
            // on a cached thread pool; the older path delivers them on backgroundHandler.
            if (Build.VERSION.SDK_INT >= 28) {
                SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    listOf(
                        OutputConfiguration(textureSurface),
                        OutputConfiguration(jpegReader.surface)
                    ),
                    Executors.newCachedThreadPool(),
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            // A session that finishes configuring after closeCamera is neither
                            // stored nor started.
                            if (!cameraOpening) return
                            Logger.debug("Capture session configured")
                            cameraSession = cameraCaptureSession
                            startPreview()
                        }

                        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                            if (!cameraOpening) return
                            Logger.debug("Failed create capture session")
                            callback.onCameraError()
                        }
                    }
                ).let {
                    cameraDevice.createCaptureSession(it)
                }
            } else {
                cameraDevice.createCaptureSession(
                    listOf(textureSurface, jpegReader.surface),
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            if (!cameraOpening) return
                            Logger.debug("Capture session configured")
                            cameraSession = cameraCaptureSession
                            startPreview()
                        }

                        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                            if (!cameraOpening) return
                            Logger.debug("Failed create capture session")
                            callback.onCameraError()
                        }
                    },
                    backgroundHandler
                )
            }
        } catch (e: Exception) {
            Logger.error(e)
            callback.onCameraError()
        }
    }

    /**
     * Closes the camera before closing the reader it writes into, and stops the threads last.
     * jpegReader must already be set, so startCamera has to have run first.
     */
    fun release() {
        Logger.debug("カメラマネージャ破棄")
        closeCamera()
        jpegReader.close()
        orientationListener.disable()
        stopBackgroundThreads()
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun openCamera() {
        // Repeated calls while open or opening return at once.
        if (cameraOpening) return
        cameraOpening = true
        // Waits up to 3000 ms for the permit; on timeout it reports an error and does not open.
        if (!cameraLock.tryAcquire(3000, TimeUnit.MILLISECONDS)) {
            callback.onCameraError()
            return
        }
        cameraManager.openCamera(
            cameraId,
            object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    Logger.debug("Camera opened")
                    // Every device callback gives the permit back first, so a closeCamera blocked
                    // on it can continue.
                    cameraLock.release()
                    // If closeCamera ran while the open was pending, the new device is closed at
                    // once instead of being configured.
                    if (!cameraOpening) {
                        camera.close()
                        return
                    }
                    cameraDevice = camera
                    configureCaptureSession()
                }

                override fun onDisconnected(camera: CameraDevice) {
                    Logger.debug("Camera disconnected")
                    cameraLock.release()
                    if (!cameraOpening) return
                    callback.onCameraError()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    Logger.debug("Camera open error code:$error")
                    cameraLock.release()
                    if (!cameraOpening) return
                    callback.onCameraError()
                }
            },
            backgroundHandler
        )
    }

    /**
     * Rounds the angle to the nearest multiple of 90: 44 gives 0, 46 gives 90 and 350 gives 360,
     * which the % 360 in computeJpegOrientation turns into 0. The value -1 is ORIENTATION_UNKNOWN
     * and leaves the last value unchanged.
     */
    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == -1) return
            deviceOrientation = ((orientation + 45) / 90) * 90
        }
    }

    fun startCamera() {
        // Chooses the last reported lens facing. This call only reopens a camera that was already
        // open, so a first start still needs openCamera.
        selectCamera(lensFacings.last())
        orientationListener.enable()
    }

    fun takePicture() {
        // Stills are sent only from Preview. state is not changed here, so each call made while
        // previewing sends another still request.
        if (state != CaptureState.Preview) {
            return
        }
        try {
            captureStillPicture()
        } catch (e: CameraAccessException) {
            Logger.error(e)
            callback.onCameraError()
        }
    }

    /**
     * カメラを閉じる
     */
    @Synchronized
    fun closeCamera(): Boolean {
        // Nothing to close unless the camera is open or opening.
        if (!cameraOpening) return false
        cameraOpening = false
        Logger.debug("カメラを閉じます。")
        try {
            // Blocks until a pending open has delivered its device callback, so the device and
            // session fields are not closed mid-assignment.
            cameraLock.acquire()
            try {
                // Any exception here, including an uninitialized session, is only logged, so the
                // session and device are still closed below.
                cameraSession.stopRepeating()
                cameraSession.abortCaptures()
            } catch (e: Exception) {
                Logger.warn(e)
            }
            if (::cameraSession.isInitialized) cameraSession.close()
            if (::cameraDevice.isInitialized) cameraDevice.close()
        } catch (e: InterruptedException) {
            Logger.info("Interrupted while trying to lock camera closing.%s", e.toString())
        } finally {
            // Returns the permit so that a later openCamera can take it.
            cameraLock.release()
        }
        // Back to Idle, so takePicture is refused until a new session reaches Preview.
        state = CaptureState.Idle
        return true
    }
}
