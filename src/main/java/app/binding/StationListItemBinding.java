/*
 * Fills a list layout from a UsageHistoryListViewModel and a UsageHistoryAdapter: it sets the
 * RecyclerView's adapter and items, and shows or hides the list and two messages according to the
 * DisplayStatus of the current LightReservationList. setProblemAdapter, setProblemViewModel and
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits and runs the blocks whose masks match. invalidateAll sets 0x20, which every
 * mask contains, so it forces a full pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class StationListItemBinding extends ProblemListBinding {

/**
 * Both tables are null because the layout has no included layouts and no id-only views; all four
 * slots come from views that carry bindings.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
        public StationListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The four slots are the root (0), the two message texts (1 and 2) and the RecyclerView
        // (3), matching the indices the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StationListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids (0 to 2), matching the onFieldChange cases
        // and the updateRegistration calls.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.problemList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageFirst.setTag(null);
        this.messageSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of 0x37, 0x33, 0x34 and 0x28, so this single bit reruns the
                // adapter, items and visibility blocks.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings here, so pending work depends only on this binding's own
        // bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

        }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the status holder, id 1 its inner field, id 2 the items list. Each handler marks
        // its bit only for fieldId 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((app.livedata.ObservableValue<reservation.LightReservationList>) object, fieldId);
            case 1 :
                return onChangeStatusValue((androidx.databinding.ObservableField<reservation.LightReservationList>) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableList<app.ui.problem.UsageHistoryListData>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies in 0x33, so a new status holder re-reads the display status and recomputes all
     * three visibilities.
     */
    private boolean onChangeStatus(app.livedata.ObservableValue<reservation.LightReservationList> Status, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                }
                return false;
    }
    /**
     * Bit 0x2 also lies in 0x33, so replacing the list inside the inner field updates the
     * visibilities too.
     */
    private boolean onChangeStatusValue(androidx.databinding.ObservableField<reservation.LightReservationList> StatusValue, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                    }
                }
                return false;
    }
    /**
     * Bit 0x4 lies only in 0x34, so a list change re-sends the items to the RecyclerView without
     * touching visibility.
     */
    private boolean onChangeItems(androidx.databinding.ObservableList<app.ui.problem.UsageHistoryListData> Items, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                }
                return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts only ids 2 and 47; any other id returns false, and a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setProblemAdapter((app.ui.problem.UsageHistoryAdapter) variable);
        }
        else if (47 == variableId) {
            setProblemViewModel((app.ui.problem.UsageHistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProblemAdapter(app.ui.problem.UsageHistoryAdapter ProblemAdapter) {
        this.mProblemAdapter = ProblemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setProblemViewModel(app.ui.problem.UsageHistoryListViewModel ProblemViewModel) {
        this.mViewModel = ProblemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made during this pass leaves
        // bits set for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.problem.UsageHistoryAdapter paAdapter = mProblemAdapter;
        int StatusDataDisplayViewVISIBLEViewGONE = 0;
        boolean booleanStatusStatusDataDisplay = false;
        boolean booleanStatusStatusNoDataDisplay = false;
        int StatusNoDataDisplayViewVISIBLEViewGONE = 0;
        app.ui.problem.UsageHistoryListViewModel viewModel = mViewModel;
        app.livedata.ObservableValue<reservation.LightReservationList> ProblemList = null;
        androidx.databinding.ObservableField<reservation.LightReservationList> Status = null;
        reservation.LightReservationList valueStatus = null;
        androidx.databinding.ObservableList<app.ui.problem.UsageHistoryListData> paItems = null;
        jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus statusLightReservationListGetDisplayStatus = null;
        boolean statusNoDataDisplay = false;
        boolean statusDataDisplay = false;

        // 0x37 is the union of 0x33 and 0x34, so the view-model reads are skipped when only the
        // adapter changed.
        if ((dirtyFlags & 0x37L) != 0) {
        if ((dirtyFlags & 0x33L) != 0) {
                        // With a null view model, the holder, field and status all stay null, both
                        // booleans stay false, and all three views end up GONE.
                        if ((viewModel) != (null)) {
                            // read viewModel.ProblemList
                            ProblemList = viewModel.getReservationListSubject();
                        }
                    // Id 0 follows the current status holder and id 1 its inner field, so
                    // replacing either one triggers onFieldChange.
                    updateRegistration(0, ProblemList);


                    if (ProblemList != null) {
                        // read viewModel.ProblemList.Status
                        Status = ProblemList.getField();
                    }
                    updateRegistration(1, Status);


                        if (Status != null) {
                            // read viewModel.ProblemList.Status.get()
                            valueStatus = Status.get();
                        }
                        if (valueStatus != null) {
                            // read Status.getDisplayStatus
                            statusLightReservationListGetDisplayStatus = valueStatus.getDisplayStatus();
                        }


                        // Example: Display shows the list and the first message and hides the
                        // second; NoDataDisplay does the reverse; a null or any other status hides
                        // all three.
                        if (statusLightReservationListGetDisplayStatus != null) {
                            // read Status.getDisplayStatus.equals(DisplayStatus.Display)
                            booleanStatusStatusDataDisplay = statusLightReservationListGetDisplayStatus.equals(jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus.Display);
                            // read Status.getDisplayStatus.equals(DisplayStatus.NoDataDisplay)
                            booleanStatusStatusNoDataDisplay = statusLightReservationListGetDisplayStatus.equals(jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus.NoDataDisplay);
                        }
                    statusDataDisplay = androidx.databinding.ViewDataBinding.safeUnbox(booleanStatusStatusDataDisplay);
                    statusNoDataDisplay = androidx.databinding.ViewDataBinding.safeUnbox(booleanStatusStatusNoDataDisplay);
                    // Bits 0x80, 0x40, 0x200 and 0x100 are set only in the local copy, and nothing
                    // later in this method tests them.
                    if ((dirtyFlags & 0x33L) != 0) {
                        if (statusDataDisplay) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    if ((dirtyFlags & 0x33L) != 0) {
                        if (statusNoDataDisplay) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }

                        // read Status.getDisplayStatus.equals(DisplayStatus.Display) ? View.VISIBLE : View.GONE
                        StatusDataDisplayViewVISIBLEViewGONE = ((statusDataDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Status.getDisplayStatus.equals(DisplayStatus.NoDataDisplay) ? View.VISIBLE : View.GONE
                        StatusNoDataDisplayViewVISIBLEViewGONE = ((statusNoDataDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
                // Items are read and registered under id 2 only when the view model, the list or a
                // full invalidation calls for it.
                if (((dirtyFlags & 0x34L) != 0)) {
                        if ((viewModel) != (null)) {
                            // read viewModel.Items
                            paItems = viewModel.getItems();
                        }
                    updateRegistration(2, paItems);
                }
        }




        // The adapter block runs before the items block, so in a full pass the adapter is set on
        // the RecyclerView before the items are passed to it.
        if ((dirtyFlags & 0x28L) != 0) {
            app.adapters.RecyclerBindings.setRecyclerAdapter(this.problemList, paAdapter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            app.adapters.RecyclerBindings.setUsageHistoryItems(this.problemList, paItems);
        }
        // The first message shares the list's visibility value, so it appears exactly when the
        // list does; the second message follows NoDataDisplay alone.
        if ((dirtyFlags & 0x33L) != 0) {
            this.problemList.setVisibility(StatusDataDisplayViewVISIBLEViewGONE);
            this.messageFirst.setVisibility(StatusDataDisplayViewVISIBLEViewGONE);
            this.messageSecond.setVisibility(StatusNoDataDisplayViewVISIBLEViewGONE);
        }
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ProblemList
        flag 1 (0x2L): viewModel.ProblemList.Status
        flag 2 (0x4L): viewModel.Items
        flag 3 (0x8L): problemAdapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
