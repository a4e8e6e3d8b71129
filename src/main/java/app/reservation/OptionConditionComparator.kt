/*
 * Orders vehicle option conditions ascending by sortKey via compareValues; the view model uses it
 * to sort conditions before collecting icon URLs.
 */
package app.reservation

import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionConditionListRefine

/**
 * オプション条件リストの比較用
 */
class OptionConditionComparator : Comparator<VehicleOptionConditionListRefine> {
    override fun compare(
        o1: VehicleOptionConditionListRefine,
        o2: VehicleOptionConditionListRefine,
    ): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
