/*
 * Converts the AppConfig section of a response between JSON and the
 * ResponseApplicationConfig.AppConfig model using Moshi. The constructor resolves one nested
 * adapter per distinct value type from the supplied Moshi instance. Both directions reuse those
 * adapters, so keys that share a type also share one adapter. Reading walks the object key by key,
 * matches names against a fixed option table and stores each value in a local. It then checks that
 * every required field arrived before building the model in one constructor call. Writing emits
 * all thirty-five keys in option-table order and hands nested values to the matching adapters.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * The name passed to NamedJsonAdapter is the text this adapter reports from toString, which helps
 * tell it apart in Moshi messages. All fields are vals set during construction and parsing state
 * lives in locals, so one instance serves repeated reads and writes.
 */
class KotshiResponseApplicationConfig_AppConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseApplicationConfig.AppConfig>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig)") {

    /**
     * Serves both forcedUpdate and optionalUpdate, which share the Update type.
     */
    private val responseApplicationConfigAppConfigUpdateAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Update>
    private val responseApplicationConfigAppConfigInformationAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Information>
    private val responseApplicationConfigAppConfigUrlAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Url>
    private val responseApplicationConfigAppConfigSkbAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Skb>
    private val responseApplicationConfigAppConfigExternalParameterAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.ExternalParameter>
    private val responseApplicationConfigAppConfigMapAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Map>
    private val responseApplicationConfigAppConfigStationClusteringAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.StationClustering>
    private val responseApplicationConfigAppConfigSearchResultMinDisplayAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.SearchResultMinDisplay>
    private val responseApplicationConfigAppConfigOtherAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Other>
    private val responseApplicationConfigAppConfigInsuranceAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Insurance>
    private val responseApplicationConfigAppConfigWelcabAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Welcab>
    private val responseApplicationConfigAppConfigCleaningEachTimeAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.CleaningEachTime>
    /**
     * One adapter decodes and encodes all five RelatedLinks keys at option indices 15 to 19, so
     * changing the RelatedLinks type affects every one of them.
     */
    private val responseApplicationConfigAppConfigRelatedLinksAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.RelatedLinks>
    private val responseApplicationConfigAppConfigCampaignAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.Campaign>
    /**
     * List adapters are requested through a parameterized List type, so Moshi supplies a
     * collection adapter that decodes each element with the element type's adapter.
     */
    private val responseApplicationConfigAppConfigVehicleModelListAdapter: JsonAdapter<List<ResponseApplicationConfig.AppConfig.VehicleModel>>
    private val responseApplicationConfigAppConfigBrandInfoAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.BrandInfo>
    private val responseApplicationConfigAppConfigCalenderFlagAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.CalenderFlag>
    private val responseApplicationConfigAppConfigCarSortingAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.CarSorting>
    private val responseApplicationConfigAppConfigVehicleBrandListAdapter: JsonAdapter<List<ResponseApplicationConfig.AppConfig.VehicleBrand>>
    /**
     * Reads and writes the JSON key vehicleClassList, while toJson takes the value from the model
     * property welcabVehicleClassList.
     */
    private val responseApplicationConfigAppConfigWelcabVehicleClassListAdapter: JsonAdapter<List<ResponseApplicationConfig.AppConfig.WelcabVehicleClass>>
    private val responseApplicationConfigAppConfigAvailabilityDisplayStationListAdapter: JsonAdapter<List<ResponseApplicationConfig.AppConfig.AvailabilityDisplayStation>>
    private val responseApplicationConfigAppConfigTestDriveCarBannerAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig.TestDriveCarBanner>
    private val responseApplicationConfigVehicleOptionIconListAdapter: JsonAdapter<List<ResponseApplicationConfig.VehicleOptionIcon>>
    private val responseApplicationConfigAdditionalConditionsListAdapter: JsonAdapter<List<ResponseApplicationConfig.AdditionalConditions>>
    private val responseApplicationConfigSearchConditionsListAdapter: JsonAdapter<List<ResponseApplicationConfig.SearchConditions>>
    private val responseApplicationConfigVehicleOptionAdapter: JsonAdapter<ResponseApplicationConfig.VehicleOption>
    private val responseApplicationConfigAppReviewAdapter: JsonAdapter<ResponseApplicationConfig.AppReview>
    /**
     * A name's position in this table is the index selectName returns. The when branches in
     * fromJson are numbered to match it, so inserting or reordering a name without renumbering the
     * branches would route values into the wrong locals. Names are matched against JSON keys
     * exactly, as written here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "notificationLatestVersion",
            "notificationExistence",
            "forcedUpdate",
            "optionalUpdate",
            "information",
            "url",
            "skb",
            "externalParameter",
            "map",
            "stationClustering",
            "searchResultMinDisplay",
            "other",
            "insurance",
            "welcab",
            "cleaningEachTime",
            "toyotaRentacar",
            "idToyota",
            "toyotaJp",
            "gazoo",
            "myRoute",
            "campaign",
            "vehicleModelList",
            "toyotaBrand",
            "daihatsuBrand",
            "calender",
            "carSorting",
            "vehicleBrandlList",
            "vehicleClassList",
            "availabilityDisplayStationList",
            "testDriveCarBanner",
            "vehicleOptionIconList",
            "additionalConditionsList",
            "searchConditionsColumn",
            "vehicleOption",
            "appReview")

    /**
     * Every nested adapter is looked up once here from the Moshi instance given to the
     * constructor. If Moshi cannot build an adapter for any nested type, the failure surfaces when
     * this adapter is created, not on the first parse.
     */
    init {
        this.responseApplicationConfigAppConfigUpdateAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Update::class.java)
        this.responseApplicationConfigAppConfigInformationAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Information::class.java)
        this.responseApplicationConfigAppConfigUrlAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Url::class.java)
        this.responseApplicationConfigAppConfigSkbAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Skb::class.java)
        this.responseApplicationConfigAppConfigExternalParameterAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.ExternalParameter::class.java)
        this.responseApplicationConfigAppConfigMapAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Map::class.java)
        this.responseApplicationConfigAppConfigStationClusteringAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.StationClustering::class.java)
        this.responseApplicationConfigAppConfigSearchResultMinDisplayAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.SearchResultMinDisplay::class.java)
        this.responseApplicationConfigAppConfigOtherAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Other::class.java)
        this.responseApplicationConfigAppConfigInsuranceAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Insurance::class.java)
        this.responseApplicationConfigAppConfigWelcabAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Welcab::class.java)
        this.responseApplicationConfigAppConfigCleaningEachTimeAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.CleaningEachTime::class.java)
        this.responseApplicationConfigAppConfigRelatedLinksAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.RelatedLinks::class.java)
        this.responseApplicationConfigAppConfigCampaignAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.Campaign::class.java)
        this.responseApplicationConfigAppConfigVehicleModelListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.AppConfig.VehicleModel::class.java))
        this.responseApplicationConfigAppConfigBrandInfoAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.BrandInfo::class.java)
        this.responseApplicationConfigAppConfigCalenderFlagAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.CalenderFlag::class.java)
        this.responseApplicationConfigAppConfigCarSortingAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.CarSorting::class.java)
        this.responseApplicationConfigAppConfigVehicleBrandListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.AppConfig.VehicleBrand::class.java))
        this.responseApplicationConfigAppConfigWelcabVehicleClassListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.AppConfig.WelcabVehicleClass::class.java))
        this.responseApplicationConfigAppConfigAvailabilityDisplayStationListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.AppConfig.AvailabilityDisplayStation::class.java))
        this.responseApplicationConfigAppConfigTestDriveCarBannerAdapter = moshi.adapter(ResponseApplicationConfig.AppConfig.TestDriveCarBanner::class.java)
        this.responseApplicationConfigVehicleOptionIconListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.VehicleOptionIcon::class.java))
        this.responseApplicationConfigAdditionalConditionsListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.AdditionalConditions::class.java))
        this.responseApplicationConfigSearchConditionsListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseApplicationConfig.SearchConditions::class.java))
        this.responseApplicationConfigVehicleOptionAdapter = moshi.adapter(ResponseApplicationConfig.VehicleOption::class.java)
        this.responseApplicationConfigAppReviewAdapter = moshi.adapter(ResponseApplicationConfig.AppReview::class.java)
    }

    /**
     * Returns null for a JSON null. Otherwise it consumes exactly one JSON object and either
     * returns a fully built AppConfig or throws JsonDataException listing every required field
     * that was absent or null.
     */
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig? {
        // Peeking first lets a null AppConfig be read without calling beginObject, which would
        // fail on a null token.
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token and returns null, so the reader ends up past the
            // value just as in the object case.
            return reader.nextNull()
        }

        // Fails if the next token does not start an object, for example when a string or array
        // stands in place of the config.
        reader.beginObject()
        // The two primitive fields cannot use null to mean absent, so each carries an IsSet flag;
        // 0 and false are only placeholders until the key is read.
        var notificationLatestVersion = 0
        var notificationLatestVersionIsSet = false
        var notificationExistence = false
        var notificationExistenceIsSet = false
        // All object and list fields start as null. After the loop, null means missing for
        // required fields, while optional fields pass null to the model unchanged.
        var forcedUpdate: ResponseApplicationConfig.AppConfig.Update? = null
        var optionalUpdate: ResponseApplicationConfig.AppConfig.Update? = null
        var information: ResponseApplicationConfig.AppConfig.Information? = null
        var url: ResponseApplicationConfig.AppConfig.Url? = null
        var skb: ResponseApplicationConfig.AppConfig.Skb? = null
        var externalParameter: ResponseApplicationConfig.AppConfig.ExternalParameter? = null
        var map: ResponseApplicationConfig.AppConfig.Map? = null
        var stationClustering: ResponseApplicationConfig.AppConfig.StationClustering? = null
        var searchResultMinDisplay: ResponseApplicationConfig.AppConfig.SearchResultMinDisplay? = null
        var other: ResponseApplicationConfig.AppConfig.Other? = null
        var insurance: ResponseApplicationConfig.AppConfig.Insurance? = null
        var welcab: ResponseApplicationConfig.AppConfig.Welcab? = null
        var cleaningEachTime: ResponseApplicationConfig.AppConfig.CleaningEachTime? = null
        var toyotaRentacar: ResponseApplicationConfig.AppConfig.RelatedLinks? = null
        var idToyota: ResponseApplicationConfig.AppConfig.RelatedLinks? = null
        var toyotaJp: ResponseApplicationConfig.AppConfig.RelatedLinks? = null
        var gazoo: ResponseApplicationConfig.AppConfig.RelatedLinks? = null
        var myRoute: ResponseApplicationConfig.AppConfig.RelatedLinks? = null
        var campaign: ResponseApplicationConfig.AppConfig.Campaign? = null
        var vehicleModelList: List<ResponseApplicationConfig.AppConfig.VehicleModel>? = null
        var toyotaBrand: ResponseApplicationConfig.AppConfig.BrandInfo? = null
        var daihatsuBrand: ResponseApplicationConfig.AppConfig.BrandInfo? = null
        var calender: ResponseApplicationConfig.AppConfig.CalenderFlag? = null
        var carSorting: ResponseApplicationConfig.AppConfig.CarSorting? = null
        var vehicleBrandlList: List<ResponseApplicationConfig.AppConfig.VehicleBrand>? = null
        var vehicleClassList: List<ResponseApplicationConfig.AppConfig.WelcabVehicleClass>? = null
        var availabilityDisplayStationList: List<ResponseApplicationConfig.AppConfig.AvailabilityDisplayStation>? = null
        var testDriveCarBanner: ResponseApplicationConfig.AppConfig.TestDriveCarBanner? = null
        var vehicleOptionIconList: List<ResponseApplicationConfig.VehicleOptionIcon>? = null
        var additionalConditionsList: List<ResponseApplicationConfig.AdditionalConditions>? = null
        var searchConditionsColumn: List<ResponseApplicationConfig.SearchConditions>? = null
        var vehicleOption: ResponseApplicationConfig.VehicleOption? = null
        var appReview: ResponseApplicationConfig.AppReview? = null
        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table. In
            // the -1 case the name has not been consumed yet, which is why the unknown branch must
            // skip both the name and the value.
            when (reader.selectName(options)) {
                // A JSON null here is skipped instead of read, which leaves
                // notificationLatestVersionIsSet false. An explicit null is therefore reported as
                // missing, just like an absent key.
                0 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the value is not an integer that fits in Int, for
                        // example 2.5 or a number beyond the Int range. A quoted numeric string
                        // such as "3" is parsed as a number by Moshi.
                        notificationLatestVersion = reader.nextInt()
                        notificationLatestVersionIsSet = true
                    }

                1 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a JSON true or false. A string such as "true"
                        // makes it throw.
                        notificationExistence = reader.nextBoolean()
                        notificationExistenceIsSet = true
                    }

                // Object fields go to the nested adapter with no null check here, so a JSON null
                // is stored as whatever that adapter returns for it. For required fields, a null
                // result is later reported as missing.
                2 -> {
                    forcedUpdate = responseApplicationConfigAppConfigUpdateAdapter.fromJson(reader)
                }

                3 -> {
                    optionalUpdate = responseApplicationConfigAppConfigUpdateAdapter.fromJson(reader)
                }

                4 -> {
                    information = responseApplicationConfigAppConfigInformationAdapter.fromJson(reader)
                }

                5 -> {
                    url = responseApplicationConfigAppConfigUrlAdapter.fromJson(reader)
                }

                6 -> {
                    skb = responseApplicationConfigAppConfigSkbAdapter.fromJson(reader)
                }

                7 -> {
                    externalParameter = responseApplicationConfigAppConfigExternalParameterAdapter.fromJson(reader)
                }

                8 -> {
                    map = responseApplicationConfigAppConfigMapAdapter.fromJson(reader)
                }

                9 -> {
                    stationClustering = responseApplicationConfigAppConfigStationClusteringAdapter.fromJson(reader)
                }

                10 -> {
                    searchResultMinDisplay = responseApplicationConfigAppConfigSearchResultMinDisplayAdapter.fromJson(reader)
                }

                11 -> {
                    other = responseApplicationConfigAppConfigOtherAdapter.fromJson(reader)
                }

                12 -> {
                    insurance = responseApplicationConfigAppConfigInsuranceAdapter.fromJson(reader)
                }

                13 -> {
                    welcab = responseApplicationConfigAppConfigWelcabAdapter.fromJson(reader)
                }

                14 -> {
                    cleaningEachTime = responseApplicationConfigAppConfigCleaningEachTimeAdapter.fromJson(reader)
                }

                // The shared RelatedLinks adapter decodes this key and the next four, and each
                // result lands in its own local.
                15 -> {
                    toyotaRentacar = responseApplicationConfigAppConfigRelatedLinksAdapter.fromJson(reader)
                }

                16 -> {
                    idToyota = responseApplicationConfigAppConfigRelatedLinksAdapter.fromJson(reader)
                }

                17 -> {
                    toyotaJp = responseApplicationConfigAppConfigRelatedLinksAdapter.fromJson(reader)
                }

                18 -> {
                    gazoo = responseApplicationConfigAppConfigRelatedLinksAdapter.fromJson(reader)
                }

                19 -> {
                    myRoute = responseApplicationConfigAppConfigRelatedLinksAdapter.fromJson(reader)
                }

                20 -> {
                    campaign = responseApplicationConfigAppConfigCampaignAdapter.fromJson(reader)
                }

                // An empty JSON array yields an empty list, not null, so it counts as present.
                21 -> {
                    vehicleModelList = responseApplicationConfigAppConfigVehicleModelListAdapter.fromJson(reader)
                }

                // The BrandInfo adapter also decodes the next key. Both brand fields are optional
                // and may stay null.
                22 -> {
                    toyotaBrand = responseApplicationConfigAppConfigBrandInfoAdapter.fromJson(reader)
                }

                23 -> {
                    daihatsuBrand = responseApplicationConfigAppConfigBrandInfoAdapter.fromJson(reader)
                }

                24 -> {
                    calender = responseApplicationConfigAppConfigCalenderFlagAdapter.fromJson(reader)
                }

                25 -> {
                    carSorting = responseApplicationConfigAppConfigCarSortingAdapter.fromJson(reader)
                }

                26 -> {
                    vehicleBrandlList = responseApplicationConfigAppConfigVehicleBrandListAdapter.fromJson(reader)
                }

                27 -> {
                    vehicleClassList = responseApplicationConfigAppConfigWelcabVehicleClassListAdapter.fromJson(reader)
                }

                28 -> {
                    availabilityDisplayStationList = responseApplicationConfigAppConfigAvailabilityDisplayStationListAdapter.fromJson(reader)
                }

                29 -> {
                    testDriveCarBanner = responseApplicationConfigAppConfigTestDriveCarBannerAdapter.fromJson(reader)
                }

                30 -> {
                    vehicleOptionIconList = responseApplicationConfigVehicleOptionIconListAdapter.fromJson(reader)
                }

                31 -> {
                    additionalConditionsList = responseApplicationConfigAdditionalConditionsListAdapter.fromJson(reader)
                }

                // The key searchConditionsColumn holds an array, decoded element by element into a
                // list through the SearchConditions list adapter.
                32 -> {
                    searchConditionsColumn = responseApplicationConfigSearchConditionsListAdapter.fromJson(reader)
                }

                33 -> {
                    vehicleOption = responseApplicationConfigVehicleOptionAdapter.fromJson(reader)
                }

                34 -> {
                    appReview = responseApplicationConfigAppReviewAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name,
                    // whether the unknown value is a scalar, an array or a nested object.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The path used in the error message below is therefore read
        // after this point.
        reader.endObject()
        // result stays null only on the throwing branch, so the return path always carries a built
        // AppConfig.
        var result: ResponseApplicationConfig.AppConfig? = null
        // Starts null, and each appendNullableError call returns the builder to keep using. One
        // exception therefore names every missing field instead of only the first. Still being
        // null at the end means nothing was missing.
        var missingFields: StringBuilder? = null
        // Required fields are the two primitives plus forcedUpdate, optionalUpdate, url, skb,
        // externalParameter, map, other, insurance, cleaningEachTime and four of the five
        // RelatedLinks keys; every other field is optional. For example, a payload lacking only
        // url and map yields one message naming url and then map, since the checks run top to
        // bottom.
        if (!notificationLatestVersionIsSet) {
            missingFields = missingFields.appendNullableError("notificationLatestVersion")
        }
        if (!notificationExistenceIsSet) {
            missingFields = missingFields.appendNullableError("notificationExistence")
        }
        // A forcedUpdate that arrived as JSON null cannot be told apart here from one that was
        // never sent, and both are reported the same way.
        if (forcedUpdate == null) {
            missingFields = missingFields.appendNullableError("forcedUpdate")
        }
        if (optionalUpdate == null) {
            missingFields = missingFields.appendNullableError("optionalUpdate")
        }
        if (url == null) {
            missingFields = missingFields.appendNullableError("url")
        }
        if (skb == null) {
            missingFields = missingFields.appendNullableError("skb")
        }
        if (externalParameter == null) {
            missingFields = missingFields.appendNullableError("externalParameter")
        }
        if (map == null) {
            missingFields = missingFields.appendNullableError("map")
        }
        if (other == null) {
            missingFields = missingFields.appendNullableError("other")
        }
        if (insurance == null) {
            missingFields = missingFields.appendNullableError("insurance")
        }
        if (cleaningEachTime == null) {
            missingFields = missingFields.appendNullableError("cleaningEachTime")
        }
        // The RelatedLinks key at option index 16 is not checked, so it alone among the five may
        // be absent or null.
        if (toyotaRentacar == null) {
            missingFields = missingFields.appendNullableError("toyotaRentacar")
        }
        if (toyotaJp == null) {
            missingFields = missingFields.appendNullableError("toyotaJp")
        }
        if (gazoo == null) {
            missingFields = missingFields.appendNullableError("gazoo")
        }
        if (myRoute == null) {
            missingFields = missingFields.appendNullableError("myRoute")
        }
        // Arguments are positional, so their order must follow the AppConfig constructor's
        // parameters. Each value asserted with !! was checked for null just above, and optional
        // values are passed through even when null.
        if (missingFields == null) {
            result = ResponseApplicationConfig.AppConfig(notificationLatestVersion, notificationExistence, forcedUpdate!!, optionalUpdate!!, information, url!!, skb!!, externalParameter!!, map!!, stationClustering, searchResultMinDisplay, other!!, insurance!!, welcab, cleaningEachTime!!, toyotaRentacar!!, idToyota, toyotaJp!!, gazoo!!, myRoute!!, campaign, vehicleModelList, toyotaBrand, daihatsuBrand, calender, carSorting, vehicleBrandlList, vehicleClassList, availabilityDisplayStationList, testDriveCarBanner, vehicleOptionIconList, additionalConditionsList, searchConditionsColumn, vehicleOption, appReview)
        } else {
            // The path is read after endObject, so it locates this object within the enclosing
            // document rather than pointing at one of its fields.
            missingFields.append(" (at path ").append(reader.path).append(')')
            // This branch returns nothing; callers see the exception, which carries the collected
            // field names and the path.
            throw JsonDataException(missingFields.toString())
        }

        // Reached only when no field was missing, so result is non-null here even though its
        // declared type allows null.
        return result
    }

    /**
     * Writes a JSON null for a null AppConfig. Otherwise it writes every one of the thirty-five
     * keys in option-table order, including optional ones whose values are null.
     */
    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("notificationLatestVersion")
            // Converted to Long so the long overload of value is used; the number written is
            // unchanged.
            writer.value(value.notificationLatestVersion.toLong())
            writer.name("notificationExistence")
            writer.value(value.notificationExistence)
            writer.name("forcedUpdate")
            // Nested values are written by the same adapter instances that fromJson uses to read
            // them.
            responseApplicationConfigAppConfigUpdateAdapter.toJson(writer, value.forcedUpdate)
            writer.name("optionalUpdate")
            responseApplicationConfigAppConfigUpdateAdapter.toJson(writer, value.optionalUpdate)
            // Optional values such as information may be null here and are still handed to the
            // nested adapter. If that adapter writes a JSON null, the writer's serializeNulls
            // setting decides whether this key appears in the output.
            writer.name("information")
            responseApplicationConfigAppConfigInformationAdapter.toJson(writer, value.information)
            writer.name("url")
            responseApplicationConfigAppConfigUrlAdapter.toJson(writer, value.url)
            writer.name("skb")
            responseApplicationConfigAppConfigSkbAdapter.toJson(writer, value.skb)
            writer.name("externalParameter")
            responseApplicationConfigAppConfigExternalParameterAdapter.toJson(writer, value.externalParameter)
            writer.name("map")
            responseApplicationConfigAppConfigMapAdapter.toJson(writer, value.map)
            writer.name("stationClustering")
            responseApplicationConfigAppConfigStationClusteringAdapter.toJson(writer, value.stationClustering)
            writer.name("searchResultMinDisplay")
            responseApplicationConfigAppConfigSearchResultMinDisplayAdapter.toJson(writer, value.searchResultMinDisplay)
            writer.name("other")
            responseApplicationConfigAppConfigOtherAdapter.toJson(writer, value.other)
            writer.name("insurance")
            responseApplicationConfigAppConfigInsuranceAdapter.toJson(writer, value.insurance)
            writer.name("welcab")
            responseApplicationConfigAppConfigWelcabAdapter.toJson(writer, value.welcab)
            writer.name("cleaningEachTime")
            responseApplicationConfigAppConfigCleaningEachTimeAdapter.toJson(writer, value.cleaningEachTime)
            writer.name("toyotaRentacar")
            // This key and the next four go through the single RelatedLinks adapter. The key at
            // option index 16 may be null here, since fromJson does not require it.
            responseApplicationConfigAppConfigRelatedLinksAdapter.toJson(writer, value.toyotaRentacar)
            writer.name("idToyota")
            responseApplicationConfigAppConfigRelatedLinksAdapter.toJson(writer, value.idToyota)
            writer.name("toyotaJp")
            responseApplicationConfigAppConfigRelatedLinksAdapter.toJson(writer, value.toyotaJp)
            writer.name("gazoo")
            responseApplicationConfigAppConfigRelatedLinksAdapter.toJson(writer, value.gazoo)
            writer.name("myRoute")
            responseApplicationConfigAppConfigRelatedLinksAdapter.toJson(writer, value.myRoute)
            writer.name("campaign")
            responseApplicationConfigAppConfigCampaignAdapter.toJson(writer, value.campaign)
            writer.name("vehicleModelList")
            responseApplicationConfigAppConfigVehicleModelListAdapter.toJson(writer, value.vehicleModelList)
            writer.name("toyotaBrand")
            responseApplicationConfigAppConfigBrandInfoAdapter.toJson(writer, value.toyotaBrand)
            writer.name("daihatsuBrand")
            responseApplicationConfigAppConfigBrandInfoAdapter.toJson(writer, value.daihatsuBrand)
            writer.name("calender")
            responseApplicationConfigAppConfigCalenderFlagAdapter.toJson(writer, value.calender)
            writer.name("carSorting")
            responseApplicationConfigAppConfigCarSortingAdapter.toJson(writer, value.carSorting)
            writer.name("vehicleBrandlList")
            responseApplicationConfigAppConfigVehicleBrandListAdapter.toJson(writer, value.vehicleBrandlList)
            writer.name("vehicleClassList")
            // The key written is vehicleClassList, but the value comes from the
            // welcabVehicleClassList property. fromJson reads the same key into the matching
            // constructor position, so renaming either side alone breaks the pairing.
            responseApplicationConfigAppConfigWelcabVehicleClassListAdapter.toJson(writer, value.welcabVehicleClassList)
            writer.name("availabilityDisplayStationList")
            responseApplicationConfigAppConfigAvailabilityDisplayStationListAdapter.toJson(writer, value.availabilityDisplayStationList)
            writer.name("testDriveCarBanner")
            responseApplicationConfigAppConfigTestDriveCarBannerAdapter.toJson(writer, value.testDriveCarBanner)
            writer.name("vehicleOptionIconList")
            responseApplicationConfigVehicleOptionIconListAdapter.toJson(writer, value.vehicleOptionIconList)
            writer.name("additionalConditionsList")
            responseApplicationConfigAdditionalConditionsListAdapter.toJson(writer, value.additionalConditionsList)
            writer.name("searchConditionsColumn")
            responseApplicationConfigSearchConditionsListAdapter.toJson(writer, value.searchConditionsColumn)
            writer.name("vehicleOption")
            responseApplicationConfigVehicleOptionAdapter.toJson(writer, value.vehicleOption)
            writer.name("appReview")
            responseApplicationConfigAppReviewAdapter.toJson(writer, value.appReview)
            // Closes the object opened above. The keys inside were written in option-table order,
            // so output from this adapter always lists them in that order.
            writer.endObject()
        }
    }
}
