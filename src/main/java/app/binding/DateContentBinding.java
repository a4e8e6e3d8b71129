/*
 * Binds the date content layout: it inflates that layout through the data binding library and
 * exposes its thirty text views, two recycler views and two constraint containers as final public
 * fields. Callers normally use the three-argument inflate, which fills in the library's default
 * binding component and delegates to the four-argument form. That form asks
 * ViewDataBinding.inflateInternal to inflate the layout resource and build the matching concrete
 * binding. No model variables or setters are declared, so all content is pushed into the views
 * through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DateContentBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  public final AppCompatTextView textView9;

  public final AppCompatTextView textView10;

  public final AppCompatTextView textView11;

  public final AppCompatTextView textView12;

  public final AppCompatTextView textView13;

  public final RecyclerView recyclerView;

  public final RecyclerView recyclerView2;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final AppCompatTextView textView14;

  public final AppCompatTextView textView15;

  public final AppCompatTextView textView16;

  public final AppCompatTextView textView17;

  public final AppCompatTextView textView18;

  public final AppCompatTextView textView19;

  public final AppCompatTextView textView20;

  public final AppCompatTextView textView21;

  public final AppCompatTextView textView22;

  public final AppCompatTextView textView23;

  public final AppCompatTextView textView24;

  public final AppCompatTextView textView25;

  public final AppCompatTextView textView26;

  public final AppCompatTextView textView27;

  public final AppCompatTextView textView28;

  public final AppCompatTextView textView29;

  public final AppCompatTextView textView30;

  /**
   * The order splits the text views into two runs: textView to textView13 come before the recycler
   * views and layouts, and textView14 to textView30 come after them. Because neighbours share a
   * type, a reordering slip compiles and silently mismatches fields.
   */
  protected DateContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3,
      AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6,
      AppCompatTextView textView7, AppCompatTextView textView8, AppCompatTextView textView9,
      AppCompatTextView textView10, AppCompatTextView textView11, AppCompatTextView textView12,
      AppCompatTextView textView13, RecyclerView recyclerView, RecyclerView recyclerView2,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      AppCompatTextView textView14, AppCompatTextView textView15, AppCompatTextView textView16,
      AppCompatTextView textView17, AppCompatTextView textView18, AppCompatTextView textView19,
      AppCompatTextView textView20, AppCompatTextView textView21, AppCompatTextView textView22,
      AppCompatTextView textView23, AppCompatTextView textView24, AppCompatTextView textView25,
      AppCompatTextView textView26, AppCompatTextView textView27, AppCompatTextView textView28,
      AppCompatTextView textView29, AppCompatTextView textView30) {
    // Java requires the superclass call first; each child view is then stored exactly once into
    // its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  /**
   * With a non-null root and attachToRoot false, the inflated view takes layout params from root
   * without being added to it. With attachToRoot true, it is added as a child of root.
   */
  public static DateContentBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the binding component explicitly. The result is typed by inference from
   * inflateInternal's generic return, so the layout must be one the data binding library maps to
   * this class.
   */
  @Deprecated
  public static DateContentBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot, final Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        jp.co.melneren.toyotashare2.R.layout.date_content_layout, root, attachToRoot, component);
  }
}
