/*
 * Typed binding for the fragment_usage_history_list_item layout. Its static inflate methods create
 * it through the data binding library. It exposes a button, two icons, a divider and eight text
 * views. Two variables, a UsageHistoryListData row and a UsageHistoryListViewModel, are bound by a
 * concrete subclass through its setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import app.ui.problem.UsageHistoryListData;
import app.ui.problem.UsageHistoryListViewModel;

abstract public class UsageHistoryItemBinding extends ViewDataBinding {

    /**
     * Protected, so only a subclass or the same package assigns them; callers elsewhere use
     * setUsageItem and setUsageDetail. Both stay null until set.
     */
    protected UsageHistoryListData usageItem;
    protected UsageHistoryListViewModel usageDetail;
    public final com.google.android.material.button.MaterialButton button;
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    public final View divider;
    public final androidx.appcompat.widget.AppCompatTextView textFirst;
    public final androidx.appcompat.widget.AppCompatTextView textSecond;
    public final androidx.appcompat.widget.AppCompatTextView textThird;
    public final androidx.appcompat.widget.AppCompatTextView textFourth;
    public final androidx.appcompat.widget.AppCompatTextView textFifth;
    public final androidx.appcompat.widget.AppCompatTextView textSixth;
    public final androidx.appcompat.widget.AppCompatTextView textSeventh;
    public final androidx.appcompat.widget.AppCompatTextView textEighth;

    protected UsageHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , androidx.appcompat.widget.AppCompatImageView iconFirst
        , androidx.appcompat.widget.AppCompatImageView iconSecond
        , View divider
        , androidx.appcompat.widget.AppCompatTextView textFirst
        , androidx.appcompat.widget.AppCompatTextView textSecond
        , androidx.appcompat.widget.AppCompatTextView textThird
        , androidx.appcompat.widget.AppCompatTextView textFourth
        , androidx.appcompat.widget.AppCompatTextView textFifth
        , androidx.appcompat.widget.AppCompatTextView textSixth
        , androidx.appcompat.widget.AppCompatTextView textSeventh
        , androidx.appcompat.widget.AppCompatTextView textEighth
    ) {
        // Each view is stored in parameter order. The eight AppCompatTextViews share one type, so
        // passing them out of order compiles but puts text in the wrong place.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.divider = divider;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
    }

    /**
     * Passes the library's default binding component. With attachToRoot false, root only supplies
     * layout parameters and the row is not added to it, so whoever holds the row attaches it.
     */
    public static UsageHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated 
    public static UsageHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast to UsageHistoryItemBinding holds only if the binding the library creates for
        // this layout extends this class; otherwise it throws ClassCastException.
        return (UsageHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_usage_history_list_item, root, attachToRoot, component);
    }

    public abstract void setUsageItem(UsageHistoryListData usageItem);

    public abstract void setUsageDetail(UsageHistoryListViewModel usageDetail);

}
