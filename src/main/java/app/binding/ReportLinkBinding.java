/*
 * Binds one option group. optionModel supplies the title for textView and the items and column
 * count for recyclerView's grid, and optionListModel supplies the adapter passed with them to
 * setupOptionGrid. The bits are 0x1 for a change in the item list, 0x2 for optionModel, 0x4 for
 * optionListModel and 0x8 for a full rebind. Setters and the list observer set bits under the
 * lock. executeBindings takes the bits, registers the current item list in slot 0 and redraws only
 * what the bits reach.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ReportLinkBinding extends SearchOptionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // There are no includes or id-only views, yet mapBindings is asked for three slots: the
        // root, textView and recyclerView, all found by their tags.
        includes = null;
        viewIdMap = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;

    public ReportLinkBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ReportLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots. Slot 0 holds optionModel's item list.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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

    /**
     * Id 7 takes optionModel and id 25 takes optionListModel, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: optionModel, 25: optionListModel
        if (7 == variableId) {
            setOptionModel((app.search3.SearchConditionsGroup) variable);
        }
        else if (25 == variableId) {
            setOptionListModel((app.search3.OptionAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x2 is in both masks, 0xf and 0xa, so a new group rewrites the title and rebuilds the grid.
     */
    @Override
    public void setOptionModel(@Nullable app.search3.SearchConditionsGroup OptionModel) {
        this.optionModel = OptionModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * 0x4 is in mask 0xf only, so a new adapter runs setupOptionGrid again with the current items
     * and columns but leaves the title alone.
     */
    @Override
    public void setOptionListModel(@Nullable app.search3.OptionAdapter OptionListModel) {
        this.optionListModel = OptionListModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemList((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole list
    private boolean onChangeItemList(androidx.databinding.ObservableList<app.search3.CandidateItem> ObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int optionModelSpanColumns = 0;
        java.lang.String optionModelOptionName = null;
        app.search3.SearchConditionsGroup optionModel = this.optionModel;
        androidx.databinding.ObservableList<app.search3.CandidateItem> optionModelItems = null;
        app.search3.OptionAdapter optionListModel = this.optionListModel;

        if ((dirtyFlags & 0xfL) != 0) {


                    // The title is read only for 0x2 or 0x8. Items and span columns are read for
                    // any bit, because the grid call below needs them every time it runs.
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (optionModel != null) {
                            // read optionModel.getOptionName()
                            optionModelOptionName = optionModel.getOptionName();
                        }
                    }
                    // With a null optionModel, items stay null and columns stay 0, and both are
                    // still passed to setupOptionGrid.
                    if (optionModel != null) {
                        // read optionModel.getItems()
                        optionModelItems = optionModel.getItems();
                        // read optionModel.getSpanColumns()
                        optionModelSpanColumns = optionModel.getSpanColumns();
                    }
            // Registering on each pass moves the list observer to the list optionModel holds now.
            // A null list drops it.
            updateRegistration(0, optionModelItems);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            app.adapters.RecyclerBindings.setupOptionGrid(this.recyclerView, optionListModel, optionModelSpanColumns, optionModelItems);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, optionModelOptionName);
        }
    }
}
