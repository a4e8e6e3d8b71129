/*
 * Shows the text held by itemModel in textView and keeps it current by observing both the text's
 * ObservableValue and the ObservableField inside it. setItemModel and the two observers set bits
 * in dirtyFlags and request a rebind. executeBindings takes those bits and reads the chain
 * itemModel, getText(), getObservableField(), get(), treating any null link as null text. A
 * callbacks object can also be set, but it is only stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.melneren.toyotashare2.R;

/**
 * Shows itemModel's text in textView. Dirty bits: 0x1 text value, 0x2 text field, 0x8 itemModel,
 * 0x10 full rebind.
 */
public class GuidelineBinding2 extends GuidelineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // No included layouts. The one id-only view, guideline22, takes slot 2 after the root (0)
        // and textView (1).
        includes = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.guideline22, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1;

    public GuidelineBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private GuidelineBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the text's ObservableValue and 1 for its
        // field, as routed in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.textView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 46 takes callbacks and id 47 takes itemModel, and any other id returns false. Only
        // the itemModel path marks a bit and requests a rebind.
        boolean variableSet = true;
        // 46: callbacks, 47: itemModel
        if (46 == variableId) {
            setCallbacks((app.lending.LendingCertificateRecyclerViewAdapter.TextViewHolder) variable);
        }
        else if (47 == variableId) {
            setItemModel((app.lending.TextStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the callbacks without setting a bit or requesting a rebind, so changing them redraws
     * nothing.
     */
    public void setCallbacks(@Nullable app.lending.LendingCertificateRecyclerViewAdapter.TextViewHolder Callbacks) {
        this.guidelineCallback = Callbacks;
    }
    /**
     * 0x8 is in mask 0x1b, so a new model reads and registers the whole text chain again. A null
     * model binds null text.
     */
    public void setItemModel(@Nullable app.lending.TextStateViewModel ItemModel) {
        this.guidelineState = ItemModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((app.livedata.ObservableValue) object, fieldId);
            case 1 :
                return onChangeTitleValue((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeTitleObservable(app.livedata.ObservableValue<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is reported from slot 1, the ObservableField itself. Slot 0's 0x1 comes from the
     * ObservableValue that wraps it.
     */
    private boolean onChangeTitleValue(androidx.databinding.ObservableField<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
        java.lang.String itemModelTextObservableFieldGet = null;
        app.lending.TextStateViewModel itemModel = guidelineState;
        androidx.databinding.ObservableField<java.lang.String> itemModelTextObservableField = null;
        app.livedata.ObservableValue<java.lang.String> itemModelText = null;

        // Mask 0x1b covers every bit this binding ever sets (0x1, 0x2, 0x8, 0x10), so any pending
        // change reads the chain again and rewrites textView.
        if ((dirtyFlags & 0x1bL) != 0) {



                    if (itemModel != null) {
                        // read itemModel.getText()
                        itemModelText = itemModel.getText();
                    }
            // Registering again on each pass moves observation to the objects the model holds now.
            // A null argument removes the old observer for that slot.
            updateRegistration(0, itemModelText);


                    if (itemModelText != null) {
                        // read itemModel.getText().getObservableField()
                        itemModelTextObservableField = itemModelText.getObservableField();
                    }
            updateRegistration(1, itemModelTextObservableField);

                    // When the field is missing, the local stays null and textView is given null
                    // text, which it shows as empty.
                    if (itemModelTextObservableField != null) {
                        // read itemModel.getText().getObservableField().get()
                        itemModelTextObservableFieldGet = itemModelTextObservableField.get();
                    }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemModelTextObservableFieldGet);
        }
    }
}
