/*
 * Wraps a Retrofit interface for the central server so that each remote operation is one suspend
 * call. Every public method builds a request object, gets a Call from api, and passes it to
 * judgeResponse with a different ApiType. judgeResponse sends the request and either returns the
 * whole ResponseCentral or throws an exception tagged with that ApiType. It throws for transport
 * errors, any status other than 200, a missing body and unsuccessful messages. Some methods also
 * send an analytics event through the Tracker: search, reservation, change and extension before
 * the call, and card registration after it. The only state is api, built once at construction, and
 * the two lists of message codes that judgeResponse reads.
 */
package app.api.central

import app.api.ApiCallExecutor
import app.api.ApiResponseException
import app.api.ApiType
import app.api.NetworkException
import analytics.AnalyticsCategory
import analytics.AnalyticsLabel
import analytics.SearchParameter
import analytics.Tracker
import app.logging.Logger
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

import jp.co.melneren.mobility.service.api.central.model.ResponseCentral
import jp.co.melneren.mobility.service.api.central.model.ResponseMessageResultType
import jp.co.melneren.mobility.service.api.central.model.auth.RequestApplicationAuthentication
import jp.co.melneren.mobility.service.api.central.model.auth.RequestCreateSmsCode
import jp.co.melneren.mobility.service.api.central.model.auth.RequestSmsAuthentication
import jp.co.melneren.mobility.service.api.central.model.auth.ResponseApplicationAuthentication
import jp.co.melneren.mobility.service.api.central.model.config.RequestApplicationConfig
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.api.central.model.master.RequestMasterData
import jp.co.melneren.mobility.service.api.central.model.master.ResponseMasterData
import jp.co.melneren.mobility.service.api.central.model.notification.token.RequestCreatePushToken
import jp.co.melneren.mobility.service.api.central.model.notification.token.RequestDeletePushToken
import jp.co.melneren.mobility.service.api.central.model.ocr.RequestGetLicenceOcrInfo
import jp.co.melneren.mobility.service.api.central.model.ocr.ResponseGetLicenceOcrInfo
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestApplyDrabeBex
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestApproveDrabeBex
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCancelReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateCarCondition
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateLostReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestExtendUse
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestFinishUse
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestGetLendingLicence
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestGetReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestGetReservationList
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestIssueReceipt
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestOfflineStartUseNotice
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestQuestionnaire
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestSearchReturnableStation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestStartUse
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestUpdatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestUpdateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreateLostReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendPreReservationError
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseExtendUseError
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseFinishUse
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetLendingLicence
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservationList
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseIssueReceipt
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseSearchReturnableStation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdatePreReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseUpdateReservation
import jp.co.melneren.mobility.service.api.central.model.search.RequestCalendarFetch
import jp.co.melneren.mobility.service.api.central.model.search.RequestSearchCarAndStation
import jp.co.melneren.mobility.service.api.central.model.search.RequestSearchCarModelList
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarModelList
import jp.co.melneren.mobility.service.api.central.model.skb.RequestGetSkbKey
import jp.co.melneren.mobility.service.api.central.model.skb.RequestGetSkbStatus
import jp.co.melneren.mobility.service.api.central.model.skb.RequestSyncSkbTime
import jp.co.melneren.mobility.service.api.central.model.skb.RequestUploadSkbLogs
import jp.co.melneren.mobility.service.api.central.model.skb.ResponseGetSkbKey
import jp.co.melneren.mobility.service.api.central.model.skb.ResponseGetSkbStatus
import jp.co.melneren.mobility.service.api.central.model.skb.ResponseSyncSkbTime
import jp.co.melneren.mobility.service.api.central.model.user.RequestCreateCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestCreateUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestDeleteCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestDeleteUserInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetLatestRule
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetUserInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestGetUserStatus
import jp.co.melneren.mobility.service.api.central.model.user.RequestMigrationAgree
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateRuleAgreement
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.RequestUpdateUserInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseCreateCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseCreateUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetCreditInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetLatestRule
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetUserGroupInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetUserStatus
import jp.co.melneren.mobility.service.api.central.model.user.ResponseMigrationAgree
import jp.co.melneren.mobility.service.api.central.model.user.ResponseUpdateUserInfo
import jp.co.melneren.mobility.service.api.central.model.user.ResponseUser

import org.threeten.bp.OffsetDateTime

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * centralOkHttpClient and moshiParser are used only while api is initialised, so they are not kept
 * as properties; only analyticsClient is stored. Every public method suspends inside judgeResponse
 * and so must be called from a coroutine.
 */
class CentralApiService(centralOkHttpClient: CentralOkHttpClient, moshiParser: MoshiParser, private val analyticsClient: Tracker) {

