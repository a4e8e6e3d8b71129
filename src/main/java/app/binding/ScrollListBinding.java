/*
 * Holds the views of a scrolling search list layout as final fields set by the protected
 * constructor: two buttons, two recycler views, a nested scroll view and eight text views. A
 * concrete subclass supplies setListModel, which receives the VehicleSearchViewModel. The
 * protected listModel field of that type is available to the subclass, but nothing here assigns
 * it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.list.VehicleSearchViewModel;

public abstract class ScrollListBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final MaterialButton materialButton;

  public final RecyclerView recyclerView;

  public final RecyclerView recyclerView2;

  public final NestedScrollView nestedScrollView;

  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  protected VehicleSearchViewModel listModel;

  /**
   * The two RecyclerView parameters, like the eight text views, share a type, so their position is
   * the only thing that binds each one to the right field.
   */
  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, MaterialButton materialButton, RecyclerView recyclerView,
      RecyclerView recyclerView2, NestedScrollView nestedScrollView, AppCompatTextView textView,
      AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4,
      AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
      AppCompatTextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.materialButton = materialButton;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.nestedScrollView = nestedScrollView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Abstract, so whether the model is stored and the views refreshed depends solely on the
   * subclass.
   */
  public abstract void setListModel(VehicleSearchViewModel listModel);
}
