// Stands in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3), whose jars
// are not served: it passes every request on unchanged, as Stetho does when no inspector is attached.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
