package app.api.central

import app.api.ApiType
import jp.co.melneren.mobility.service.api.central.model.ResponseMessage

/**
 * The central server answered 200 but its message is not a success; [response] holds that message.
 */
open class ApiException(type: ApiType, statusCode: Int, msg: ResponseMessage) : ServerRoleException(type, statusCode, msg.toString()) {
    val response: ResponseMessage = msg
}
