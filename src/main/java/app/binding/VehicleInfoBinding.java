/*
 * Fills a vehicle info card from four strings: image URL, vehicle model, reservation number and
 * use date-time. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then loads the image through ImageBindings.loadCarImage and sets the three text
 * views, touching only the views whose bit, or the full-invalidate bit, is set. There are no
 * observable fields, so nothing changes after binding unless a setter is called.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ImageBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.toyotashare2.R;

public class VehicleInfoBinding extends BaseInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Six views looked up by id take slots 5 to 10; slots 0 to 4 are filled by mapBindings from
     * the layout itself.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_reservation_id, 5);
        viewsWithIds.put(R.id.tv_reservation_number_label, 6);
        viewsWithIds.put(R.id.tv_reservation_number_colon, 7);
        viewsWithIds.put(R.id.layout_vehicle_info, 8);
        viewsWithIds.put(R.id.tv_use_datetime_label, 9);
        viewsWithIds.put(R.id.tv_used_vehicle_model_label, 10);
    }

    /**
     * Bits: 0x1 image URL, 0x2 vehicle model, 0x4 reservation number, 0x8 use date-time, 0x10 full
     * invalidate.
     */
    private long dirtyFlags;

    public VehicleInfoBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 11, includes, viewsWithIds));
    }

    private VehicleInfoBinding(
        DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        // localFieldCount 0 means no observables are registered, which is why onFieldChange
        // returns false. The slots are passed in the order the base constructor declares, not in
        // slot order.
        super(component, root, 0,
            (AppCompatImageView) bindings[2],
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[5],
            (ConstraintLayout) bindings[8],
            (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[9],
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[10]
        );
        dirtyFlags = -1;
        this.vehicleImage.setTag(null);
        this.reservationLayout.setTag(null);
        this.reservationNumberText.setTag(null);
        this.useDatetimeText.setTag(null);
        this.vehicleModelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings includes it, so all
                // four views refresh.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // An unknown id returns false. A non-String value throws ClassCastException at the
            // cast, while null passes through.
            if (45 == variableId) {
                setImageUrl((String) value);
            }
            else if (44 == variableId) {
                setVehicleModel((String) value);
            }
            else if (33 == variableId) {
                setReservationNumber((String) value);
            }
            else if (32 == variableId) {
                setUseDatetime((String) value);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setUseDatetime(String UseDatetime) {
        this.useDatetime = UseDatetime;
        synchronized(this) {
            // Bit 0x8 together with 0x10 forms the 0x18 mask that guards the use date-time text.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setReservationNumber(String ReservationNumber) {
        this.reservationNumber = ReservationNumber;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setVehicleModel(String VehicleModel) {
        this.vehicleModel = VehicleModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter running in between still
        // leaves its bit set, and the newer value is bound again on the next pass.
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String vehicleModel = this.vehicleModel;
        java.lang.String reservationNumber = this.reservationNumber;
        java.lang.String useDatetime = this.useDatetime;

        // Example: after only setImageUrl, the flags are 0x1; 0x11 matches but 0x14, 0x18 and 0x12
        // do not, so only the image is reloaded.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageBindings.loadCarImage(this.vehicleImage, imageUrl);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.reservationNumberText, reservationNumber);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.useDatetimeText, useDatetime);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.vehicleModelText, vehicleModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
