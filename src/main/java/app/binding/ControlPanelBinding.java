/*
 * Holds typed references to the views of one calendar control panel layout and declares two model
 * setters that a concrete subclass must implement. A subclass passes the root view and every child
 * view to the protected constructor, which gives the root to ViewDataBinding and stores each child
 * in a final public field, so callers reach views without lookups. The two protected model fields
 * start out null; which of them the setters fill, and when views refresh, is left to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.calendar.CalendarPagerAdapter;
import app.calendar.ReserveCalendarViewModel;

public abstract class ControlPanelBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final MaterialButton materialButton;

  public final AppCompatButton button2;

  public final View view;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final RecyclerView recyclerView;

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

  /**
   * Adapter-typed model slot; nothing in this class writes it, so it stays null unless a subclass
   * assigns it.
   */
  protected CalendarPagerAdapter itemModel;

  protected ReserveCalendarViewModel summaryModel;

  /**
   * Arguments arrive in a fixed order, and the thirteen AppCompatTextView parameters share one
   * type, as do the two AppCompatButton ones. A subclass that swaps two of them still compiles but
   * wires the wrong view to the field.
   */
  protected ControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, MaterialButton materialButton, AppCompatButton button2, View view,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, RecyclerView recyclerView, AppCompatTextView textView,
      AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4,
      AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
      AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView textView10,
      AppCompatTextView textView11, AppCompatTextView textView12, AppCompatTextView textView13) {
    // Java requires this call first; _localFieldCount tells ViewDataBinding how many observable
    // model fields it must track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.materialButton = materialButton;
    this.button2 = button2;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.recyclerView = recyclerView;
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
  }

  /**
   * Abstract, so storing the adapter and refreshing views depend entirely on the concrete
   * subclass.
   */
  public abstract void setItemModel(CalendarPagerAdapter itemModel);

  /**
   * Also abstract; the parameter's type matches the protected summaryModel field, but nothing here
   * links the two.
   */
  public abstract void setItemSummary(ReserveCalendarViewModel summaryModel);
}
