package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.auth.Auth
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

internal object AuthOptionalMapper : (List<Auth>) -> Optional<Auth> {
    /**
     * The result is None whenever singleOrNull yields null.
     */
    override fun invoke(list: List<Auth>) = list.singleOrNull().toOptional()
}