    /**
     * The base URL comes from the system property central.base.url, with the fixed default used
     * when the property is unset. Retrofit requires a base URL that ends in a slash, and the
     * default has one, so any override must have one too. Moshi from moshiParser converts request
     * and response bodies. The OkHttp client from centralOkHttpClient carries every call made
     * through api, so its settings apply to all methods below.
     */
    private val api: CentralApi = Retrofit.Builder()
        .baseUrl(System.getProperty("central.base.url", "https://api.central.example/ts/")).addConverterFactory(MoshiConverterFactory.create(moshiParser.moshi()))
        .client(centralOkHttpClient.okHttpClient()).build().create(CentralApi::class.java)

    /**
     * The single place where a response is accepted or rejected. Checks run in a fixed order:
     * transport, HTTP status, missing body, error data, result type, then message code. A body is
     * returned in two cases: when every check passes, or early through the error-data branch.
     * Every other path ends in an exception that carries apiType, so the caller can tell which
     * endpoint failed. T and E are the success and error payload types of ResponseCentral. This
     * method looks only at whether errorDataNullable is null and at the message, never at the
     * payloads themselves.
     */
    private suspend fun <T : Any, E : Any> judgeResponse(apiType: ApiType, call: Call<ResponseCentral<T, E>>): ResponseCentral<T, E> {
        Logger.debug("judgeResponse")

        val response = try {
            // Building the Call in the public methods sends nothing. The request goes out only
            // here, inside ApiCallExecutor.execute, which suspends until the response or a failure
            // arrives.
            ApiCallExecutor.execute(call).also {
                Logger.debug("response %s", it)
            }
        } catch (e: CancellationException) {
            // Cancellation is caught before the general Throwable branch and rethrown unchanged,
            // so cancelling the calling coroutine still cancels it. If this branch were missing or
            // came second, the cancellation would be wrapped as a NetworkException and treated as
            // an ordinary error.
            throw e
        } catch (e: Throwable) {
            // Any other throwable from execute, such as an I/O error or a conversion error,
            // becomes a NetworkException that keeps apiType and the original cause.
            throw NetworkException(apiType, "APIレスポンス取得処理でエラー。", e)
        }
        // The status and reason phrase are logged before any check, so rejected responses also
        // leave a log line.
        val httpStatusCode = response.code()
        Logger.info("HttpStatusCode %d %s", httpStatusCode, response.message())

        // Only exactly 200 passes. A 201, a 204 or any other 2xx fails here just as a 4xx or 5xx
        // does. For all of them the body is never read and no ResponseCentral reaches the caller.
        if (httpStatusCode != HttpURLConnection.HTTP_OK) {
            throw ApiResponseException(apiType, httpStatusCode)
        }
        val body = response.body().also {
            Logger.debug("body %s", it)
        }
        // A 200 response with no parsed body also fails. The exception gets the status and the
        // string form of the raw OkHttp response body.
        if (body == null) {
            throw ApiResponseException(apiType, httpStatusCode, "${response.raw().body}")
        }
        // When error data is present, every ApiType except the two extension types returns the
        // body at once, before resultType and messageCode are looked at. No exception is thrown in
        // that case, even if the message reports failure, so callers of those methods must check
        // errorDataNullable themselves. CentralReservation019 (extendPreReservation) and
        // CentralReservation008 (extendUse) go through the message-code test below first.
        if (body.errorDataNullable != null) {
            // 延長系APIは特定のメッセージコードのときだけ以下の判定を続ける
            if (apiType == ApiType.CentralReservation019 || apiType == ApiType.CentralReservation008) {
                // Example: extendUse gets error data with messageCode 5, which is not in
                // ignoredMessageCodes, so the body and its typed ResponseExtendUseError go back to
                // the caller. With messageCode 2124007 the body is not returned here and the
                // checks below run. Since 2124007 is not 0, one of those checks throws
                // ApiException whatever the resultType.
                if (body.message.messageCode !in ignoredMessageCodes) {
                    return body
                }
            } else {
                return body
            }
        }
        // apply runs the checks with the message's fields in scope, then run discards the message
        // and yields body. The method therefore returns the whole ResponseCentral, not just its
        // message.
        return body.message.apply {
            // A non-success resultType throws even when messageCode is 0. Codes listed in
            // resultErrorCodes raise ApiErrorCodeException, and every other code raises
            // ApiException, so callers can catch the listed codes apart. For example, a failed
            // result with 3111006 gives ApiErrorCodeException, while a failed result with 0 gives
            // ApiException.
            if (resultType != ResponseMessageResultType.Success) {
                Logger.debug("resultType not success. $this")
                if (messageCode in resultErrorCodes) {
                    throw ApiErrorCodeException(apiType, httpStatusCode, this)
                } else {
                    throw ApiException(apiType, httpStatusCode, this)
                }
            }
            // A Success resultType is still rejected if messageCode is anything but 0. Outside the
            // error-data branch, a body is returned only when resultType is Success and
            // messageCode is exactly 0.
            if (messageCode != 0) {
                Logger.debug("messageCode not zero. $this")
                throw ApiException(apiType, httpStatusCode, this)
            }
        }.run {
            body
        }
    }

