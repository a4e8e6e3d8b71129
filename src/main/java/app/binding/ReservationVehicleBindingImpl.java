/*
 * Binds one reservation vehicle row. A ReservationVehicle supplies an image URL and four strings,
 * a Boolean selected flag controls the visibility of the close button, and a ControlledRelay of
 * ClickSignal is attached to that button through ViewBinder. Each setter stores its value, sets
 * its own dirty bit, notifies the property id and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and refreshes only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ImageBindings;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;

public class ReservationVehicleBindingImpl extends ReservationVehicleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ReservationVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, with the root container at index 0. Both tables are null, so mapBindings
        // works without an id table or included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReservationVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageButton) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
        );
        // Clears the plain tag on each of the seven bound views, including the root container,
        // before setRootTag records this binding on the root.
        this.statusIcon.setTag(null);
        this.closeButton.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Starts the first full pass. invalidateAll sets the 0x8 bit, which each of the three
        // masks in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means refresh everything. Assignment drops the individual bits because 0x8
                // already covers their work.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by property id, using the same ids each setter passes to notifyPropertyChanged.
        // An unknown id returns false and stores nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (42 == variableId) {
            setReservationVehicle((ReservationVehicle) variable);
        }
        else if (48 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (43 == variableId) {
            setClickEvent((ControlledRelay<ClickSignal>) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setReservationVehicle(@Nullable ReservationVehicle ReservationVehicle) {
        // Every setter follows this order: store the value, set its bit under the lock, notify,
        // then schedule a rebind. Bit 0x1 makes the next pass refresh the image and the four
        // vehicle texts.
        this.mReservationVehicle = ReservationVehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable ControlledRelay<ClickSignal> ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x4 triggers only the rebinding of the click relay on the close button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x2 triggers only the close button's visibility. Null is accepted here and is
            // unboxed to false later.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock. A setter that runs during
            // the pass sets its bit in the now-cleared field, so its change is picked up on the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reservationVehicleImageUrl = null;
        int selectedVISIBLEGONE = 0;
        ReservationVehicle reservationVehicle = this.mReservationVehicle;
        java.lang.String reservationVehicleClassName = null;
        boolean selected = false;
        java.lang.String reservationVehicleModelName = null;
        java.lang.String reservationVehicleLicenceDisplay = null;
        ControlledRelay<ClickSignal> clickEvent = this.mClickEvent;
        java.lang.String reservationVehicleCapacityText = null;
        java.lang.Boolean selectedJavaLangObjectNull = this.mSelected;

        // 0x9 is the vehicle bit or the all bit. With a null vehicle the five locals stay null,
        // and the views below receive null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (reservationVehicle != null) {
                    // read reservationVehicle.imageUrl
                    reservationVehicleImageUrl = reservationVehicle.getImageUrl();
                    // read reservationVehicle.className
                    reservationVehicleClassName = reservationVehicle.getClassName();
                    // read reservationVehicle.modelName
                    reservationVehicleModelName = reservationVehicle.getModelName();
                    // read reservationVehicle.licenceDisplay
                    reservationVehicleLicenceDisplay = reservationVehicle.getLicenceDisplay();
                    // read reservationVehicle.capacityText
                    reservationVehicleCapacityText = reservationVehicle.getCapacityText();
                }
        }
        // 0xa is the selected bit or the all bit. safeUnbox turns a null Boolean into false, so
        // null hides the button. For example, setSelected(true) alone leaves 0x2, which passes
        // this test but not 0x9 or 0xc, so only the visibility is set, to VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {



                // read ViewDataBinding.safeUnbox(selected)
                selected = ViewDataBinding.safeUnbox(selectedJavaLangObjectNull);
            if((dirtyFlags & 0xaL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
                selectedVISIBLEGONE = ((selected) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only after all values have been read. titleText receives capacityText,
        // priceText receives modelName, dateText receives className, and countText receives
        // licenceDisplay.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindings.loadCarImage(this.statusIcon, reservationVehicleImageUrl);
            TextViewBindingAdapter.setText(this.titleText, reservationVehicleCapacityText);
            TextViewBindingAdapter.setText(this.priceText, reservationVehicleModelName);
            TextViewBindingAdapter.setText(this.dateText, reservationVehicleClassName);
            TextViewBindingAdapter.setText(this.countText, reservationVehicleLicenceDisplay);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.closeButton.setVisibility(selectedVISIBLEGONE);
        }
        // 0xc is the clickEvent bit or the all bit. The current relay, which may be null, is
        // passed to ViewBinder.bind on each change.
        if ((dirtyFlags & 0xcL) != 0) {

                ViewBinder.bind(this.closeButton, clickEvent);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reservationVehicle
        flag 1 (0x2L): selected
        flag 2 (0x4L): clickEvent
        flag 3 (0x8L): null
        flag 4 (0x10L): selected ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): selected ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
