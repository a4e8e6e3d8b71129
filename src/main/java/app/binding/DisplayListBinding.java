/*
 * Binds a reservation list screen: a recycler view with its adapter and items, plus the visibility
 * of the list and the two text views, driven by the display status of the header view model's
 * reservation list state. The adapter and header view model arrive through setters. The state
 * observable, its ObservableField and the items ObservableList are watched in slots 0, 1 and 2.
 * Every change only sets bits in dirtyFlags under a lock and requests a rebind. executeBindings
 * takes and clears them and runs only the steps whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.adapters.RecyclerBindings;
import app.livedata.ObservableValue;
import jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus;
import reservation.LightReservationList;
import reservation2.ReservationAdapter;
import reservation2.ReservationListItem;
import reservation2.ReservationViewModel;

public class DisplayListBinding extends RecyclerListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    // 0x1-0x4: observables, 0x8: adapter, 0x10: view model, 0x20: invalidate all
    private long dirtyFlags = -1;
    public DisplayListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the scroll root, 2 the recycler view, and 1 and 3 the two
        // text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private DisplayListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: the state value, its field and the items list.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.list.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the adapter, items and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x37, 0x33, 0x34, 0x28), so
                // assigning it alone refreshes everything.
                dirtyFlags = 0x20L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state ObservableValue, slot 1 its ObservableField, and slot 2 the items
        // ObservableList, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordObservable((ObservableValue<LightReservationList>) object, fieldId);
            case 1 :
                return onChangeRecordList((ObservableField<LightReservationList>) object, fieldId);
            case 2 :
                return onChangeItemsList((ObservableList<ReservationListItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordObservable(ObservableValue<LightReservationList> RecordObservable, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordList(ObservableField<LightReservationList> RecordList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsList(ObservableList<ReservationListItem> ItemsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes the next pass re-read the items and hand them to the recycler
                    // view, without redoing visibility.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 sets the adapter and id 47 the header view model. Any other id returns false.
        if (2 == variableId) {
            setAdapterItem((ReservationAdapter) variable);
        }
        else if (47 == variableId) {
            setAdapterHeader((ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterItem(@Nullable ReservationAdapter AdapterItem) {
        // 0x8 is tested only by the 0x28 mask, so a new adapter reapplies setLinearAdapter and
        // nothing else.
        this.mAdapterItem = AdapterItem;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAdapterHeader(@Nullable ReservationViewModel AdapterHeader) {
        // 0x10 is in the 0x37, 0x33 and 0x34 masks, so a new header re-registers all three slots,
        // re-reads state and items and resets visibility. The adapter is not reapplied.
        this.mAdapterHeader = AdapterHeader;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so changes that arrive mid-pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReservationAdapter adapterItem = this.mAdapterItem;
        ReservationViewModel adapterHeader = this.mAdapterHeader;
        ObservableList<ReservationListItem> items;
        int noDataVisibility;
        int listVisibility;
        if ((dirtyFlags & 0x37L) != 0) {
            // Mask 0x33 covers either state slot, the header or invalidate-all. An items-only
            // change (0x4) skips the state lookup.
            long stateFlags = dirtyFlags & 0x33L;
            if (stateFlags != 0) {
                ObservableValue<LightReservationList> recordObservable = adapterHeader != null ? adapterHeader.getReservationListState() : null;
                updateRegistration(0, recordObservable);
                ObservableField<LightReservationList> recordField = recordObservable != null ? recordObservable.toObservableField() : null;
                updateRegistration(1, recordField);
                LightReservationList record = recordField != null ? recordField.get() : null;
                // Display shows the list and header and hides subtitleText. NoDataDisplay does the
                // reverse. Any other state, or a null record, hides all three.
                DisplayStatus state = record != null ? record.getResolveDisplayStatus() : null;
                // Example: NoDataDisplay makes isNoData true and isDisplay false, so the list and
                // titleText become GONE and subtitleText VISIBLE.
                boolean isNoData = ViewDataBinding.safeUnbox(state == DisplayStatus.NoDataDisplay);
                boolean isDisplay = ViewDataBinding.safeUnbox(state == DisplayStatus.Display);
                if (stateFlags != 0) {
                    dirtyFlags |= isNoData ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    dirtyFlags |= isDisplay ? 0x200L : 0x100L;
                }
                listVisibility = isDisplay ? View.VISIBLE : View.GONE;
                noDataVisibility = isNoData ? View.VISIBLE : View.GONE;
            }
            else {
                noDataVisibility = 0;
                listVisibility = 0;
            }
            // Mask 0x34 covers the items list, the header or invalidate-all. Re-registering slot 2
            // moves the list listener to the current header's items.
            if ((dirtyFlags & 0x34L) != 0) {
                items = adapterHeader != null ? adapterHeader.getReservationItems() : null;
                updateRegistration(2, items);
            }
            else {
                items = null;
            }
        }
        else {
            noDataVisibility = 0;
            items = null;
            listVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Runs only on an adapter change or a full refresh.
            RecyclerBindings.setLinearAdapter(this.list, adapterItem);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null header hands null items to the recycler view.
            RecyclerBindings.setReservationItems(this.list, items);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Skipped on an items-only or adapter-only change, so visibility stays as last set.
            this.list.setVisibility(listVisibility);
            this.subtitleText.setVisibility(noDataVisibility);
            this.titleText.setVisibility(listVisibility);
        }
    }
}
