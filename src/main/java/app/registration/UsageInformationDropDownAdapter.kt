/*
 * Fills a dropdown whose first row is always a "please select" hint string, followed by one row
 * per given string. The hint row cannot be chosen. It uses its own colour in the open list and is
 * transparent in the closed field, so the field looks empty until a real item is picked. Both view
 * overrides set the label from each item's value.
 */
package app.registration

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.melneren.toyotashare2.R

/**
 *  利用用途ドロップダウンリストに表示する項目のリスト
 */
class UsageInformationDropDownAdapter(context: Context) : ArrayAdapter<UsageInformationDropDownData>(context, R.layout.fragment_usage_information_drop_down_item) {

    /**
     * 表示する文字列リストを設定する。
     * 表示ラベルの先頭はヒント(選択不可)になる。
     * @param list 表示項目のリスト
     */
    @Suppress("unused")
    fun setItems(list: List<String>) {
        // Clearing first makes each call replace the rows, which keeps the hint at position 0
        // where the other overrides expect it.
        clear()
        add(UsageInformationDropDownData(context.getString(R.string.helper_please_select)))
        // For input ["A", "B"] the adapter holds three items, hint, A and B, and only positions 1
        // and 2 can be selected.
        val values = list.filterNotNull().map {
            UsageInformationDropDownData(value = it)
        }

        addAll(values)
    }

    /**
     * ドロップダウンリストのラベルの色をヒントとそれ以外で切り替える。
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).also {
            (it as? TextView)?.apply {
                // ArrayAdapter would otherwise show the item's toString(), which for a data class
                // includes the class name; a missing item gives empty text.
                text = getItem(position)?.let { item -> item.value } ?: ""
                setTextColor(ContextCompat.getColor(context, if (position == 0) R.color.color7 else R.color.color4))
            }
        }
    }

    /**
     * ドロップダウンリストのラベルの色をヒントの場合は透過(非表示)、それ以外は通常色に設定する。
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).also {
            (it as? TextView)?.apply {
                text = getItem(position)?.let { item -> item.value } ?: ""
                // Transparent text hides the hint in the closed field but still keeps its space.
                setTextColor(ContextCompat.getColor(context, if (position == 0) android.R.color.transparent else R.color.color4))
            }
        }
    }

    /**
     * ヒントである0番目の項目は選択させない。
     * @param position 選択しようとする項目のポジション
     * @return false:ヒントの場合<br/>
     *  true:それ以外
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
