/*
 * Tests that the front licence photo flows from the camera screen through its preview back onto
 * the registration screen's shared view model. Robolectric is given a fake back camera with a JPEG
 * output and the camera permission, and a new member is seeded whose sign-in lands on the
 * registration pages. The test moves between pages through commands on the shared
 * UserInfoViewModel, then feeds a small JPEG straight into the camera fragment's transition.
 * Confirming on the preview must bring back the licence page, with the same bytes stored as the
 * front image.
 */
package jp.co.melneren.mobility.service.jobs

import android.Manifest
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.lifecycle.ViewModelProvider
import app.camera.CameraFragment
import app.camera.CameraImagePreviewFragment
import app.data.StartupStep
import app.livedata.ClickSignal
import app.registration.UsageInformationFragment2
import app.registration.UsageInformationFragment3
import app.registration.UserInfoViewModel
import app.transition.ImagePreviewTransition
import java.io.ByteArrayOutputStream
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppHarness.Companion.shown
import jp.co.melneren.mobility.service.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import standin.central.CentralServer

/** The licence photo taken on the camera screen and kept on its preview comes back to the licence screen. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CameraTest {
    /**
     * Prepends a new member to the seed's users array by string replacement: accepted policy,
     * status 0, SMS verified and a full profile, so after sign-in the app opens the registration
     * pages rather than the top screen.
     */
    private val app = AppHarness(CentralServer(CentralServer::class.java.getResourceAsStream("/standin/central/seed.json")!!.reader().readText()
        .replace("\"users\": [", "\"users\": [{\"loginId\": \"new2\", \"password\": \"pw\", \"oneIdPolicyAccepted\": true, \"status\": 0, \"ruleVersion\": \"2\", \"smsVerified\": true, " +
            "\"profile\": {\"lastName\": \"Sato\", \"firstName\": \"Jiro\", \"lastNameKana\": \"SATO\", \"firstNameKana\": \"JIRO\", " +
            "\"mobileNumber\": \"09077778888\", \"mailAddress\": \"new2@example.com\"}},")))

    @After fun tearDown() = app.stop()

    @Test
    fun licencePhotoFromCameraAndPreviewReachesTheLicenceScreen() {
        app.start()
        val context = RuntimeEnvironment.getApplication()
        // Without the granted permission the camera screen would not open a camera.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // A back-facing camera whose stream map offers 640×480 in the default format and in JPEG,
        // which is enough for the camera screen to configure itself.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            shadowOf(it).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(Size(640, 480)).addOutputSize(0x21 /* JPEG's internal format (BLOB) */, Size(640, 480)).build())
        }
        // Registered under id "0" so the app's lookup of cameras finds it.
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", back)
        // Startup and the tutorial flag come before sign-in and launch, so the activity starts
        // past those steps.
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        app.repository.markTutorialShown()
        app.signIn("new2", "pw")
        val activity = app.launch()
        // the new member's profile page, then the licence page
        assertTrue(app.idleUntil { shown<UsageInformationFragment3>(activity)?.isResumed == true })
        val vm = ViewModelProvider(activity)[UserInfoViewModel::class.java] // the registration screens share it
        // Submitting the profile page moves on to the licence page.
        vm.submitCommand.emit(ClickSignal)
        assertTrue(app.idleUntil { shown<UsageInformationFragment2>(activity)?.isResumed == true })
        // The front-image command opens the camera screen for the licence's front side.
        vm.licenceFrontImageCommand.emit(ClickSignal)
        assertTrue(app.idleUntil { shown<CameraFragment>(activity)?.isResumed == true })
        // No frame is captured under Robolectric: the photo goes to the preview as the camera's capture hands it on.
        val photo = ByteArrayOutputStream().also {
            // An 8×8 bitmap compressed as JPEG at quality 90 gives real JPEG bytes to compare at
            // the end.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        shown<CameraFragment>(activity)!!.startTransitions(listOf(ImagePreviewTransition(photo, 1 /* CameraFragment.REQUEST_CODE_CAPTURED */)))
        assertTrue(app.idleUntil { shown<CameraImagePreviewFragment>(activity)?.isResumed == true })
        // The preview's shutter event is the member confirming the photo.
        shown<CameraImagePreviewFragment>(activity)!!.viewModel.shutterEvent.emit(ClickSignal)
        // The camera screen must have been removed too, so Back would not return to it.
        assertTrue(app.idleUntil { shown<UsageInformationFragment2>(activity)?.isResumed == true && shown<CameraFragment>(activity) == null })
        // The shared view model must hold exactly the bytes handed to the preview.
        assertArrayEquals(photo, vm.licenseFrontImage.get())
    }
}
