/*
 * Declares the Retrofit description of HTTP POST calls to one backend. The calls cover user data,
 * credit info, user groups, master data, SkyBeacon key, log, status and time, authentication and
 * SMS codes, app config, push tokens, search, and reservation flows. Each method only builds a
 * Call; no request is sent until the caller executes or enqueues it. Every response is typed as
 * ResponseCentral with two type arguments. The second argument is Any except for extendUse and
 * extendPreReservation, which name their own error types. Most calls send an X-User-Passport
 * header; getMasterData and getApplicationConfig send only a body.
 */
package app.api.central

import jp.co.melneren.mobility.service.api.central.model.ResponseCentral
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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit builds the implementation through Retrofit.create. Paths in the annotations are
 * relative, so they resolve against the base URL of that Retrofit instance. Bodies and
 * ResponseCentral results go through the converter registered there, which uses these generic
 * types to parse each result. A returned Call can run only once; use clone() to retry.
 * getLicenceOcrInfo has no path in its annotation, so its url argument sets the target: it may be
 * absolute or relative to the base URL. Its headers come from the given map instead of the
 * passport header, and Retrofit rejects null keys or values in that map.
 */
interface CentralApi {
    /**
     * ユーザ状況取得
     */
    @POST("user/getuserstatus")
    fun getUserStatus(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestGetUserStatus
    ): Call<ResponseCentral<ResponseGetUserStatus, Any>>

