/*
 * Models the application configuration response as nested immutable data classes, with Moshi @Json
 * annotations mapping the wire names vehicleClassList, siteurl, LostItem and OptionId onto Kotlin
 * property names. Validation runs top-down: the root validate delegates to AppConfig.validate,
 * which calls validate on a fixed set of sections and skips absent optional ones. Of all the
 * validate bodies here, only Other's performs a check. The rest are empty. Two values are derived
 * rather than parsed: AppConfig.clusterConfig substitutes an all-default StationClustering when
 * none was sent, and Map.defaultLatLng combines the default latitude and longitude.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.OffsetDateTime
import org.koin.core.component.KoinComponent
import com.squareup.moshi.Json
import app.cache.Validator

/**アプリケーション設定JSON構造体*/
data class ResponseApplicationConfig(

    /**アプリケーション設定*/
    val appConfig: AppConfig,
) : Validator {
    /**
     * The root holds a single non-null appConfig, so validating the whole response means exactly
     * whatever AppConfig.validate does. No null check is needed before the call.
     */
    override fun validate() {
        appConfig.validate()
    }

    /** アプリケーション設定詳細*/
    data class AppConfig(

        /** 通知お知らせ最新版 */
        val notificationLatestVersion: Int,
        /** 通知お知らせ存在 */
        val notificationExistence: Boolean,
        /** 強制アップデート設定 */
        val forcedUpdate: Update,
        /** 任意アップデート設定 */
        val optionalUpdate: Update,
        /** お知らせ設定 */
        val information: Information?,
        /** 各種URL設定*/
        val url: Url,
        /** SKB設定 */
        val skb: Skb,
        /** 外部連携設定 */
        val externalParameter: ExternalParameter,
        /** 地図設定 */
        val map: Map,
        /** 駐車場クラスタリング設定 */
        val stationClustering: StationClustering?,
        /** 駐車場検索結果表示最低限設定 */
        val searchResultMinDisplay: SearchResultMinDisplay?,
        /** その他の設定 */
        val other: Other,
        /** 保険設定 */
        val insurance: Insurance,
        /** WELCabの設定 */
        val welcab: Welcab?,
        /** 次回以降返却時車内を清掃 */
        val cleaningEachTime: CleaningEachTime,
        /** トヨタレンタカーリンク */
        val toyotaRentacar: RelatedLinks,
        /** Toyotaのidリンク */
        val idToyota: RelatedLinks?,
        /** Toyota公式リンク */
        val toyotaJp: RelatedLinks,
        /** Webリンク設定 */
        val gazoo: RelatedLinks,
        /** MyRouteリンク */
        val myRoute: RelatedLinks,
        /** キャンペーン設定 */
        val campaign: Campaign?,
        /** 車種URL　*/
        val vehicleModelList: List<VehicleModel>?,
        /** トヨタブランド情報 */
        val toyotaBrand: BrandInfo?,
        /** ダイハツブランド情報 */
        val daihatsuBrand: BrandInfo?,
        /** カレンダー設定　*/
        val calender: CalenderFlag?,
        /** 車両並び替え設定　*/
        val carSorting: CarSorting?,
        /** ブランド設定リスト　*/
        val vehicleBrandlList: List<VehicleBrand>?,
        /** WELCab車両クラスリスト */
        @Json(name = "vehicleClassList") val welcabVehicleClassList: List<WelcabVehicleClass>?,
        /** 車両空き状況に対応する駐車場リスト */
        val availabilityDisplayStationList: List<AvailabilityDisplayStation>?,
        /** テストドライブ車種のバナー設定　*/
        val testDriveCarBanner: TestDriveCarBanner?,
        /** 車両オプションアイコン設定 */
        val vehicleOptionIconList: List<VehicleOptionIcon>?,
        /** 追加検索条件リスト */
        val additionalConditionsList: List<AdditionalConditions>?,
        /** 検索条件カラム */
        val searchConditionsColumn: List<SearchConditions>?,
        /** 車種オプション */
        val vehicleOption: VehicleOption?,
        /** アプリレビュー設定 */
        val appReview: AppReview?
    ) : Validator {

        /**クラスタリング設定。がNULLの場合、新規作成（クラスタリングしないに設定）*/
        val clusterConfig: StationClustering
            get() = stationClustering ?: StationClustering()

        // Sections typed as non-null are validated directly, and nullable ones are validated
        // through safe calls, so a missing optional section is skipped rather than rejected.
        // Information, cleaningEachTime, the RelatedLinks fields, the brand infos, appReview and
        // every list are not called from here. A check added to one of their validate bodies will
        // not run unless a call is also added here.
        override fun validate() {
            // forcedUpdate and optionalUpdate share the Update type, so any rule added to
            // Update.validate applies to both.
            forcedUpdate.validate()
            optionalUpdate.validate()
            url.validate()
            skb.validate()
            externalParameter.validate()
            map.validate()
            // This validates the raw nullable stationClustering field, not clusterConfig. When the
            // section is absent, the default instance that clusterConfig builds is never
            // validated.
            stationClustering?.validate()
            searchResultMinDisplay?.validate()
            other.validate()
            insurance.validate()
            welcab?.validate()
            campaign?.validate()
        }

        /**お知らせ設定*/
        data class Information(
            /**お知らせID*/
            val id: String?,
            /**タイトル名称*/
            val title: String?,
            /**案内文*/
            val body: String?,
            /**サイトURL*/
            @Json(name = "siteurl") val siteUrl: String?,
            /**お問い合わせ先*/
            val contactAddress: String?,
        ) : Validator {
            /**
             * Every field is nullable, so a notice with any subset of fields present is accepted.
             * AppConfig.validate does not call this method.
             */
            override fun validate() {}
        }

        /**アップデート設定*/
        data class Update(

            /**バージョン*/
            val version: String,
            /**キャプション タイトル*/
            val captionTitle: String,
            /** キャプション 説明*/
            val captionDescription: String,
            /**ストアに向かわせるボタン名*/
            val storeButtonName: String,
            /**ストアURL*/
            val storeUrl: String
        ) : Validator {
            /**
             * No checks are made on the version format or the store URL. Both the forced and the
             * optional update settings are accepted as parsed.
             */
            override fun validate() {}
        }

        /**各種URL設定*/
        data class Url(

            /**OneID新規登録*/
            val oneIdNewRegistration: String?,
            /**OneIDパスワード忘れ*/
            val oneIdPasswordForget: String?,
            /**OneID利用規約*/
            val oneIdAgreement: String?,
            /**お知らせ */
            val notification: String,
            /**ユーザーガイド */
            val userGuide: String,
            /**予約利用規約 */
            val reservationTermsOfUse: String,
            /**プライバシーポリシー*/
            val privacyPolicy: String,
            /**セキュリティコードの説明*/
            val securityCodeDescription: String,
            /**ライセンスについて*/
            val aboutLicence: String,
            /**よくある質問*/
            val faq: String,
            /**料金について*/
            val aboutCharges: String,
            /**ペナルティについて*/
            val aboutPenalty: String,
            /**WELCabの案内*/
            val welcabDescription: String?,
            /**WELCabの機能説明*/
            val welcabFunctionDescription: String?,
            /**免許の種類*/
            val licenceType: String,
            /**保険補償の説明*/
            val insuranceCompensationDescription: String,
            /**SKBが利用できない場合について*/
            val aboutUnavailableSkb: String,
            /**対応機種*/
            val supportedDevices: String?,
            /**ご試乗車予約*/
            val reserveTestDriveCar: String?,
            /**生体認証 */
            val biometrics: String?,
            /**お試しの詳細*/
            val trialDetails: String?,
            /**車種ラインナップ */
            val vehicleLineup: String?,
            /**申込へのリダイレクト　*/
            val redirectForApply: String?,
            /**忘れ物用のURL */
            @Json(name = "LostItem") val lostItem: String?,
            /** 音量　*/
            val volume: String?,
            /** 出発　*/
            val departure: String?,
            /** 報告方法　*/
            val howToReport: String?,
            /** AVP　*/
            val avp: String?
        ) : Validator, KoinComponent {
            /**
             * Accepts any combination of the URL strings, including the nullable ones being null.
             */
            override fun validate() {}
        }

        /**SKB設定*/
        data class Skb(

            /**アドバタイズスキャンのタイムアウト*/
            val scanAdvertiseTimeout: Int,
            /**アドバタイズデータの有効期間*/
            val validPeriodOfAdvertiseData: Int,
            /**エンジン始動許可のRSSI閾値*/
            val rssiThresholdEngineStartPermission: Int,
            /**エンジン始動拒否のRSSI閾値*/
            val rssiThresholdEngineStartRejection: Int,
            /**降車判定のRSSI閾値*/
            val rssiThresholdGettingOff: Int,
            /**アドバタイズのRSSI閾値*/
            val rssiThresholdAdvertise: Int,
            /**切断のRSSI閾値*/
            val rssiThresholdDisconnecting: Int,
            /**アドバタイズ時のRSSI平均データ数*/
            val rssiAverageDataNumAdvertise: Int,
            /**接続時のRSSI平均データ数*/
            val rssiAverageDataNumConnected: Int,
            /**RSSI定期取得間隔*/
            val rssiPollingInterval: Int,
            /**RSSI通知有効フラグ*/
            val notifyRssiEnabled: Boolean,
            /**バッテリー閾値*/
            val batteryThreshold: Int,
            /**エンジン始動拒否保留のタイムアウト*/
            val engineStartRejectionPendingTimeout: Int,
            /**最小音量*/
            val minimumSoundVolume: Int,
            /**エンジン始動許可タイプ*/
            val engineStartPermissionType: Int
        ) : Validator {
            /**
             * No range or ordering checks are made. For example, the permission and rejection RSSI
             * thresholds are not compared with each other, and intervals and timeouts may be zero
             * or negative.
             */
            override fun validate() {}
        }

        /**外部連携設定*/
        data class ExternalParameter(

            /**会員状態確認のポーリング間隔/ミリ秒*/
            val memberStatusCheckInterval_ms: Long?,
            /**予約状況確認のポーリング間隔（事前）/ミリ秒*/
            val reservationStatusCheckAdvanceInterval_ms: Long,
            /**予約状況確認のポーリング間隔（通常）/ミリ秒*/
            val reservationStatusCheckNomalInterval_ms: Long,
            /**予約状況確認のポーリング間隔（短）/ミリ秒*/
            val reservationStatusCheckShortInterval_ms: Long,
            /**AVP状態確認のポーリング間隔*/
            val avpStatusCheckInterval: Long? = 5000,
            /**キー状態確認のポーリング間隔/ミリ秒*/
            val keyStatusCheckInterval_ms: Long,
            /**トップ検索画面更新のポーリング間隔（通常）/ミリ秒*/
            val topSearchScreenRefreshPollingNomalInterval_ms: Long,
            /**トップ検索画面更新のポーリング間隔（短）/ミリ秒*/
            val topSearchScreenRefreshPollingShortInterval_ms: Long,
            /**検索結果の駐車場最大表示件数*/
            val searchResultStationMaximumDisplayNumber: Int?,
            /**利用履歴の駐車場最大表示件数*/
            val usageHistoryStationMaximumDisplayNumber: Int?,
            /**予約可能駐車場の検索半径*/
            val reservableStationSearchRadius: Int,
            /**インタフェース呼び出しのリトライ回数*/
            val interfaceCallingRetryTimes: Int?,
            /**通信安定性判定_リクエスト再実行回数*/
            val communicationStabilityJudgmentRetryTimes: Int,
            /**現在時刻から予約可能な時間/時*/
            val currentTimeFromReservationAvailableTimeHour: Int,
            /**利用時間の上限/時*/
            val availableTimeUpperLimit_hour: Int,
            /**現在時刻から予約可能な期間/月*/
            val currentTimeFromReservationAvailableMonths: Int,
            /**利用時間の上限/月*/
            val availableTimeUpperLimit_month: Int,
            /**ワンウェイ：現在時刻から予約可能な時間/分*/
            val onewayCurrentTimeFromReservationAvailableTime_minute: Int?,
            /**ワンウェイ：利用時間の上限/時*/
            val onewayAvailableTimeUpperLimit_hour: Int?,
            /**予約単位時間/分*/
            val reservationUnitTime_minute: Int,
            /**予約開始時間マージン/分*/
            val reservationBeginMarginTime_minute: Int,
            /**ワンウェイ予約開始時間マージン/分 */
            val onewayReservationBeginMarginTime_minute: Int?,
            /**予約ロスト判定の利用可能時間/分*/
            val availableTimeLostReservation_minute: Long?,
            /**検索の縮尺上限　*/
            val searchScaleLimit: Double,
            /**免許画像長辺上限値(px) */
            val licenceImageLongSidePixels: Int,
            /**車傷画像長辺上限値(px)  */
            val carScratchImageLongSidePixels: Int,
            /** 車傷画像最大枚数(枚)*/
            val carScratchImageNumber: Int,
            /**給油レシート画像長辺上限値(px)  */
            val refuelingReceiptImageLongSidePixels: Int,
            /**給油レシート画像最大枚数(枚) */
            val refuelingReceiptImageNumber: Int,
            /**生体認証の有効期限*/
            val biometricsExpireIn: Int? = 0,
            /** 予約の残り時間*/
            val remainingTimeOfReservation: Long? = 30,
            /**超過時間表示の上限値*/
            val maxValueToDisplayOvertime: Long? = 120
        ) : Validator {
            // No checks are made here. The defaults 5000, 0, 30 and 120 on the four nullable
            // fields are Kotlin constructor defaults, so they apply only when an argument is
            // omitted. An explicit null stays null because each of these properties is typed
            // nullable.
            override fun validate() {}
        }

        /**地図設定*/
        data class Map(
            /**アプリ初回起動時の地図中心の緯度*/
            val defaultLatitude: Double,
            /**アプリ初回起動時の地図中心の経度*/
            val defaultLongitude: Double,
            /**アプリ初回起動時の地図ズーム値*/
            val defaultScale: Float,
            /**デフォルトのパディング率*/
            val defaultPaddingRate: Float?,
            /**駐車場レイヤを表示するズーム値*/
            val stationScale: Float?
        ) : Validator {
            /**アプリ初回起動時の地図中心位置*/
            val defaultLatLng: LatLng
                get() = LatLng(defaultLatitude, defaultLongitude)

            /**
             * Accepts any coordinates and scale. defaultLatLng builds a new LatLng on every access
             * from the two doubles; for example, defaultLatitude 35.0 and defaultLongitude 139.0
             * give LatLng(35.0, 139.0).
             */
            override fun validate() {}
        }

        /**駐車場クラスタリング設定*/
        data class StationClustering(
            val distance: Int = 0,
            val minScale: Double = 0.0,
            var unclusterPaddingRate: Double = 0.0,
        ) : Validator {
            /**
             * Declared in the class body rather than the constructor, so it is excluded from the
             * data class equals, hashCode, copy and toString. Its private setter means only code
             * inside StationClustering can change it, and it starts at 0.0.
             */
            var defaultPaddingRate: Double = 0.0
                private set

            /**
             * Accepts any values, including the all-default instance (distance 0, minScale 0.0,
             * unclusterPaddingRate 0.0) that clusterConfig creates when the section is missing.
             */
            override fun validate() {}
        }

        /**駐車場検索結果表示最低限設定 (検索種別ごとの最低表示件数)*/
        data class SearchResultMinDisplay(
            val autoSearch: Int?,
            val areaSearch: Int?,
            val quickSearch: Int?,
            val urlScheme: Int?,
        ) : Validator {
            /**
             * Each per-search-type minimum is nullable, and null or any integer is accepted for
             * each one.
             */
            override fun validate() {}
        }

        /**その他の設定*/
        data class Other(

            /**コールセンタ連絡先*/
            val callCenterPhoneNumber: String,
            /**サービス提供者名称*/
            val serviceProviderName: String,
            /**サービス提供者住所*/
            val serviceProviderAddress: String,
            /**お問い合わせ先の電話番号*/
            val troubleshootPhoneNumber: String,
            /**お問い合わせ先のメールアドレス*/
            val troubleshootMailAddress: String
        ) : Validator {
            /**
             * Only the two phone numbers are checked. serviceProviderName, serviceProviderAddress
             * and troubleshootMailAddress are accepted unchecked, so an empty mail address passes.
             */
            override fun validate() {
                // The minimum length is 1, so an empty string, with length 0, falls below it.
                // Whatever validateLengthMinString does in that case becomes the outcome of
                // validating the whole response.
                validateLengthMinString(callCenterPhoneNumber, 1)
                validateLengthMinString(troubleshootPhoneNumber, 1)
            }
        }

        /**保険設定*/
        data class Insurance(
            /**NOCのオプションID*/
            val nocOptionId: String,
            /**免責補償のオプションID（Short）*/
            val disclaimerOptionIdShort: String,
            /**免責補償のオプションID*/
            val disclaimerOptionId: String,
            /**セーフダブルプランのオプションID（Short）*/
            val safeDoublePlanOptionIdShort: String,
            /**セーフダブルプランのオプションID*/
            val safeDoublePlanOptionId: String
        ) : Validator {
            /**
             * The five option ID strings are accepted without checks on format or emptiness.
             */
            override fun validate() {}
        }

        /**WELCabの設定*/
        data class Welcab(
            /**WELCabのオプションID*/
            val optionId: String?,
        ) : Validator {
            /**
             * optionId is nullable, and this method is reached only when the welcab section is
             * present.
             */
            override fun validate() {}
        }

        /**次回以降返却時車内を清掃*/
        data class CleaningEachTime(
            /**次回以降返却時車内を清掃のオプションID*/
            val optionId: String,
        ) : Validator {
            /**
             * AppConfig.validate does not call this method even though cleaningEachTime is a
             * required section, so its optionId is never checked.
             */
            override fun validate() {}
        }

        /**WELCab車両クラス*/
        data class WelcabVehicleClass(
            /**車両クラスID*/
            val vehicleClassId: String,
            /**車両クラス名*/
            val vehicleClassName: String,
            /**WELCab車両クラスID*/
            val welcabVehicleClassId: String,
            /**WELCab車両クラス名*/
            val welcabVehicleClassName: String,
        ) : Validator {
            /**
             * AppConfig.validate does not iterate welcabVehicleClassList, so entries are never
             * validated individually.
             */
            override fun validate() {}
        }

        /**関連リンク設定*/
        data class RelatedLinks(
            /**並び順*/
            val sort: Int,
            val text: String,
            val url: String,
        ) : Validator {
            /**
             * Shared by five link sections, none of which AppConfig.validate calls. Duplicate sort
             * values are not detected.
             */
            override fun validate() {}
        }

        /**キャンペーン設定*/
        data class Campaign(
            /**キャンペーンID　*/
            val id: String?,
            /**開始日時　*/
            val startDatetime: OffsetDateTime?,
            /**終了日時　*/
            val endDatetime: OffsetDateTime?,
            /**バナー画像（大）　*/
            val bannerImageLarge: String?,
            /**バナー画像（小）　*/
            val bannerImageSmall: String?,
            /**サイトURL　*/
            val siteUrl: String?,
        ) : Validator {
            /**
             * No check is made that startDatetime precedes endDatetime, and either may be null.
             * The method runs only when the campaign section is present.
             */
            override fun validate() {}
        }

        /**車種設定　*/
        data class VehicleModel(
            /**車種ID　*/
            val vehicleModelId: String,
            /**URL　*/
            val url: String
        ) : Validator {
            /**
             * vehicleModelList entries are not validated, so duplicate vehicleModelId values are
             * accepted.
             */
            override fun validate() {}
        }

        /**ブランド情報　*/
        data class BrandInfo(
            /**ブランド識別子　*/
            val brandType: String?,
            /**ブランド名表示　*/
            val brandName: String?,
        ) : Validator {
            /**
             * Both fields are nullable and accepted as they are. Neither brand section is
             * validated from AppConfig.
             */
            override fun validate() {}
        }

        /**カレンダー設定　*/
        data class CalenderFlag(
            /**予約検索可否フラグ　*/
            val canSearchReserveImpVehicle: Int,
        ) : Validator {
            /**
             * canSearchReserveImpVehicle is an Int rather than a Boolean, and no range is
             * enforced, so any integer passes.
             */
            override fun validate() {}
        }

        /**車両並び替え設定　*/
        data class CarSorting(
            /**並び替え有効フラグ　*/
            val carSortingEnabled: Boolean?,
        ) : Validator {
            /**
             * carSortingEnabled is nullable, so true, false and null are all accepted.
             */
            override fun validate() {}
        }

        /**車種ブランド設定　*/
        data class VehicleBrand(
            /**車種ID　*/
            val vehicleModelId: String,
            /**ブランド種別　*/
            val brandType: String,
        ) : Validator {
            /**
             * vehicleBrandlList entries are never iterated by validation, so brandType values are
             * unchecked.
             */
            override fun validate() {}
        }

        /**試乗車バナー設定　*/
        data class TestDriveCarBanner(
            /**バナーID　*/
            val id: String?,
            /**バナー画像　*/
            val bannerImage: String?,
            /**ダイアログメッセージ　*/
            val dialogMessage: String?,
            /**サイトURL　*/
            val siteUrl: String?,
        ) : Validator {
            /**
             * All four banner fields are nullable and accepted without checks.
             */
            override fun validate() {}
        }

        /**空き状況表示対象の駐車場*/
        data class AvailabilityDisplayStation(
            val availabilityDisplayStationId: String?
        ) : Validator {
            /**
             * The station ID is nullable, so a list entry carrying null passes. The list itself is
             * never iterated by validation.
             */
            override fun validate() {}
        }
    }

    /**車両オプションアイコン設定　*/
    data class VehicleOptionIcon(
        /**オプションID 　*/
        val optionId: String?,
        /**　候補種別　*/
        val candidateType: Int?,
        /**　url　*/
        val url: String?,
    ) : Validator {
        /**
         * Nested directly in ResponseApplicationConfig rather than in AppConfig, yet AppConfig's
         * list property still resolves it unqualified. Every field is nullable and accepted.
         */
        override fun validate() {}
    }

    /**追加検索条件の設定　*/
    data class AdditionalConditions(
        /**追加検索条件　*/
        @Json(name = "OptionId") val optionId: String?,
    ) : Validator {
        override fun validate() {}
    }

    /** 検索条件の設定*/
    data class SearchConditions(
        @Json(name = "OptionId") val optionId: String?,
    ) : Validator {
        /**
         * Uses the same OptionId mapping as AdditionalConditions. Entries are never validated
         * because AppConfig does not iterate searchConditionsColumn.
         */
        override fun validate() {}
    }

    /** 車両オプションの設定*/
    data class VehicleOption(
        /**WebURL　*/
        val url: String?,
    ) : Validator {
        /**
         * The single nullable URL is accepted as is. vehicleOption is not among the sections that
         * AppConfig.validate calls.
         */
        override fun validate() {}
    }

    /**アプリレビュー設定*/
    data class AppReview(
        /**返却回数*/
        @Json val numberOfReturns: Int = 0
    ) : Validator {
        /**
         * numberOfReturns is non-null, with a constructor default of 0 used when the argument is
         * omitted. AppConfig.validate never calls this method, so negative counts are not
         * rejected.
         */
        override fun validate() {}
    }
}
