/*
 * Binds a connection view model and a selected flag to a map-control row: it shows a scanning or
 * connecting label with an icon animation, shows the divider when selected, and switches the map
 * layout, container and header visibility from the connection view state. Setters and observable
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and recomputes only the view groups whose masks match. Observables are
 * reached through the view model on each pass and re-registered under local field ids 0-3, so
 * later changes come back through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

import app.adapters.ImageBindings;
import app.connection.ConnectionViewModel;
import app.livedata.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BluetoothKeyItemBinding extends MapControlsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the four layout ids that have no binding expressions to slots 6-9 of the bindings array,
   * so mapBindings can place them after the tagged views in slots 0-5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.img_icon_phone, 6);
    sViewsWithIds.put(R.id.img_icon_vehicle, 7);
    sViewsWithIds.put(R.id.lockButton, 8);
    sViewsWithIds.put(R.id.unlockButton, 9);
  }

  // Bits 0x1-0x8: observed fields, 0x10: selected, 0x20: mapState, 0x40: invalidate all.
  private long mDirtyFlags = -1L;

  private final ConstraintLayout header;

  private final ConstraintLayout container;

  private final View divider;

  public BluetoothKeyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the bindings array size: six tagged views plus the four id-only views listed in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BluetoothKeyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the count of local observable fields, matching ids 0-3 handled in onFieldChange; the
    // casts pass the mapped views into the base class slots in the order its constructor expects.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        );
    // The layout tags used to find views during mapping are cleared once the views are held in
    // fields.
    this.markerIcon.setTag(null);
    this.mapLayout.setTag(null);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.header = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.header.setTag(null);
    this.divider = (android.view.View) bindings[5];
    this.divider.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass sets every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 alone is enough because every mask in executeBindings (0x50, 0x6f, 0x66, 0x69)
      // includes it, so one invalidate refreshes all view groups.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending; only executeBindings resets the flags to zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is the view state ObservableField, 1 the disconnected ObservableValue, 2 its inner
    // ObservableField and 3 the view state ObservableValue; they set bits 0x1, 0x2, 0x4 and 0x8.
    // Unknown ids return false, so no rebind is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewStateField((ObservableField<ConnectionViewModel.ViewState>) object, fieldId);
      case 1 :
        return onChangeDisconnected((ObservableValue<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeDisconnectedField((ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewState((ObservableValue<ConnectionViewModel.ViewState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewStateField(ObservableField<ConnectionViewModel.ViewState> object, int fieldId) {
    // fieldId 0 stands for a change to the whole object; any other property id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDisconnected(ObservableValue<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDisconnectedField(ObservableField<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewState(ObservableValue<ConnectionViewModel.ViewState> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 23: selected, 47: mapState
    switch(variableId) {
      // Returns false for any other id, telling the caller this binding does not hold that
      // variable.
      case 23 :
        setSelected((java.lang.Boolean) variable);
        return true;
      case 47 :
        setMapState((app.connection.ConnectionViewModel) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setSelected(java.lang.Boolean Selected) {
    // The view is not touched here; bit 0x10 makes the next executeBindings update the divider.
    this.selectedFlag = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setMapState(app.connection.ConnectionViewModel MapState) {
    // Bit 0x20 is inside masks 0x6f, 0x66 and 0x69, so a new view model recomputes the label, the
    // animation and all visibility changes.
    this.mapState = MapState;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared in one locked step, so a change arriving during binding sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean selected = this.selectedFlag;
    ObservableField<java.lang.Boolean> disconnectedRObservable = null;
    int mapStateViewStateViewGONEViewVISIBLE = 0;
    boolean disconnectedGetValueConnectingScanning = false;
    int selectedViewVISIBLEViewGONE = 0;
    ObservableField<ConnectionViewModel.ViewState> connectionViewModelViewStateRObservable = null;
    java.lang.Boolean disconnectedGetValue = null;
    int connectingViewVISIBLEViewGONE = 0;
    boolean mapStateViewStateHidden = false;
    boolean mapStateViewStateConnecting = false;
    java.lang.String stringConnectingConnecti = null;
    boolean mapStateViewStateConnected = false;
    app.connection.ConnectionViewModel connectionViewModel = this.mapState;
    int mapStateViewStateViewVISIBLEViewGONE = 0;
    ObservableValue<java.lang.Boolean> connectionViewModelDisconnected = null;
    app.livedata.ObservableValue<app.connection.ConnectionViewModel.ViewState> connectionViewModelViewState = null;
    ConnectionViewModel.ViewState connectionViewModelViewStateViewState = null;

    if ((dirtyFlags & 0x50L) != 0) {
            // A null selected unboxes to false, so the divider is GONE until selected is true.
            selectedViewVISIBLEViewGONE = safeUnbox(selected) ? View.VISIBLE : View.GONE;
    }

    // 0x6f covers every bit except selected (0x10), so this outer block runs for any view model or
    // observable change.
    if ((dirtyFlags & 0x6fL) != 0L) {
        if ((dirtyFlags & 0x66L) != 0L) {
            // With no view model the disconnected chain stays null, its value unboxes to false,
            // and the label falls back to the connecting string.
            if(connectionViewModel!=null){
                connectionViewModelDisconnected=connectionViewModel.isDisconnected();
            }
            // The outer ObservableValue is registered at id 1 and its inner field at id 2, so
            // replacing either one re-runs this block on the next pass.
            updateRegistration(1,connectionViewModelDisconnected);
            if(connectionViewModelDisconnected!=null){
                disconnectedRObservable=connectionViewModelDisconnected.getObservable();
            }
            updateRegistration(2,disconnectedRObservable);
            if(disconnectedRObservable!=null){
                disconnectedGetValue=disconnectedRObservable.get();
            }
            disconnectedGetValueConnectingScanning=safeUnbox(disconnectedGetValue);
            if((dirtyFlags&0x66L)!=0L){
                if(disconnectedGetValueConnectingScanning){
                    dirtyFlags|=0x10000L;
                }
                else{
                    dirtyFlags|=0x8000L;
                }
            }
            // Example: disconnected true selects bluetooth_scanning; false or null selects
            // connecting.
            stringConnectingConnecti=labelText.getResources().getString(disconnectedGetValueConnectingScanning?R.string.bluetooth_scanning:R.string.connecting);
        }

        if((dirtyFlags&0x69L)!=0L){
            if(connectionViewModel!=null){
                connectionViewModelViewState=connectionViewModel.getViewState();
            }
            // Same two-level registration for the view state: the ObservableValue at id 3, its
            // inner field at id 0.
            updateRegistration(3,connectionViewModelViewState);
            if(connectionViewModelViewState!=null){
                connectionViewModelViewStateRObservable=connectionViewModelViewState.getObservable();
            }
            updateRegistration(0,connectionViewModelViewStateRObservable);
            if(connectionViewModelViewStateRObservable!=null){
                connectionViewModelViewStateViewState=connectionViewModelViewStateRObservable.get();
            }
            // A null state matches none of the three values, giving map layout GONE, container
            // VISIBLE and header GONE.
            mapStateViewStateHidden=(connectionViewModelViewStateViewState)==(ConnectionViewModel.ViewState.Hidden);
            mapStateViewStateConnected=(connectionViewModelViewStateViewState)==(ConnectionViewModel.ViewState.Connected);
            mapStateViewStateConnecting=(connectionViewModelViewStateViewState)==(ConnectionViewModel.ViewState.Connecting);
            if((dirtyFlags&0x69L)!=0L){
                if(mapStateViewStateConnecting){
                    dirtyFlags|=0x4000L;
                }
                else{
                    dirtyFlags|=0x2000L;
                }
            }
            // The header is shown only in the Connecting state.
            connectingViewVISIBLEViewGONE= mapStateViewStateConnecting ? View.VISIBLE : View.GONE;

            if((dirtyFlags& 0x69L)!=0)
            {
                if(mapStateViewStateHidden){
                    dirtyFlags|=0x1000L;
                }
                else{
                    dirtyFlags|=0x800L;
                }
            }

            if((dirtyFlags&0x69L)!=0L){
                if(mapStateViewStateConnected){
                    dirtyFlags|=0x400L;
                }
                else{
                    dirtyFlags|=0x200L;
                }
            }

            // Example: Connected gives map layout VISIBLE, container VISIBLE, header GONE; Hidden
            // gives map layout GONE and container GONE.
            mapStateViewStateViewGONEViewVISIBLE=mapStateViewStateHidden?View.GONE:View.VISIBLE;
            mapStateViewStateViewVISIBLEViewGONE=mapStateViewStateConnected?View.VISIBLE:View.GONE;
        }
    }

    if ((dirtyFlags & 0x66L) != 0L) {
        // The scanning flag computed above drives both the animation and the label text, so they
        // always change together.
        ImageBindings.startBluetoothAnimation(markerIcon,disconnectedGetValueConnectingScanning);
        TextViewBindingAdapter.setText(labelText, stringConnectingConnecti);

    }
    if ((dirtyFlags & 0x50L) != 0L) {
        divider.setVisibility(selectedViewVISIBLEViewGONE);
    }


    // The three visibilities are applied together, since all derive from the same view state read
    // in this pass.
    if((dirtyFlags & 0x69L)!=0){
        mapLayout.setVisibility(mapStateViewStateViewVISIBLEViewGONE);
        container.setVisibility(mapStateViewStateViewGONEViewVISIBLE);
        header.setVisibility(connectingViewVISIBLEViewGONE);
    }
    }
}
