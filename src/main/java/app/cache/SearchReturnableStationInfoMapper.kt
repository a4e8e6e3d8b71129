package app.cache

import jp.co.melneren.mobility.service.storage.model.reservation.SearchReturnableStationInfo
import app.util.singleOrNull
import w1.Optional

/**
 * Wraps the singleOrNull result, which may be null, in Optional.of for callers that expect an
 * Optional.
 */
class SearchReturnableStationInfoMapper: (List<SearchReturnableStationInfo>) -> Optional<SearchReturnableStationInfo> {
    override fun invoke(data: List<SearchReturnableStationInfo>): Optional<SearchReturnableStationInfo> =
        data.singleOrNull().let { Optional.of(it) }
}
