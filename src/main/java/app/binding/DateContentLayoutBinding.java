/*
 * Maps the 35 views of date_content_layout into the fields of DateContentBinding and keeps the
 * binding life cycle trivial. The constructor finds the views, clears their binding tags and marks
 * the binding dirty. The first executeBindings only resets that flag, since there is no variable
 * or observable to read. Callers therefore write into the public fields directly, and nothing here
 * overwrites those values on a rebind.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of date_content_layout. The layout has no variables: its texts and lists are filled by the calendar pager.
 */
public class DateContentLayoutBinding extends DateContentBinding {
  /**
   * Null: the layout includes no other binding layout and has no views found by id alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Starts with every bit set until invalidateAll narrows it to 0x1; only flag 0 is in use.
   */
  private long mDirtyFlags = -1L;

  public DateContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 35 views: index 0 is the root, and indices 1 to 34 go to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  private DateContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since nothing in this layout is watched. The indices follow
    // DateContentBinding's parameter order: 13 text views, two lists, two layouts, then 17 more
    // text views.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (RecyclerView) bindings[14]
        , (RecyclerView) bindings[15]
        , (ConstraintLayout) bindings[16]
        , (ConstraintLayout) bindings[17]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[20]
        , (AppCompatTextView) bindings[21]
        , (AppCompatTextView) bindings[22]
        , (AppCompatTextView) bindings[23]
        , (AppCompatTextView) bindings[24]
        , (AppCompatTextView) bindings[25]
        , (AppCompatTextView) bindings[26]
        , (AppCompatTextView) bindings[27]
        , (AppCompatTextView) bindings[28]
        , (AppCompatTextView) bindings[29]
        , (AppCompatTextView) bindings[30]
        , (AppCompatTextView) bindings[31]
        , (AppCompatTextView) bindings[32]
        , (AppCompatTextView) bindings[33]
        , (AppCompatTextView) bindings[34]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the binding markers that mapBindings used to find each view, so no view keeps a stale
    // tag.
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    this.textView7.setTag(null);
    this.textView8.setTag(null);
    this.textView9.setTag(null);
    this.textView10.setTag(null);
    this.textView11.setTag(null);
    this.textView12.setTag(null);
    this.textView13.setTag(null);
    this.recyclerView.setTag(null);
    this.recyclerView2.setTag(null);
    this.constraintLayout.setTag(null);
    this.constraintLayout2.setTag(null);
    this.textView14.setTag(null);
    this.textView15.setTag(null);
    this.textView16.setTag(null);
    this.textView17.setTag(null);
    this.textView18.setTag(null);
    this.textView19.setTag(null);
    this.textView20.setTag(null);
    this.textView21.setTag(null);
    this.textView22.setTag(null);
    this.textView23.setTag(null);
    this.textView24.setTag(null);
    this.textView25.setTag(null);
    this.textView26.setTag(null);
    this.textView27.setTag(null);
    this.textView28.setTag(null);
    this.textView29.setTag(null);
    this.textView30.setTag(null);
    // Ties this binding to root, so it can be looked up again from the view.
    setRootTag(root);
    // Marks the binding dirty, so executeBindings runs once on the first frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True only between invalidateAll and the next executeBindings, because no setter or field
      // change raises a flag here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every call returns false without storing anything.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There is no observable slot, so no change notice can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only consumes the pending flag; the views keep whatever callers wrote into them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
