/*
 * Connects a camera image preview view model to a dialog with two buttons and an image view: the
 * first button gets the model's cancel relay, the second its shutter relay, and the image view its
 * image bytes. Pending changes live in a dirty-flag bitmask guarded by this object's lock. Setters
 * and invalidateAll set bits and request a rebind; executeBindings later takes and clears the bits
 * and pushes current values into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ImageBindings;
import app.camera.CameraImagePreviewViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;

public class ModelDialogBinding extends ActionButtonsBinding2 {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 marks a new view model and bit 2 a full invalidation. Starting at -1 sets every bit, so
   * the first pass binds.
   */
  private long dirtyFlags = -1;

  public ModelDialogBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewsWithIds));
  }

  @Override
  public void invalidateAll() {
  synchronized(this) {
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
  synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 47 is the only variable this binding accepts; any other id returns false so the caller
    // knows it was ignored.
    if (47 == variableId) {
      setViewModel((CameraImagePreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CameraImagePreviewViewModel ViewModel) {
    this.viewModel = ViewModel;
  synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _sender, int _fieldId) {
    // No observable fields are registered (local field count 0), so no field change is ever
    // handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
  synchronized(this) {
      // Copying and zeroing the flags under the lock means a setter that runs during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ControlledRelay<ClickSignal> cancelEvent = null;
    CameraImagePreviewViewModel viewModel = this.viewModel;
    ControlledRelay<ClickSignal> shutterEvent = null;
    byte[] image = null;

    if ((dirtyFlags & 3) != 0) {

        // With a null view model the three values stay null, and those nulls are still passed to
        // the bind calls below.
        if (viewModel != null) {
            // read viewModel.cancelEvent
            cancelEvent = viewModel.getCancelEvent();
            // read viewModel.shutterEvent
            shutterEvent = viewModel.getShutterEvent();
            // read viewModel.image
            image = viewModel.getImage();
        }
    }
    if ((dirtyFlags & 3) != 0) {

        ViewBinder.bind(this.firstButton, cancelEvent);
        ViewBinder.bind(this.secondButton, shutterEvent);
        ImageBindings.loadImageBytes(this.imageView, image);
    }
  }

private ModelDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
    // The bindings array comes from mapBindings with four slots: index 0 is the root layout, 1 the
    // image view, and 2 and 3 the two buttons.
    super(component, view, 0
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (ImageView) bindings[1]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Schedules an initial bind, so the views are bound even before any view model is set.
    invalidateAll();
}

}