    /**
     * ユーザ情報作成
     */
    @POST("user/createmigrationuserinfo")
    fun createMigrationUserInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestMigrationAgree
    ): Call<ResponseCentral<ResponseMigrationAgree, Any>>

    /**
     * ユーザ情報取得
     */
    @POST("user/getuserinfo")
    fun getUserInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGetUserInfo: RequestGetUserInfo
    ): Call<ResponseCentral<ResponseUser, Any>>

    /**
     * ユーザ情報更新
     */
    @POST("user/updateuserinfo")
    fun updateUserInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestUpdateUserInfo
    ): Call<ResponseCentral<ResponseUpdateUserInfo, Any>>

    /** ユーザ情報削除 */
    @POST("user/deleteuserinfo")
    fun deleteUserInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestDeleteUserInfo
    ): Call<ResponseCentral<Any, Any>>

    /**
     * 利用規約最新版取得
     */
    @POST("user/getlatestrule")
    fun getLatestRule(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestGetLatestRule
    ): Call<ResponseCentral<ResponseGetLatestRule, Any>>

    /**
     * 利用規約同意
     */
    @POST("user/updateruleagreement")
    fun updateRuleAgreement(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestUpdateRuleAgreement
    ): Call<ResponseCentral<Any, Any>>

    /**
     * 登録隔地者情報取得
     */
    @POST("user/getcreditinfo")
    fun getCreditInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestGetCreditInfo
    ): Call<ResponseCentral<ResponseGetCreditInfo, Any>>

    /**
     * 登録隔地者情報作成
     */
    @POST("user/createcreditinfo")
    fun createCreditInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestCreateCreditInfo
    ): Call<ResponseCentral<ResponseCreateCreditInfo, Any>>

    /**
     * 登録隔地者情報更新
     */
    @POST("user/updatecreditinfo")
    fun updateCreditInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestUpdateCreditInfo
    ): Call<ResponseCentral<Any, Any>>

    /**
     * 登録隔地者情報削除
     */
    @POST("user/deletecreditinfo")
    fun deleteCreditInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestDeleteCreditInfo
    ): Call<ResponseCentral<Any, Any>>

    /**
     * 法人ユーザグループ情報取得
     */
    @POST("user/getusergroupinfo")
    fun getUserGroupInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestGetUserGroupInfo
    ): Call<ResponseCentral<ResponseGetUserGroupInfo, Any>>

    /**
     * 法人ユーザグループ情報作成
     */
    @POST("user/createusergroupinfo")
    fun createUserGroupInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGroupCode: RequestCreateUserGroupInfo
    ): Call<ResponseCentral<ResponseCreateUserGroupInfo, Any>>

    /**
     * 法人ユーザグループ情報更新
     */
    @POST("user/updateusergroupinfo")
    fun updateUserGroupInfo(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestUpdateUserGroupInfo
    ): Call<ResponseCentral<Any, Any>>

    /**
     * マスタデータ取得
     */
    @POST("master/getmasterdata")
    fun getMasterData(
        @Body requestMaster: RequestMasterData
    ): Call<ResponseCentral<ResponseMasterData, Any>>

    /**
     * SkyBeacon通信用鍵取得
     */
    @POST("skb/getskbkey")
    fun getSkbKey(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGetSkbKey: RequestGetSkbKey
    ): Call<ResponseCentral<ResponseGetSkbKey, Any>>

    /**
     * SkyBeaconアプリログアップロード
     */
    @POST("skb/uploadskblogs")
    fun uploadSkbLogs(
        @Header("X-User-Passport") userPassport: String,
        @Body requestUploadSkbLogs: RequestUploadSkbLogs
    ): Call<ResponseCentral<Any, Any>>

    /**
     * SkyBeacon動作状態取得
     */
    @POST("skb/getskbstatus")
    fun getSkbStatus(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGetSkbStatus: RequestGetSkbStatus
    ): Call<ResponseCentral<ResponseGetSkbStatus, Any>>

    /**
     *  SkyBeacon時刻同期
     */
    @POST("skb/syncskbtime")
    fun syncSkbTime(
        @Header("X-User-Passport") userPassport: String,
        @Body requestSyncSkbTime: RequestSyncSkbTime
    ): Call<ResponseCentral<ResponseSyncSkbTime, Any>>

    /*  自社アプリ利用開始  */
    @POST("auth/appliauthentication")
    fun applicationAuthentication(
        @Header("X-User-Passport") userPassport: String,
        @Body requestApplicationAuthentication: RequestApplicationAuthentication
    ): Call<ResponseCentral<ResponseApplicationAuthentication, Any>>

    /*  アプリ用SMS連携用コード生成  */
    @POST("auth/createsmscode")
    fun createSmsCode(
        @Header("X-User-Passport") userPassport: String,
        @Body requestApplicationCreateSmsCode: RequestCreateSmsCode
    ): Call<ResponseCentral<Any, Any>>

    /*  SMS連携用コード認証  */
    @POST("auth/smsauthentication")
    fun smsAuthentication(
        @Header("X-User-Passport") userPassport: String,
        @Body requestSmsAuthentication: RequestSmsAuthentication
    ): Call<ResponseCentral<Any, Any>>

    /*  予約一覧取得
     */
    @POST("reservation/getreservationlist")
    fun getReservationList(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGetReservationList: RequestGetReservationList
    ): Call<ResponseCentral<ResponseGetReservationList, Any>>

    /*  アプリ設定取得
     */
    @POST("config/getappliconfig")
    fun getApplicationConfig(
        @Body requestConfig: RequestApplicationConfig
    ): Call<ResponseCentral<ResponseApplicationConfig, Any>>


    /**
     * ユーザ用push通知token登録
     */
    @POST("notification/createpushtoken")
    fun createPushToken(
        @Header("X-User-Passport") userPassport: String,
        @Body requestCreatePushToken: RequestCreatePushToken
    ): Call<ResponseCentral<Any, Any>>


    /**
     * ユーザ用push通知token削除
     */
    @POST("notification/deletepushtoken")
    fun deletePushToken(
        @Header("X-User-Passport") userPassport: String,
        @Body requestDeletePushToken: RequestDeletePushToken
    ): Call<ResponseCentral<Any, Any>>


    /*  車予約候補カレンダー取得  */
    @POST("search/calendar_fetch")
    fun getCalendarFetch(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestCalendarFetch
    ): Call<ResponseCentral<ResponseCalendarFetch, Any>>

    /*  予約可能性のある貸出設定情報の取得  */
    @POST("search/searchcarandstation")
    fun searchCarAndStation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestSearchCarAndStation: RequestSearchCarAndStation
    ): Call<ResponseCentral<ResponseSearchCarAndStation, Any>>

    /*  車種一覧検索  */
    @POST("search/searchcarmodellist")
    fun searchCarModelList(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestSearchCarModelList
    ): Call<ResponseCentral<ResponseSearchCarModelList, Any>>

    /*  予約取得  */
    @POST("reservation/getreservation")
    fun getReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGetReservation: RequestGetReservation
    ): Call<ResponseCentral<ResponseGetReservation, Any>>

    /*  予約変更用返却可能駅取得  */
    @POST("reservation/searcharrivalstation")
    fun searchArrivalStation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestSearchReturnableStation: RequestSearchReturnableStation
    ): Call<ResponseCentral<ResponseSearchReturnableStation, Any>>

    /*  予約作成  */
    @POST("reservation/createreservation")
    fun createReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestCreateReservation
    ): Call<ResponseCentral<ResponseCreateReservation, Any>>

    /*  予約更新  */
    @POST("reservation/updatereservation")
    fun updateReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestUpdateReservation
    ): Call<ResponseCentral<ResponseUpdateReservation, Any>>

    /*  予約取消  */
    @POST("reservation/cancelreservation")
    fun cancelReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestCancelReservation: RequestCancelReservation
    ): Call<ResponseCentral<Any, Any>>

    /*  利用開始事前チェック(オンライン)（現地解除）  */
    @POST("reservation/createcarcondition")
    fun createCarCondition(
        @Header("X-User-Passport") userPassport: String,
        @Body requestCreateCarCondition: RequestCreateCarCondition
    ): Call<ResponseCentral<Any, Any>>

    /*  利用開始事前チェック（オフライン)（現地解除）*/
    @POST("reservation/offlinestartusenotice")
    fun offlineStartUseNotice(
        @Header("X-User-Passport") userPassport: String,
        @Body requestOfflineUseNotification: RequestOfflineStartUseNotice
    ): Call<ResponseCentral<Any, Any>>

    /*  利用開始依頼  */
    @POST("reservation/startuse")
    fun startUse(
        @Header("X-User-Passport") userPassport: String,
        @Body requestStartUse: RequestStartUse
    ): Call<ResponseCentral<Any, Any>>

    /*  貸与免許情報取得  */
    @POST("reservation/getlendinglicence")
    fun getLendingLicence(
        @Header("X-User-Passport") userPassport: String,
        @Body requestGetLendingLicence: RequestGetLendingLicence
    ): Call<ResponseCentral<ResponseGetLendingLicence, Any>>

    /*  利用延長依頼  */
    @POST("reservation/extenduse")
    fun extendUse(
        @Header("X-User-Passport") userPassport: String,
        @Body requestExtendUse: RequestExtendUse
    ): Call<ResponseCentral<Any, ResponseExtendUseError>>

    /*  利用終了依頼  */
    @POST("reservation/finishuse")
    fun finishUse(
        @Header("X-User-Passport") userPassport: String,
        @Body requestFinishUse: RequestFinishUse
    ): Call<ResponseCentral<ResponseFinishUse, Any>>

    /*  領収書発行依頼  */
    @POST("reservation/issuereceipt")
    fun issueReceipt(
        @Header("X-User-Passport") userPassport: String,
        @Body requestIssueReceipt: RequestIssueReceipt
    ): Call<ResponseCentral<ResponseIssueReceipt, Any>>

    /*  アンケート回答  */
    @POST("reservation/questionnaire")
    fun questionnaire(
        @Header("X-User-Passport") userPassport: String,
        @Body requestQuestionnaire: RequestQuestionnaire
    ): Call<ResponseCentral<Any, Any>>

    /* 免許情報OCR情報取得*/
    @POST
    fun getLicenceOcrInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestLicenceOcrInfo: RequestGetLicenceOcrInfo
    ): Call<ResponseCentral<ResponseGetLicenceOcrInfo, Any>>

    /*事前予約登録*/
    @POST("reservation/createprereservation")
    fun createPreReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body request: RequestCreatePreReservation
    ): Call<ResponseCentral<ResponseCreatePreReservation, Any>>

    /*事前予約時間変更*/
    @POST("reservation/updateprereservation")
    fun updatePreReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestUpdatePreReservation: RequestUpdatePreReservation
    ): Call<ResponseCentral<ResponseUpdatePreReservation, Any>>

    /*事前予約延長*/
    @POST("reservation/extendprereservation")
    fun extendPreReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestExtendPreReservation: RequestExtendPreReservation
    ): Call<ResponseCentral<ResponseExtendPreReservation, ResponseExtendPreReservationError>>

    /*追加運転者申し込み依頼*/
    @POST("reservation/requestadditionaldriver")
    fun requestDrabeBex(
        @Header("X-User-Passport") userPassport: String,
        @Body requestApproveDriver: RequestApplyDrabeBex
    ): Call<ResponseCentral<Any, Any>>

    /*追加運転者承認依頼*/
    @POST("reservation/approveadditionaldriver")
    fun approveDrabeBex(
        @Header("X-User-Passport") userPassport: String,
        @Body requestApproveDriver: RequestApproveDrabeBex
    ): Call<ResponseCentral<Any, Any>>

    /* 遺失物予約*/
    @POST("reservation/createlostreservation")
    fun createLostReservation(
        @Header("X-User-Passport") userPassport: String,
        @Body requestCreateLostReservation: RequestCreateLostReservation
    ): Call<ResponseCentral<ResponseCreateLostReservation, Any>>
}
