package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig
import md.j_2
import app.result.b_2
import typeutil.f_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2

@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UnusedImport"
)
public class KotshiResponseApplicationConfig_AppConfig_CampaignJsonAdapter(moshi: s_2) : b_2<AppConfig.Campaign>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Campaign)") {
    /**
     * One adapter instance serves both startDatetime and endDatetime.
     */
    private val offsetDateTimeAdapter: f_2<j_2> = moshi.c(j_2::class.javaObjectType)

    /**
     * The branch indices in fromJson are: 0 id, 1 startDatetime, 2 endDatetime, 3
     * bannerImageLarge, 4 bannerImageSmall, 5 siteUrl.
     */
    private val options: k_2.a_2 = k_2.a_2.a("id", "startDatetime", "endDatetime", "bannerImageLarge", "bannerImageSmall", "siteUrl")

    override fun fromJson(reader: k_2): AppConfig.Campaign? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as AppConfig.Campaign?
        }
        reader.f()
        var id: String? = null
        var startDatetime: j_2? = null
        var endDatetime: j_2? = null
        var bannerImageLarge: String? = null
        var bannerImageSmall: String? = null
        var siteUrl: String? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        id = reader.N()
                    }
                }
                // The two datetimes go to the shared adapter with no null check here, unlike the
                // string fields. How a JSON null is handled is therefore left to that adapter.
                1 -> startDatetime = offsetDateTimeAdapter.fromJson(reader)
                2 -> endDatetime = offsetDateTimeAdapter.fromJson(reader)
                3 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        bannerImageLarge = reader.N()
                    }
                }
                4 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        bannerImageSmall = reader.N()
                    }
                }
                5 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        siteUrl = reader.N()
                    }
                }
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        // Every field is optional. A campaign object holding no known keys still yields a Campaign
        // with all six fields null.
        val result = AppConfig.Campaign(id = id, startDatetime = startDatetime, endDatetime = endDatetime, bannerImageLarge = bannerImageLarge, bannerImageSmall = bannerImageSmall, siteUrl = siteUrl)
        return result
    }

    override fun toJson(writer: p_2, value: AppConfig.Campaign?) {
        if (value == null) {
            writer.x()
            return
        }
        // All six keys are written in the same order as options, whether their values are null or
        // not.
        writer.f()
        writer.w("id")
        writer.k0(value.id)
        writer.w("startDatetime")
        offsetDateTimeAdapter.toJson(writer, value.startDatetime)
        writer.w("endDatetime")
        offsetDateTimeAdapter.toJson(writer, value.endDatetime)
        writer.w("bannerImageLarge")
        writer.k0(value.bannerImageLarge)
        writer.w("bannerImageSmall")
        writer.k0(value.bannerImageSmall)
        writer.w("siteUrl")
        writer.k0(value.siteUrl)
        writer.m()
    }
}
