package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.auth.Auth
import w1.b_2

internal object AuthOptionalMapper : (List<Auth>) -> b_2<Auth> {
    /**
     * b_2.a receives null whenever singleOrNull yields null.
     */
    override fun invoke(list: List<Auth>) = b_2.a(list.singleOrNull())
}
