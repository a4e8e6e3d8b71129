package app.common.callbacks

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * Constants of the sign-in and service settings the requests share.
 */
object AppConstants {
    /** The service the app asks the central API about. */
    val REQUEST_SERVICE_TYPE: RequestServiceType = RequestServiceType.ToyotaShare

    /** Successful key-box server-time requests in a row that end the offline mode. */
    const val NUMBER_OF_SUCCESSFUL_NETWORK_REQUESTS_FOR_EXITING_OFFLINE_MODE = 3
}
