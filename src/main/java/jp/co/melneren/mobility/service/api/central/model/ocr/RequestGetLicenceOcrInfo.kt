/*
 * Defines the OCR request body as one front-side photo holding a data string and a file extension.
 * from builds the nested LicencePhotoDataFront from those two plain strings.
 */
package jp.co.melneren.mobility.service.api.central.model.ocr

data class RequestGetLicenceOcrInfo(
    val licencePhotoDataFront: LicencePhotoDataFront,
) {
    companion object {
        /**
         * The arguments map in order to photoData and fileExtension.
         */
        fun from(imageData: String, extension: String): RequestGetLicenceOcrInfo {
            return RequestGetLicenceOcrInfo(
                licencePhotoDataFront = LicencePhotoDataFront(
                    photoData = imageData,
                    fileExtension = extension,
                ),
            )
        }
    }

    data class LicencePhotoDataFront(
        val photoData: String,
        val fileExtension: String,
    )
}
