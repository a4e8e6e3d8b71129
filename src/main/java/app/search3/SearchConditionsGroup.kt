/*
 * Groups one search option's candidates under an id and name; spanColumns defaults to 1, and the
 * observable item list lets bound views follow changes.
 */
package app.search3

import androidx.databinding.ObservableArrayList

data class SearchConditionsGroup(val optionId: String = "",
                                 val optionName: String = "",
                                 val items: ObservableArrayList<CandidateItem> = ObservableArrayList<CandidateItem>(),
                                 val spanColumns: Int = 1) {

    /**
     * The printed label SearchConditionsDataGroup differs from the class name.
     */
    override fun toString(): String {
        return "SearchConditionsDataGroup(optionId=$optionId, optionName=$optionName, items=$items, spanColumns=$spanColumns)"
    }
}