    /**
     * Read only by the extension branch of judgeResponse. Codes in this list send a response with
     * error data on to the message checks instead of returning it. Membership uses List.contains.
     */
    private val ignoredMessageCodes = listOf(2124007, 2124036)

    /**
     * The request is a RequestGetUserInfo built with no arguments, so the caller supplies only the
     * passport, which is passed through unchanged.
     */
    suspend fun getUserInfo(passport: String): ResponseCentral<ResponseUser, Any> {
        Logger.info("requestGetUserInfo start")
        val call = api.getUserInfo(passport, RequestGetUserInfo())
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralUser001, call).also {
            Logger.debug("judgeResponse end $it")
        }.also {
            Logger.info("requestGetUserInfo end")
        }
    }

    /**
     * Same shape as most methods below. It logs, builds the Call from the passport and request,
     * and hands the Call to judgeResponse with the ApiType for this endpoint. Any exception from
     * judgeResponse passes straight through to the caller.
     */
    suspend fun getUserGroupInfo(passport: String, request: RequestGetUserGroupInfo): ResponseCentral<ResponseGetUserGroupInfo, Any> {
        Logger.debug("requestUserGroupInfo")
        val call = api.getUserGroupInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser008, call)
    }

    /**
     * let keeps the Call in scope only for logging and for judgeResponse, and returns what
     * judgeResponse returns. It behaves the same as the plain val form used elsewhere.
     */
    suspend fun createUserGroupInfo(passport: String, requestGroupCode: RequestCreateUserGroupInfo): ResponseCentral<ResponseCreateUserGroupInfo, Any> {
        return api.createUserGroupInfo(passport, requestGroupCode).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralUser009, call).also {
                Logger.debug("requestPostCreateUserGroupInfo judgeResponse end $it")
            }
        }
    }

    /**
     * The payload type is Any, so a successful body carries no typed result. Success here means
     * only that judgeResponse did not throw.
     */
    suspend fun updateUserGroupInfo(passport: String, request: RequestUpdateUserGroupInfo): ResponseCentral<Any, Any> {
        Logger.debug("requestPostUpdateUserGroupInfo")
        val call = api.updateUserGroupInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser019, call)
    }

    /**
     * The only method that takes no passport and builds its own address and headers.
     */
    suspend fun getLicenceOcrInfo(request: RequestGetLicenceOcrInfo): ResponseCentral<ResponseGetLicenceOcrInfo, Any> {
        Logger.debug("requestPostOcrGetLicenceOcrInfo")
        // The URL comes from the system property ocr.url, falling back to a fixed value, and is
        // passed to the api call together with a fixed map of id, password and JSON content-type
        // headers. The answer still goes through judgeResponse, so it must be a 200 with a
        // ResponseCentral body and a successful message, or this method throws.
        val call = api.getLicenceOcrInfo(System.getProperty("ocr.url", "https://api.ocr-service.example/tsocr/getlicenceocrinfo"), mapOf("X-Id" to "YOUR_OCR_CLIENT_ID", "X-Password" to "YOUR_OCR_PASSWORD", "Content-Type" to "application/json"), request)
        return judgeResponse(ApiType.CentralOCR001, call)
    }

    suspend fun searchCalendarFetch(passport: String, request: RequestCalendarFetch): ResponseCentral<ResponseCalendarFetch, Any> {
        Logger.debug("requestSearchCalendarFetch")
        val call = api.getCalendarFetch(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralSearch005, call)
    }

    /**
     * The request itself is sent unchanged. The analytics event only reads from it.
     */
    suspend fun searchCarAndStation(passport: String, request: RequestSearchCarAndStation): ResponseCentral<ResponseSearchCarAndStation, Any> {
        Logger.debug("requestSearchCarAndStation $request")

        // Inside with, unqualified names are read from request.searchCondition. chargeCalFlag is
        // named through request because it belongs to the request, not to the search condition.
        with(request.searchCondition) {
            // The event is sent before the Call is built or executed, so a search is recorded even
            // when the request later fails or the coroutine is cancelled. The vehicle class and
            // model lists are reduced to their id lists, in the same order.
            analyticsClient.trackEvent(
                category = AnalyticsCategory.Search,
                action = AnalyticsLabel.Request,
                SearchParameter.ServiceType(serviceType),
                SearchParameter.DepartureStationId(departureStationId),
                SearchParameter.ArrivalStationId(arrivalStationId),
                SearchParameter.Latitude(lat),
                SearchParameter.Longitude(lon),
                SearchParameter.StartDate(useStartDate),
                SearchParameter.EndDate(useEndDate),
                SearchParameter.VehicleClassIds(vehicleClassList.map { it.vehicleClassId }),
                SearchParameter.VehicleModelIds(vehicleModelList.map { it.vehicleModelId }),
                SearchParameter.OptionIds(vehicleOptionIdList.map {
                    // Each vehicle option becomes a pair of optionId and candidateType. Three
                    // options give three pairs, in list order.
                    Pair(
                        it.optionId,
                        it.candidateType
                    )
                }),
                SearchParameter.ClassOptionIds(vehicleClassOptionIdList.map {
                    // Class options pair optionId with setCount instead of candidateType, so the
                    // two lists in the event carry different second values.
                    Pair(
                        it.optionId,
                        it.setCount
                    )
                }),
                SearchParameter.GmoChargeFlag(request.chargeCalFlag),
                SearchParameter.SearchType(searchType),
            )
        }
        // Built only after the event has been sent.
        val call = api.searchCarAndStation(passport, request)
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralSearch001, call)
    }

    suspend fun searchCarModelList(passport: String, request: RequestSearchCarModelList): ResponseCentral<ResponseSearchCarModelList, Any> {
        Logger.debug("requestSearchModelList")
        val call = api.searchCarModelList(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralSearch002, call)
    }

    /**
     * Takes no passport. The request is a RequestApplicationConfig with no arguments.
     */
    suspend fun getApplicationConfig(): ResponseCentral<ResponseApplicationConfig, Any> {
        return api.getApplicationConfig(RequestApplicationConfig()).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralConfig001, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * Passport and request are passed to api.applicationAuthentication unchanged, and the checked
     * body is returned with its ResponseApplicationAuthentication payload.
     */
    suspend fun getApplicationAuthentication(
        passport: String,
        requestApplicationAuthentication: RequestApplicationAuthentication
    ): ResponseCentral<ResponseApplicationAuthentication, Any> {
        return api.applicationAuthentication(passport, requestApplicationAuthentication).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralAuthentication001, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * The request object is logged in full at debug level before sending.
     */
    suspend fun requestSmsAuthentication(passport: String, request: RequestSmsAuthentication): ResponseCentral<Any, Any> {
        Logger.debug("requestSmsAuthentication: $request")
        val call = api.smsAuthentication(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralAuthentication003, call)
    }

    /**
     * The ApiType numbering does not follow the method order: this method uses
     * CentralAuthentication002 and requestSmsAuthentication uses 003.
     */
    suspend fun createSmsCode(passport: String, request: RequestCreateSmsCode): ResponseCentral<Any, Any> {
        Logger.debug("requestCreateSmsCode: $request")
        val call = api.createSmsCode(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralAuthentication002, call)
    }

    suspend fun updateUserInfo(passport: String, request: RequestUpdateUserInfo): ResponseCentral<ResponseUpdateUserInfo, Any> {
        Logger.debug("requestUpdateUserInfoAsync: $request")
        val call = api.updateUserInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser003, call)
    }

    /**
     * A successful result has an untyped payload. Success means only that judgeResponse did not
     * throw.
     */
    suspend fun deleteUserInfo(passport: String, request: RequestDeleteUserInfo): ResponseCentral<Any, Any> {
        Logger.debug("requestDeleteUserInfoAsync: $request")
        val call = api.deleteUserInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser004, call)
    }

    /**
     * Sends a credit-card registration and records completion afterwards.
     */
    suspend fun createCreditInfo(passport: String, request: RequestCreateCreditInfo): ResponseCentral<ResponseCreateCreditInfo, Any> {
        Logger.debug("requestCreateCreditInfo")
        val call = api.createCreditInfo(passport, request)
        Logger.debug("call $call")
        // The event sits in also after judgeResponse, so it is skipped whenever judgeResponse
        // throws. It fires on every return, including a body returned through the error-data
        // branch.
        return judgeResponse(ApiType.CentralUser007, call).also {
            analyticsClient.trackEvent(
                category = AnalyticsCategory.CreditCardRegistration,
                action = AnalyticsLabel.RegistrationComplete,
            )
        }
    }

    suspend fun getCreditInfo(passport: String, request: RequestGetCreditInfo): ResponseCentral<ResponseGetCreditInfo, Any> {
        Logger.debug("requestGetCreditInfo")
        val call = api.getCreditInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser006, call)
    }

    /**
     * The request comes from RequestGetLatestRule.from() with no arguments, so only the passport
     * varies between calls.
     */
    suspend fun getLatestRule(passport: String): ResponseCentral<ResponseGetLatestRule, Any> {
        Logger.debug("requestGetLatestRule")
        return api.getLatestRule(passport, RequestGetLatestRule.from()).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralUser021, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    suspend fun updateCreditInfo(passport: String, request: RequestUpdateCreditInfo): ResponseCentral<Any, Any> {
        Logger.debug("requestUpdateCreditInfo: $request")
        val call = api.updateCreditInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser017, call)
    }

    /**
     * Uses CentralUser018, while updateCreditInfo uses CentralUser017. Both have untyped payloads.
     */
    suspend fun deleteCreditInfo(passport: String, request: RequestDeleteCreditInfo): ResponseCentral<Any, Any> {
        Logger.debug("requestUpdateCreditInfo: $request")
        val call = api.deleteCreditInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser018, call)
    }

    /**
     * Takes no passport. The request is a RequestMasterData with no arguments.
     */
    suspend fun getMasterData(): ResponseCentral<ResponseMasterData, Any> {
        return api.getMasterData(RequestMasterData()).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralMaster001, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * The caller passes only ruleVersion. RequestUpdateRuleAgreement.from builds the request body
     * from it.
     */
    suspend fun updateRuleAgreement(passport: String, ruleVersion: String): ResponseCentral<Any, Any> {
        return api.updateRuleAgreement(passport, RequestUpdateRuleAgreement.from(ruleVersion)).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralUser010, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * The request object is logged in full before sending. The payload type on success is
     * ResponseCreatePreReservation.
     */
    suspend fun createPreReservation(passport: String, request: RequestCreatePreReservation): ResponseCentral<ResponseCreatePreReservation, Any> {
        Logger.debug("requestAndPutCreatePreReservation: $request")
        val call = api.createPreReservation(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation002, call)
    }

    /**
     * Records a reservation event and then sends the reservation.
     */
    suspend fun createReservation(passport: String, request: RequestCreateReservation): ResponseCentral<ResponseCreateReservation, Any> {
        Logger.debug("requestCreateReservation: $request")
        // Fields come from request.reservationData. Unlike the search event, the class and model
        // are single ids rather than lists, and the dates are the reservation start and end. The
        // event is sent before the request, so failed reservations are recorded too.
        with(request.reservationData) {
            analyticsClient.trackEvent(
                category = AnalyticsCategory.Reservation,
                action = AnalyticsLabel.Request,
                SearchParameter.ServiceType(serviceType),
                SearchParameter.DepartureStationId(departureStationId),
                SearchParameter.ArrivalStationId(arrivalStationId),
                SearchParameter.StartDate(reservationStartDate),
                SearchParameter.EndDate(reservationEndDate),
                SearchParameter.VehicleClassId(vehicleClassId),
                SearchParameter.VehicleModelId(vehicleModelId),
                SearchParameter.OptionIds(vehicleOptionIdList.map { Pair(it.optionId, it.candidateType) }),
                SearchParameter.ClassOptionIds(vehicleClassOptionIdList.map { Pair(it.optionId, it.setCount) })
            )
        }
        val call = api.createReservation(passport, request)
        Logger.debug("deferred: $call")
        return judgeResponse(ApiType.CentralReservation003, call)
    }

    /**
     * The whole request is logged and sent unchanged under CentralReservation001.
     */
    suspend fun getReservationList(passport: String, request: RequestGetReservationList): ResponseCentral<ResponseGetReservationList, Any> {
        Logger.debug("requestPostGetReservationList $request")
        return api.getReservationList(passport, request).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralReservation001, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * needsGmo is passed into RequestGetReservation.from unchanged; this method does not interpret
     * it.
     */
    suspend fun getReservation(passport: String, internalReservationId: Long, needsGmo: Boolean): ResponseCentral<ResponseGetReservation, Any> {
        Logger.debug("requestPostGetReservation $internalReservationId")
        return api.getReservation(passport, RequestGetReservation.from(internalReservationId, needsGmo)).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralReservation004, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * Records a reservation-change event and then sends reqBody unchanged.
     */
    suspend fun updateReservation(passport: String, reqBody: RequestUpdateReservation): ResponseCentral<ResponseUpdateReservation, Any> {

        Logger.debug("requestPostUpdateReservation")
        val reservationUpdateData = reqBody.reservationUpdateData
        // Sent before the request. optList and classOptList may be null; ?.map followed by orEmpty
        // turns a null list into an empty one, so the event always gets a list. Class option pairs
        // here use count, where createReservation and search use setCount.
        analyticsClient.trackEvent(
            category = AnalyticsCategory.ChangeReservation,
            action = AnalyticsLabel.Request,
            SearchParameter.InternalReservationId(reservationUpdateData.internalReservationId),
            SearchParameter.StartDate(reservationUpdateData.reservationStartDate),
            SearchParameter.EndDate(reservationUpdateData.reservationEndDate),
            SearchParameter.VehicleClassId(reservationUpdateData.vehicleClassId),
            SearchParameter.VehicleModelId(reservationUpdateData.vehicleModelId),
            SearchParameter.OptionIds(reservationUpdateData.optList?.map { Pair(it.optionId, it.candidateType) }.orEmpty()),
            SearchParameter.ClassOptionIds(reservationUpdateData.classOptList?.map { Pair(it.optionId, it.count) }.orEmpty())
        )

        return api.updateReservation(passport, reqBody).let { call ->
            Logger.debug("call: $call")
            judgeResponse(ApiType.CentralReservation005, call).also {
                Logger.debug("judgeResponse")
            }
        }
    }

    /**
     * Only the id is needed; RequestCancelReservation.from builds the body.
     */
    suspend fun cancelReservation(passport: String, internalReservationId: Long): ResponseCentral<Any, Any> {
        Logger.debug("requestPostReservationCancelReservation $internalReservationId")
        val call = api.cancelReservation(passport, RequestCancelReservation.from(internalReservationId))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralReservation006, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    /**
     * Only the id is sent, through RequestStartUse.from.
     */
    suspend fun startUse(passport: String, internalReservationId: Long): ResponseCentral<Any, Any> {
        Logger.debug("requestPostReservationStart $internalReservationId")
        val call = api.startUse(passport, RequestStartUse.from(internalReservationId))
        Logger.debug("requestPostReservationStart call $call")
        return judgeResponse(ApiType.CentralReservation007, call).also {
            Logger.debug("requestPostReservationStart judgeResponse end $it")
        }
    }

    /**
     * The error payload type is ResponseExtendUseError rather than Any. This is the only typed
     * error among the use-related calls, and it goes with the extension branch of judgeResponse.
     */
    suspend fun extendUse(passport: String, internalReservationId: Long, reservationEndDate: OffsetDateTime): ResponseCentral<Any, ResponseExtendUseError> {
        Logger.debug("requestPostReservationExtendUse internalReservationId: $internalReservationId, reservationEndDate: $reservationEndDate")
        // Records the extension request with the id and new end date before sending. An extension
        // that later fails is still counted.
        analyticsClient.trackEvent(
            category = AnalyticsCategory.UsageExtension,
            action = AnalyticsLabel.Request,
            SearchParameter.InternalReservationId(internalReservationId),
            SearchParameter.EndDate(reservationEndDate)
        )

        return api.extendUse(passport, RequestExtendUse.from(internalReservationId, reservationEndDate)).let { call ->
            Logger.debug("call: $call")
            // CentralReservation008 is one of the two types for which judgeResponse checks
            // messageCode against ignoredMessageCodes before returning a body with error data.
            judgeResponse(ApiType.CentralReservation008, call).also {
                Logger.debug("judgeResponse end")
            }
        }
    }

    /**
     * On success the payload is a ResponseFinishUse.
     */
    suspend fun finishUse(passport: String, internalReservationId: Long): ResponseCentral<ResponseFinishUse, Any> {
        Logger.debug("requestPostReservationFinishUse internalReservationId: $internalReservationId")
        val call = api.finishUse(passport, RequestFinishUse.from(internalReservationId))
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation009, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    suspend fun createCarCondition(passport: String, requestCreateCarCondition: RequestCreateCarCondition): ResponseCentral<Any, Any> {
        Logger.debug("requestPostCreateCarCondition requestCreateCarCondition: $requestCreateCarCondition")
        // Sends a new RequestCreateCarCondition built from four fields of the argument: id, check
        // type, photo list and description. The argument object itself is not sent.
        val call = api.createCarCondition(
            passport,
            RequestCreateCarCondition(
                requestCreateCarCondition.internalReservationId,
                requestCreateCarCondition.vehicleCheckType,
                requestCreateCarCondition.photoDataList,
                requestCreateCarCondition.reportDescription
            )
        )
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation010, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    /**
     * Only the id is sent; the result carries a ResponseGetLendingLicence payload.
     */
    suspend fun getLendingLicence(passport: String, internalReservationId: Long): ResponseCentral<ResponseGetLendingLicence, Any> {
        Logger.debug("requestPostReservationLendingLicence $internalReservationId")
        val call = api.getLendingLicence(passport, RequestGetLendingLicence.from(internalReservationId))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralReservation014, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    suspend fun postQuestionnaire(passport: String, requestQuestionnaire: RequestQuestionnaire): ResponseCentral<Any, Any> {
        Logger.debug("requestPostQuestionnaire : $requestQuestionnaire")
        val call = api.questionnaire(passport, requestQuestionnaire)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation022, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    /**
     * Same shape as postQuestionnaire, under CentralReservation025, with a typed
     * ResponseCreateLostReservation payload on success.
     */
    suspend fun createLostReservation(passport: String, requestCreateLostReservation: RequestCreateLostReservation): ResponseCentral<ResponseCreateLostReservation, Any> {
        Logger.debug("requestPostQuestionnaire : $requestCreateLostReservation")
        val call = api.createLostReservation(passport, requestCreateLostReservation)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation025, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    /**
     * Uses api.approveDrabeBex under CentralReservation024. Success has an untyped payload.
     */
    suspend fun approveDrabeBex(passport: String, requestApproveDrabeBex: RequestApproveDrabeBex): ResponseCentral<Any, Any> {
        Logger.debug("requestPostApproveDrabeBex : $requestApproveDrabeBex")
        val call = api.approveDrabeBex(passport, requestApproveDrabeBex)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation024, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    suspend fun applyDrabeBex(passport: String, requestApproveDrabeBex: RequestApplyDrabeBex): ResponseCentral<Any, Any> {
        Logger.debug("requestPostApproveDrabeBex : $requestApproveDrabeBex")
        // This method sends its request to requestDrabeBex under CentralReservation023.
        // approveDrabeBex above uses a separate endpoint and type.
        val call = api.requestDrabeBex(passport, requestApproveDrabeBex)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation023, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    /**
     * deviceId and token go into RequestCreatePushToken.from, and both are logged at debug level
     * first.
     */
    suspend fun createPushToken(passport: String, deviceId: String, token: String): ResponseCentral<Any, Any> {
        Logger.debug("requestPostNotificationCreatePushToken $deviceId $token")
        return api.createPushToken(passport, RequestCreatePushToken.from(deviceId, token)).let { call ->
            Logger.debug("call $call")
            judgeResponse(ApiType.CentralNotification004, call).also {
                Logger.debug("judgeResponse end $it")
            }
        }
    }

    /**
     * Returns Unit. The checked body is dropped, so the caller learns only of failures, through
     * the exceptions judgeResponse throws. A body that judgeResponse returns because it carries
     * error data ends here without reaching the caller.
     */
    suspend fun deletePushToken(passport: String, deviceId: String) {
        Logger.debug("requestPostNotificationDeletePushToken")
        api.deletePushToken(passport, RequestDeletePushToken.from(deviceId)).let { call ->
            Logger.debug("requestPostNotificationDeletePushToken call $call")
            judgeResponse(ApiType.CentralNotification005, call).also {
                Logger.debug("requestPostNotificationDeletePushToken judgeResponse end $it")
            }
        }
    }

    /**
     * Uses the api method searchArrivalStation under CentralReservation021, and returns a
     * ResponseSearchReturnableStation payload.
     */
    suspend fun searchReturnableStation(passport: String, requestSearchReturnableStation: RequestSearchReturnableStation): ResponseCentral<ResponseSearchReturnableStation, Any> {
        Logger.debug("requestSearchReturnableStation : $requestSearchReturnableStation")
        return api.searchArrivalStation(passport, requestSearchReturnableStation).let { call ->
            Logger.debug("call: $call")
            judgeResponse(ApiType.CentralReservation021, call).also {
                Logger.debug("judgeResponse end")
            }
        }
    }

    /**
     * The request is sent unchanged; on success the payload is ResponseIssueReceipt.
     */
    suspend fun issueReceipt(passport: String, requestIssueReceipt: RequestIssueReceipt): ResponseCentral<ResponseIssueReceipt, Any> {
        Logger.debug("requestPostReservationIssueReceipt requestIssueReceipt: $requestIssueReceipt")

        return api.issueReceipt(passport, requestIssueReceipt).let { call ->
            Logger.debug("call: $call")
            judgeResponse(ApiType.CentralReservation020, call).also {
                Logger.debug("judgeResponse end")
            }
        }
    }

    /**
     * Wraps the extend data in a new RequestExtendPreReservation before sending.
     */
    suspend fun extendPreReservation(
        passport: String,
        preReservationExtendData: RequestExtendPreReservation.PreReservationExtendData
    ): ResponseCentral<ResponseExtendPreReservation, ResponseExtendPreReservationError> {
        Logger.debug("requestPostReservationExtend preReservationExtendData: $preReservationExtendData")
        val call = api.extendPreReservation(passport, RequestExtendPreReservation(preReservationExtendData))
        Logger.debug("call: $call")
        // CentralReservation019 takes the extension branch of judgeResponse. A
        // ResponseExtendPreReservationError reaches the caller only when its messageCode is not in
        // ignoredMessageCodes. Otherwise the message checks throw.
        return judgeResponse(ApiType.CentralReservation019, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    /**
     * Wraps the update data in a new RequestUpdatePreReservation, sent under CentralReservation018
     * with the default handling of error data.
     */
    suspend fun updatePreReservation(
        passport: String,
        preReservationData: RequestUpdatePreReservation.PreReservationUpdateData
    ): ResponseCentral<ResponseUpdatePreReservation, Any> {
        Logger.debug("requestPostReservationUpdate preReservationUpdateData: $preReservationData")
        val call = api.updatePreReservation(passport, RequestUpdatePreReservation(preReservationData))
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralReservation018, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    /**
     * The id and token go into RequestGetSkbKey.from. Only the id is logged.
     */
    suspend fun getSkbKey(passport: String, internalReservationId: Long, token: String): ResponseCentral<ResponseGetSkbKey, Any> {
        Logger.debug("requestPostSkbOneTimeKeyGet $internalReservationId")
        val call = api.getSkbKey(passport, RequestGetSkbKey.from(internalReservationId, token))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralSkb001, call).also {
            Logger.debug("judgeResponse end")
        }
    }

    /**
     * The id and skbKeyIssueId are both logged and passed to RequestGetSkbStatus.from.
     */
    suspend fun getSkbStatus(passport: String, internalReservationId: Long, skbKeyIssueId: String): ResponseCentral<ResponseGetSkbStatus, Any> {
        Logger.debug("requestPostSkbGetSkbStatus $internalReservationId $skbKeyIssueId")
        val call = api.getSkbStatus(passport, RequestGetSkbStatus.from(internalReservationId, skbKeyIssueId))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralSkb005, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    /**
     * The string is passed as given to RequestSyncSkbTime.from; this method neither parses nor
     * checks it.
     */
    suspend fun syncSkbTime(passport: String, internalReservationId: Long, postDataForServerTime: String): ResponseCentral<ResponseSyncSkbTime, Any> {
        Logger.debug("requestPostSkbSyncTime $internalReservationId $postDataForServerTime")
        val call = api.syncSkbTime(passport, RequestSyncSkbTime.from(internalReservationId, postDataForServerTime))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralSkb003, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    /**
     * Like syncSkbTime, the string goes unchanged into RequestUploadSkbLogs.from. Success has an
     * untyped payload.
     */
    suspend fun uploadSkbLogs(passport: String, internalReservationId: Long, postDataForUploadLog: String): ResponseCentral<Any, Any> {
        Logger.debug("requestPostSkbUploadLog $internalReservationId $postDataForUploadLog")
        val call = api.uploadSkbLogs(passport, RequestUploadSkbLogs.from(internalReservationId, postDataForUploadLog))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralSkb004, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    /**
     * The whole map is converted by RequestOfflineStartUseNotice.from in one request. This method
     * does not check for an empty map, so an empty map is passed on as it is.
     */
    suspend fun offlineStartUseNotice(passport: String, map: Map<Long, OffsetDateTime>): ResponseCentral<Any, Any> {
        Logger.debug("requestPostReservationOfflineStartUseNotice $map")
        val call = api.offlineStartUseNotice(passport, RequestOfflineStartUseNotice.from(map))
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralReservation017, call).also {
            Logger.debug("judgeResponse end $it")
        }
    }

    /**
     * The request is sent unchanged under CentralUser016 and returns a ResponseGetUserStatus
     * payload.
     */
    suspend fun getUserStatus(passport: String, requestGetUserStatus: RequestGetUserStatus): ResponseCentral<ResponseGetUserStatus, Any> {
        Logger.debug("requestUserStatus")
        val call = api.getUserStatus(passport, requestGetUserStatus)
        Logger.debug("call $call")
        return judgeResponse(ApiType.CentralUser016, call)
    }

    /**
     * Sends through the api method createMigrationUserInfo under CentralUser022 and returns a
     * ResponseMigrationAgree payload.
     */
    suspend fun postMigrationAgree(passport: String, request: RequestMigrationAgree): ResponseCentral<ResponseMigrationAgree, Any> {
        Logger.debug("postMigrationRegistration")
        val call = api.createMigrationUserInfo(passport, request)
        Logger.debug("call: $call")
        return judgeResponse(ApiType.CentralUser022, call)
    }

    /**
     * Kept in the companion so every instance shares one list. judgeResponse reads it only after
     * finding a resultType other than Success.
     */
    companion object {

        // ApiErrorCodeException として扱うメッセージコード
        private val resultErrorCodes = listOf(
            2111013,
            2111014,
            3111006,
        )
    }
}
