/*
 * Binds one search option group row, consisting of a recycler view and a text view, and lets
 * callers inflate it through the data binding library. The three-argument inflate fills in the
 * default binding component and defers to the four-argument form, which inflates the option item
 * layout and returns the concrete binding. The two abstract setters then receive the
 * SearchConditionsGroup and its OptionAdapter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search3.OptionAdapter;
import app.search3.SearchConditionsGroup;

import jp.co.melneren.toyotashare2.R;

public abstract class SearchOptionItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final AppCompatTextView textView;

  protected SearchConditionsGroup optionModel;

  protected OptionAdapter optionListModel;

  protected SearchOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  public static SearchOptionItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchOptionItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot, final Object component) {
    // Refers to the layout resource directly, so renaming or removing that layout breaks this call
    // at compile time.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_option_item, root, attachToRoot, component);
  }

  /**
   * Abstract, like setOptionListModel; only the subclass decides whether the group is kept and the
   * views rebound.
   */
  public abstract void setOptionModel(SearchConditionsGroup optionModel);

  public abstract void setOptionListModel(OptionAdapter optionListModel);
}
