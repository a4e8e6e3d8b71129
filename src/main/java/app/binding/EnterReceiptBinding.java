/*
 * Binds a receipt form to a ReceiptViewModel: two text inputs mirror the two-way fields of
 * model.receivedFrom1 and model.receivedFrom2, their enclosing layouts show the plain fields of
 * the same values as error text, and the submit button is bound to model.canSubmit. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and writes only the views whose bits are set. Typing flows the other
 * way through subjectListener and supplementListener, which copy the input text into the two-way
 * fields. Those fields are registered observables, so each write sets a dirty bit and schedules a
 * rebind of that input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.receipt.ReceiptViewModel;

public class EnterReceiptBinding extends FormScrollBinding  {

    /**
     * No layouts are included, so mapBindings gets null here and creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to their slots 6 to 13 in the
     * 14-slot bindings array; slots 0 to 5 hold the root, the two layouts, the two inputs and the
     * submit button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.scrollView, 6);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.enterReceiptSubject, 7);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.enterReceiptText, 8);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.enterReceiptSupplement, 9);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.receivedFrom, 10);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.receivedFromRequired, 11);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.honorificTitle, 12);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_receipt_issue_supplement, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // Inverse Binding Event Handlers
    private InverseBindingListener subjectListener = new InverseBindingListener() {
        // Runs when nameInput's text changes and copies that text into model.receivedFrom1's
        // two-way field; each step of the chain is guarded, so a null model, ObservableValue or
        // field drops the text without error.
        @Override
        public void onChange() {
            // Inverse of model.receivedFrom1.getTwoWayField().get()
            //         is model.receivedFrom1.getTwoWayField().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            app.receipt.ReceiptViewModel model = EnterReceiptBinding.this.model;
            // model.receivedFrom1 != null
            boolean modelReceivedFrom1JavaLangObjectNull = false;
            // model.receivedFrom1.getTwoWayField()
            ObservableField<java.lang.String> modelReceivedFrom1 = null;
            // model.receivedFrom1
            app.livedata.ObservableValue<java.lang.String> modelReceivedFrom1app9livedataObservableValueJavaLangString = null;
            // model.receivedFrom1.getTwoWayField() != null
            boolean modelReceivedFrom1Field2JavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {



                modelReceivedFrom1app9livedataObservableValueJavaLangString = model.getReceivedFrom1();

                modelReceivedFrom1JavaLangObjectNull = (modelReceivedFrom1app9livedataObservableValueJavaLangString) != (null);
                if (modelReceivedFrom1JavaLangObjectNull) {


                    modelReceivedFrom1 = modelReceivedFrom1app9livedataObservableValueJavaLangString.getTwoWayField();

                    modelReceivedFrom1Field2JavaLangObjectNull = (modelReceivedFrom1) != (null);
                    if (modelReceivedFrom1Field2JavaLangObjectNull) {




                        // executeBindings registers this field in slot 1, so setting it marks bit
                        // 0x2 and schedules setText on nameInput with the value just typed.
                        modelReceivedFrom1.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain as subjectListener, for emailInput and model.receivedFrom2; the two-way field it
     * writes sits in slot 0, so a change sets bit 0x1 and triggers a rebind of emailInput's text.
     */
    private InverseBindingListener supplementListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.receivedFrom2.getTwoWayField().get()
            //         is model.receivedFrom2.getTwoWayField().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            app.receipt.ReceiptViewModel model = EnterReceiptBinding.this.model;
            // model.receivedFrom2 != null
            boolean modelReceivedFrom2JavaLangObjectNull = false;
            // model.receivedFrom2.getTwoWayField()
            ObservableField<java.lang.String> modelReceivedFrom2 = null;
            // model.receivedFrom2
            app.livedata.ObservableValue<java.lang.String> modelReceivedFrom2app9livedataObservableValueJavaLangString = null;
            // model.receivedFrom2.getTwoWayField() != null
            boolean modelReceivedFrom2Field2JavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {



                modelReceivedFrom2app9livedataObservableValueJavaLangString = model.getReceivedFrom2();

                modelReceivedFrom2JavaLangObjectNull = (modelReceivedFrom2app9livedataObservableValueJavaLangString) != (null);
                if (modelReceivedFrom2JavaLangObjectNull) {


                    modelReceivedFrom2 = modelReceivedFrom2app9livedataObservableValueJavaLangString.getTwoWayField();

                    modelReceivedFrom2Field2JavaLangObjectNull = (modelReceivedFrom2) != (null);
                    if (modelReceivedFrom2Field2JavaLangObjectNull) {




                        modelReceivedFrom2.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1;

    public EnterReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EnterReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes six observable slots for updateRegistration plus the views taken from the array;
        // the argument order follows the superclass constructor's parameters, not the slot
        // numbers.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Bound views have their tags cleared once they are captured; setRootTag then attaches
        // this binding to the root view.
        this.submitButton.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameLayout.setTag(null);
        this.nameInput.setTag(null);
        this.emailLayout.setTag(null);
        this.emailInput.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, with every bit set, and invalidateAll narrows it to 0x80
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so this one bit forces
                // every read and every view write, including the text-watcher setup that only this
                // bit triggers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted and routed to setModel; any other id leaves the binding
        // unchanged and returns false, and an object of another type fails the cast.
        if (47 == variableId) {
            setModel((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ReceiptViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x40 is in every mask that reads from the model, so a new model re-reads
            // canSubmit and both receivedFrom values and re-registers their observables; the
            // watchers are not reinstalled, because that needs 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is
        // receivedFrom2's two-way field, 1 receivedFrom1's two-way field, 2 receivedFrom2's field,
        // 3 receivedFrom2 itself, 4 receivedFrom1 itself, 5 receivedFrom1's field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubject((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReceivedFrom((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSupplement((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReceivedFromTitle((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHonorific((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit 1 shifted left by its slot, here 0x1; only fieldId 0 marks the
     * bit, and any other id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelSubject(ObservableField<java.lang.String> ModelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceivedFrom(ObservableField<java.lang.String> ModelReceivedFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupplement(ObservableField<java.lang.String> ModelSupplement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the receivedFrom2 ObservableValue itself; its bit 0x8 is in masks 0xcd, 0xc9 and
     * 0xcc, so signalling it re-reads both of its fields.
     */
    private boolean onChangeViewModelReceivedFromTitle(app.livedata.ObservableValue<java.lang.String> ModelReceivedFromTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is receivedFrom1 itself; bit 0x10 is in 0xf2, 0xd2 and 0xf0, so both of its fields
     * are re-read.
     */
    private boolean onChangeViewModelHonorific(app.livedata.ObservableValue<java.lang.String> ModelHonorific, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is receivedFrom1's plain field; bit 0x20 is only in 0xf2 and 0xf0, so only
     * nameLayout's error is refreshed, not nameInput's text.
     */
    private boolean onChangeViewModelText(ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to null, so with a null model or null observables the views below
        // receive null text and a null error.
        ReceiptViewModel model = this.model;
        ControlledRelay modelCanSubmit = null;
        String modelReceivedFrom2TString = null;
        String modelReceivedFrom2FieldG = null;
        String modelReceivedFrom1TString = null;
        String modelReceivedFrom1FieldG = null;

        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc0L) != 0) {
                    if (model != null) {
                        // read model.canSubmit
                        modelCanSubmit = model.getCanSubmit();
                    }
            }
            // 0xcd is invalidate, model, receivedFrom2 itself, its field or its two-way field: any
            // change that can alter either receivedFrom2 value.
            if ((dirtyFlags & 0xcdL) != 0) {
                ObservableValue<String> modelReceivedFrom2 = null;
                if (model != null) {
                    // read model.receivedFrom2
                    modelReceivedFrom2 = model.getReceivedFrom2();
                }
                // Ties slot 3 to whichever ObservableValue is current, so a model swap moves the
                // listener to the new object and a null removes it.
                updateRegistration(3, modelReceivedFrom2);

                // 0xc9 leaves out 0x4, so a change of only the error field does not reset
                // emailInput's text.
                if ((dirtyFlags & 0xc9L) != 0) {
                    ObservableField<String> modelReceivedFrom2TwoWayField = null;
                    if (modelReceivedFrom2 != null) {
                        // read model.receivedFrom2.getTwoWayField()
                        modelReceivedFrom2TwoWayField = modelReceivedFrom2.getTwoWayField();
                    }
                    updateRegistration(0, modelReceivedFrom2TwoWayField);
                    if (modelReceivedFrom2TwoWayField != null) {
                        modelReceivedFrom2TString = modelReceivedFrom2TwoWayField.get();
                    }
                }
                // 0xcc leaves out 0x1, so typing into emailInput, which sets 0x1, does not re-read
                // the error text.
                if ((dirtyFlags & 0xccL) != 0) {
                    ObservableField<String> modelReceivedFrom2Field = null;
                    if (modelReceivedFrom2 != null) {
                        // read model.receivedFrom2.getField()
                        modelReceivedFrom2Field = modelReceivedFrom2.getField();
                    }
                    updateRegistration(2, modelReceivedFrom2Field);
                    if (modelReceivedFrom2Field != null) {
                        modelReceivedFrom2FieldG = modelReceivedFrom2Field.get();
                    }
                }
            }
            // Same pattern for receivedFrom1: 0xf2 is invalidate, model, field 0x20, value 0x10
            // and two-way field 0x2.
            if ((dirtyFlags & 0xf2L) != 0) {
                ObservableValue<String> modelReceivedFrom1 = null;
                if (model != null) {
                    // read model.receivedFrom1
                    modelReceivedFrom1 = model.getReceivedFrom1();
                }
                updateRegistration(4, modelReceivedFrom1);

                if ((dirtyFlags & 0xd2L) != 0) {
                    ObservableField<String> modelReceivedFrom1TwoWayField = null;
                    if (modelReceivedFrom1 != null) {
                        // read model.receivedFrom1.getTwoWayField()
                        modelReceivedFrom1TwoWayField = modelReceivedFrom1.getTwoWayField();
                    }
                    updateRegistration(1, modelReceivedFrom1TwoWayField);
                    if (modelReceivedFrom1TwoWayField != null) {
                        modelReceivedFrom1TString = modelReceivedFrom1TwoWayField.get();
                    }
                }
                if ((dirtyFlags & 0xf0L) != 0) {
                    ObservableField<String> modelReceivedFrom1Field = null;
                    if (modelReceivedFrom1 != null) {
                        // read model.receivedFrom1.getField()
                        modelReceivedFrom1Field = modelReceivedFrom1.getField();
                    }
                    updateRegistration(5, modelReceivedFrom1Field);
                    if (modelReceivedFrom1Field != null) {
                        modelReceivedFrom1FieldG = modelReceivedFrom1Field.get();
                    }
                }
            }
        }
        // Views are written after all reads, using the same masks, so each view is written only
        // when one of its inputs changed. Example: a keystroke in nameInput leaves 0x2; 0x2 & 0xd2
        // sets nameInput's text again, while 0x2 & 0xf0 is 0, so nameLayout's error stays.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBinder.bind(this.submitButton, modelCanSubmit);
        }
        if ((dirtyFlags & 0xf0L) != 0) {
            // A null value clears the layout's error.
            this.nameLayout.setError(modelReceivedFrom1FieldG);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, modelReceivedFrom1TString);
        }
        // Only bit 0x80 installs the watchers, so they are attached on the first pass after
        // construction or invalidateAll, not on each model change; each watcher reports text
        // changes to its inverse listener.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, subjectListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, supplementListener);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            this.emailLayout.setError(modelReceivedFrom2FieldG);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, modelReceivedFrom2TString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.receivedFrom2.getTwoWayField()
        flag 1 (0x2L): model.receivedFrom1.getTwoWayField()
        flag 2 (0x4L): model.receivedFrom2.getField()
        flag 3 (0x8L): model.receivedFrom2
        flag 4 (0x10L): model.receivedFrom1
        flag 5 (0x20L): model.receivedFrom1.getField()
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
