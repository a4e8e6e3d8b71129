/*
 * Keeps a panel of a status text, a button and a list in step with a GroupListViewModel through a
 * set of pending-change bits. setViewModel, invalidateAll and the listeners on the view model's
 * empty and loading ObservableBoolean flags each set a bit and request a rebind. executeBindings
 * then takes and clears the bits, and re-reads and rewrites only the views whose inputs changed.
 * Bit 0x1 is the empty flag, 0x2 the loading flag, 0x4 a new view model and 0x8 a full refresh.
 * Masks 0xc, 0xd and 0xe therefore select the adapter and button, the status text and the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecyclerBindings;
import app.groupitem.GroupListAdapter;
import app.groupitem.GroupListViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;

public class ActionPanelBinding extends ListButtonBinding {

    /**
     * No included layouts and no extra id lookup are passed to mapBindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayoutsEmpty = null;
    private static final SparseIntArray viewIdsByKeyEmpty = null;
    private final ConstraintLayout rootLayout;
    private final TextView statusText;
    /**
     * Starts at -1 with every bit set, but the constructor's invalidateAll replaces it with 0x8.
     * Every read and write of it is done inside synchronized (this).
     */
    private long dirtyFlags = -1;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the private constructor casts index 0 to the root
        // layout, 1 to the status text, 2 to the list and 3 to the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayoutsEmpty, viewIdsByKeyEmpty));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of listener slots, matching local ids 0 (empty flag) and 1 (loading
        // flag) in onFieldChange. The button and recyclerView fields are held by the superclass.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass reads every value even before a view model is
        // set. With none set, both flags read as false, so the status text and the list start out
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than OR-ing. Bit 0x8 on its own falls inside every mask in
            // executeBindings (0xc, 0xd and 0xe), so all views are rewritten.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings copies and clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots given to updateRegistration in executeBindings: 0 for the empty
        // flag and 1 for the loading flag. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onEmptyFlagChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onLoadingFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEmptyFlagChanged(ObservableBoolean EmptyFlag, int fieldId) {
        // Only a whole-value change (field id 0, which ObservableBoolean.set reports) sets bit
        // 0x1. Since 0x1 lies only in mask 0xd, just the status text visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingFlagChanged(ObservableBoolean LoadingFlag, int fieldId) {
        // Bit 0x2 lies only in mask 0xe, so a change of the loading flag recomputes nothing but
        // the list visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 47 is the same id setViewModel reports through notifyPropertyChanged. Any other id is
        // refused by returning false.
        if (47 == variableId) {
            setViewModel((GroupListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GroupListViewModel ViewModel) {
        // Bit 0x4 is in masks 0xc, 0xd and 0xe, so a new view model re-reads the adapter, the
        // refresh signal and both flags, and moves both listeners to the new flags.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a flag change that arrives while views are
        // being written as a fresh bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelEmptyFlag = null;
        GroupListViewModel viewModel = this.viewModel;
        ControlledRelay<ClickSignal> viewModelRefreshSignal = null;
        GroupListAdapter viewModelAdapter = null;
        int empty = 0;
        boolean loadingFlagGetEmptyFlagGetJavaLangObjectNull = false;
        int empty1 = 0;
        ObservableBoolean viewModelLoadingFlag = null;

        // Example: after only the empty flag flips, the copy is 0x1. 0x1 & 0xc is 0, so the
        // adapter and button are left alone; 0x1 & 0xd is 1, so the status text is updated; 0x1 &
        // 0xe is 0, so the list keeps its visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read this.viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read this.viewModel.refreshSignal
                    viewModelRefreshSignal = viewModel.getRefreshSignal();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read this.viewModel.emptyFlag
                    viewModelEmptyFlag = viewModel.isEmpty();
                }
                // Runs even with a null view model, so slot 0 follows the current flag object and
                // stops listening to one held by an earlier view model. A missing flag then reads
                // as false, which hides the status text.
                updateRegistration(0, viewModelEmptyFlag);


                // read this.viewModel.emptyFlag.get()
                loadingFlagGetEmptyFlagGetJavaLangObjectNull = (false != (((viewModelEmptyFlag) != null) ? (viewModelEmptyFlag.get()) : false));
                if ((dirtyFlags & 0xdL) != 0) {
                    if (loadingFlagGetEmptyFlagGetJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read this.viewModel.emptyFlag.get() ? View.VISIBLE : View.GONE
                empty = (loadingFlagGetEmptyFlagGetJavaLangObjectNull) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read this.viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.isLoading();
                }
                // Same move for slot 1; a null loading flag reads as false and hides the list.
                updateRegistration(1, viewModelLoadingFlag);

                // read this.viewModel.loadingFlag.get()
                boolean loadingFlag = ((viewModelLoadingFlag) != null) ? (viewModelLoadingFlag.get()) : false;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (loadingFlag) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // The list is VISIBLE only while the loading flag is true, and GONE otherwise.
                empty1 = (loadingFlag) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both calls receive null when no view model is set, because the reads above are
            // skipped in that case.
            ViewBinder.bind(this.button, viewModelRefreshSignal);
            RecyclerBindings.setupLinearLayout(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Written under the same mask 0xd that computed empty, so the value is never a
            // leftover default from a skipped read.
            this.statusText.setVisibility(empty);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.recyclerView.setVisibility(empty1);
        }
    }

}
