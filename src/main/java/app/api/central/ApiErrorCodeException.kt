package app.api.central

import app.api.ApiType
import jp.co.melneren.mobility.service.api.central.model.ResponseMessage

/**
 * A central failure whose message code is one of those CentralApiService singles out.
 */
class ApiErrorCodeException(type: ApiType, statusCode: Int, msg: ResponseMessage) : ApiException(type, statusCode, msg)
