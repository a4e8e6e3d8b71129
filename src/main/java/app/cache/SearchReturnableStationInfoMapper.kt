package app.cache

import jp.co.melneren.mobility.service.storage.model.reservation.SearchReturnableStationInfo
import app.util.singleOrNull
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

/**
 * Wraps the singleOrNull result, which may be null, with toOptional for callers that expect an
 * Optional.
 */
class SearchReturnableStationInfoMapper: (List<SearchReturnableStationInfo>) -> Optional<SearchReturnableStationInfo> {
    override fun invoke(data: List<SearchReturnableStationInfo>): Optional<SearchReturnableStationInfo> =
        data.singleOrNull().toOptional()
}
