// Stands in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity of play-services-oss-licenses
// (not served): a plain list of the open-source libraries the app is built with and their licences,
// under the title set before it opens.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public final class OssLicensesMenuActivity extends Activity {
    /**
     * The list is fixed in code and tapping an entry opens nothing, where the SDK lists the
     * licences gathered at build time and shows each one's text on a tap.
     */
    private static final String[] LICENSES = {
            "AndroidX — Apache License 2.0",
            "Material Components for Android — Apache License 2.0",
            "Kotlin, kotlinx.coroutines — Apache License 2.0",
            "RxJava, RxAndroid, RxKotlin — Apache License 2.0",
            "Koin — Apache License 2.0",
            "Moshi, OkHttp, Retrofit — Apache License 2.0",
            "Kotshi — Apache License 2.0",
            "ThreeTen Backport — BSD 3-Clause License",
            "ThreeTenABP, Timber — Apache License 2.0",
            "Glide — BSD, part MIT and Apache 2.0",
            "ZXing, ZXing Android Embedded — Apache License 2.0",
            "ObjectBox — Apache License 2.0",
            "CircleIndicator — Apache License 2.0",
    };

    private static String title;

    public static void setActivityTitle(String title) {
        OssLicensesMenuActivity.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) setTitle(title);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LICENSES));
        setContentView(list);
    }
}
