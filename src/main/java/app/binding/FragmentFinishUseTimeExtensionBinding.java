/*
 * Binds the finish screen of a use-time extension to a VelreRixViewModel and a label string, and
 * drives an included header layout held as summary. The detail supplies the service mode for
 * summary and the relays for the action button and the footer text; the label goes to
 * subtitleText. invalidateAll, hasPendingBindings and setLifecycleOwner are each passed on to
 * summary so the parent and the included layout stay in step. executeBindings ends by running
 * summary's own pending bindings after giving it the service mode.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.melneren.toyotashare2.R;
import velrerix.VelreRixViewModel;

/**
 * Binding of fragment_finish_use_time_extension: the finish screen of a use-time extension, with the header, the reservation label, a back button and the call-centre link.
 */
public class FragmentFinishUseTimeExtensionBinding extends ReservationDetailBinding4 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  static {
    // The included layout header_view_oneway sits in the root (index 0) and takes binding slot 3,
    // which the private constructor casts to ServiceModeBinding; 7 is the size of the binding
    // array.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"header_view_oneway"}, new int[] {3}, new int[] {R.layout.header_view_oneway});
  }
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentFinishUseTimeExtensionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentFinishUseTimeExtensionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ServiceModeBinding) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.actionButton.setTag(null);
    this.contentLayout.setTag(null);
    // Registering summary as a contained binding, rather than clearing a tag, lets this binding
    // drive its rebinds and lifecycle.
    setContainedBinding(this.summary);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    summary.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (summary.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 47 carries the detail and id 7 the label; any other id returns false.
    if (47 == variableId) {
      setDetail((VelreRixViewModel) variable);
    }
    else if (7 == variableId) {
      setLabel((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(@Nullable VelreRixViewModel value) {
    this.mDetail = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String value) {
    this.mLabel = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    summary.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VelreRixViewModel detail = this.mDetail;
    String label = this.mLabel;
    jp.co.melneren.mobility.service.service.enumeration.ServiceMode serviceMode = null;
    app.livedata.ControlledRelay<app.livedata.ClickSignal> goBackClicks = null;
    app.livedata.ControlledRelay<app.livedata.ClickSignal> callCenterClicks = null;
    // 0x5 is the detail bit plus the invalidate-all bit. A null detail binds a null service mode
    // and null relays.
    if ((dirtyFlags & 0x5L) != 0) {
      if (detail != null) {
        // The service mode is read once per pass. No registration is made for it and onFieldChange
        // returns false, so a later change reaches the header only through a new setDetail or
        // invalidateAll.
        serviceMode = detail.getServiceMode().getValue();
        goBackClicks = detail.getGoBackClicks();
        callCenterClicks = detail.getCallCenterClicks();
      }
      this.summary.setServiceMode(serviceMode);
      app.livedata.ViewBinder.bind(this.actionButton, goBackClicks);
      app.livedata.ViewBinder.bind(this.footerText, callCenterClicks);
    }
    // 0x6 is the label bit plus the invalidate-all bit, so setting only the detail (0x1) leaves
    // the subtitle untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, label);
    }
    // Runs after setServiceMode above, so summary binds the value given in this same pass.
    executeBindingsOn(summary);
  }
  /* flag mapping
    flag 0 (0x1L): mDetail
    flag 1 (0x2L): mLabel
    flag 2 (0x4L): null
  flag mapping end*/
}
