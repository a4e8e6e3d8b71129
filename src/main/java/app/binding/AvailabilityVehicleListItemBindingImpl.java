/*
 * Fills one availability row from an AvailabilityVehicleListData: the car image is loaded from its
 * image URL, the title text shows its name, and the second text shows its welcab string, hidden
 * when that string is empty. setDateInfo, or setVariable with id 7, stores the data, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the dirty bits under the object lock, and either bit triggers all four view updates
 * together. No observable fields are watched, so changes inside the data object show only after
 * setDateInfo or invalidateAll is called again.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ImageBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calendar.AvailabilityVehicleListData;

public class AvailabilityVehicleListItemBindingImpl extends AvailabilityVehicleListItemBinding  {

    /**
     * No included layouts, so every view comes from this layout's own tags and ids.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 4 to 9 of the bindings array. Slots 0 to 3 (root, image and two
     * texts) are found by binding tags instead, which is why only those four have their tags
     * cleared in the constructor.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.car_info_area, 4);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.tv_non_reservable_status, 5);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.date_info, 6);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.dateViewPager, 7);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.img_btn_preview, 8);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.img_btn_next, 9);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AvailabilityVehicleListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 10 gives slots 0 to 9, one per view the layout binds or exposes; the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private AvailabilityVehicleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Removes the binding tag the mapping step used to find this view, leaving the view's tag
        // null.
        this.vehicleImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateTitleText.setTag(null);
        this.vehicleNameText.setTag(null);
        // Stores this binding on the root view so the framework can later look it up from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass. If setDateInfo is never called, that pass binds null
        // texts and a null image URL and leaves vehicleNameText visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the id setDateInfo notifies. Any other id returns false, so a caller can tell
        // the variable does not belong to this layout.
        if (7 == variableId) {
            setDateInfo((AvailabilityVehicleListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateInfo(AvailabilityVehicleListData DateInfo) {
        this.mDateInfo = DateInfo;
        synchronized(this) {
            // OR-ing keeps any bit already pending, such as 0x2 from invalidateAll, until
            // executeBindings consumes them together.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks that variable 7 changed, before the rebind
        // is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvailabilityVehicleListData dateInfo = mDateInfo;
        java.lang.String dateInfoImageUrl = null;
        java.lang.String dateInfoWelcab = null;
        java.lang.String dateInfoName = null;
        boolean welcabEmpty = false;
        int welcabEmptyViewGoneViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (dateInfo != null) {
                    // read dateInfo.imageUrl
                    dateInfoImageUrl = dateInfo.getImageUrl();
                    // read dateInfo.welcab
                    dateInfoWelcab = dateInfo.getWelcab();
                    // read dateInfo.name
                    dateInfoName = dateInfo.getName();
                }


                // A null welcab leaves welcabEmpty false, so the text view is shown with null
                // text; only an empty string hides it. Example: welcab "" gives GONE, while welcab
                // "A" or null gives VISIBLE.
                if (dateInfoWelcab != null) {
                    // read dateInfo.welcab.empty
                    welcabEmpty = dateInfoWelcab.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(welcabEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read dateInfo.welcab.empty ? View.GONE : View.VISIBLE
                welcabEmptyViewGoneViewVISIBLE = ((welcabEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Both dirty bits lead to the same four updates, so a single setDateInfo call rewrites the
        // image, both texts and the visibility at once.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.loadCarImage(this.vehicleImage, dateInfoImageUrl);
            TextViewBindingAdapter.setText(this.dateTitleText, dateInfoName);
            // The welcab string goes to vehicleNameText and the name to dateTitleText; the
            // visibility set next follows the welcab string only.
            TextViewBindingAdapter.setText(this.vehicleNameText, dateInfoWelcab);
            this.vehicleNameText.setVisibility(welcabEmptyViewGoneViewVISIBLE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): dateInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): dateInfo.welcab.empty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): dateInfo.welcab.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
