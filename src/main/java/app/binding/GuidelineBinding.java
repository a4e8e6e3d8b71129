/*
 * Binds a row made of a constraint guideline and one text view. It also keeps a text state model,
 * a view holder callback and an optional fragment for subclasses to use.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.lending.LendingCertificateRecyclerViewAdapter;
import app.lending.TextStateViewModel;

public abstract class GuidelineBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final AppCompatTextView textView;

  /**
   * Neither this field nor guidelineCallback has a setter here; both stay null unless a subclass
   * assigns them.
   */
  protected TextStateViewModel guidelineState;

  protected LendingCertificateRecyclerViewAdapter.TextViewHolder guidelineCallback;

  protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.textView = textView;
  }

  /** The fragment showing the row; it is held only, no view is bound to it. */
  @Nullable
  protected Fragment mFragment;

  /**
   * Overwrites any earlier fragment; passing null clears it, as the Nullable annotation allows.
   */
  public void setFragment(@Nullable Fragment fragment) {
    mFragment = fragment;
  }

}
