/*
 * Holds the state of the damage or dirt report screen: a list of photos, a comment, and signal
 * relays for the UI. The photos list starts with one placeholder entry flagged as a default image;
 * real photos are counted and sent only when that flag is false. sendReport turns them into Base64
 * JPEG entries and, together with the reservation id and the comment, asks the repository to
 * create the car condition.
 */
package app.problemreport

import android.app.Application
import android.util.Base64
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.ui.MainViewModelBase
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateCarCondition
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.VehicleCheckType

class ProblemReportViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    internalReservationId: Long
) : MainViewModelBase(application) {

    val serviceMode = ObservableValue<ServiceMode>(ServiceMode.Share).also { disposables.add(it) }
    /**
     * Exposes the private how-to-report URL, which is an empty string when the config has none.
     */
    val howToReport2: String get() = howToReport
    private val reservationId: Long = internalReservationId
    private val howToReport = dataRepository.getConfigResponse().appConfig.url.howToReport ?: ""
    val photos: MutableList<ProblemReportPhotoData> = mutableListOf()
    val longSidePixels: Int = dataRepository.getConfigResponse().appConfig.externalParameter.carScratchImageLongSidePixels
    val scratchImageNumber: Int = dataRepository.getConfigResponse().appConfig.externalParameter.carScratchImageNumber
    val photoSelection = ObservableValue<ProblemReportPhotoData>(ProblemReportPhotoData(true, PhotoData(byteArrayOf()))).also { disposables.add(it) }

    init {
        if(photos.size == 0) {
            photos.add(ProblemReportPhotoData(true, PhotoData(byteArrayOf())))
        }
    }
    val comment = ObservableValue("").also { disposables.add(it) }
    val damageImages = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val photoCount = ControlledRelay<Int>().also { disposables.add(it) }
    val sendEnabled = ObservableValue(false).also { disposables.add(it) }
    val imageEvents = ControlledRelay<ClickSignal>(sendEnabled).also { disposables.add(it) }

    private fun countPhotos(): Int {
        // Placeholders are skipped, so [default, photo, photo] counts 2 and hasPhotos is true.
        return photos.count { !it.isDefaultImage }
    }

    fun hasPhotos(): Boolean {
        return countPhotos() > 0
    }

    suspend fun sendReport() {
        Logger.debug("sendReport start")
        // Each real photo becomes one Base64 string labeled JPEG, and NO_WRAP means the string has
        // no line breaks. With only the placeholder present, the list is empty.
        val jpegItems = photos.filter { !it.isDefaultImage }.map {
            RequestCreateCarCondition.PhotoData(
                Base64.encodeToString(
                    it.photoData.bytes,
                    Base64.NO_WRAP
                ), "JPEG"
            )
        }

        val comment = comment.currentValue().let {
            // An empty comment is sent as null rather than as an empty string.
            if(it.isEmpty()) null else it
        }

        val requestCreateCarCondition = RequestCreateCarCondition.from(
            internalReservationId = reservationId,
            vehicleCheckType = VehicleCheckType.DamageOrDirt,
            photoDataList = jpegItems,
            reportDescription = comment
        )

        Logger.debug("requestCreateCarCondition: $requestCreateCarCondition")
        // Errors from this call are not caught here, so they reach the caller of sendReport.
        dataRepository.createCarCondition(requestCreateCarCondition)

        Logger.debug("sendReport end")
    }
}
