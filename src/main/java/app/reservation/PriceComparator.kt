/*
 * Orders price entries ascending by sortKey; the view model's indexed price picks rely on this
 * order.
 */
package app.reservation

import jp.co.melneren.mobility.service.storage.model.search.PriceDataRefine

/**
 * 料金情報の比較用
 */
class PriceComparator : Comparator<PriceDataRefine> {
    override fun compare(o1: PriceDataRefine, o2: PriceDataRefine): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
