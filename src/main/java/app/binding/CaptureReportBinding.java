/*
 * Binds a problem report form to formModel. The comment text is kept in step with editText in both
 * directions, a how-to-report string goes to textView, the image event relay goes to
 * materialButton, and a service mode is handed to the included serviceModeBinding. Setters and
 * observer callbacks record changes as bits in dirtyFlags under the object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits in one step and recomputes only the
 * views whose masks they hit. Observed values sit in numbered slots that match the cases in
 * onFieldChange, and the included binding is invalidated, checked and executed along with this
 * one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import app.problemreport.ProblemReportViewModel;
import jp.co.melneren.toyotashare2.R;

/**
 * Binds the problem report form to formModel. The comment text is two-way with editText. The
 * how-to-report link and the submit events come from formModel. The service mode is pushed into
 * the included serviceModeBinding. Dirty bits: 0x1 comment value, 0x2 included binding, 0x4
 * service-mode value, 0x8 service-mode field, 0x10 comment field, 0x20 formModel, 0x40 full
 * rebind.
 */
public class CaptureReportBinding extends ViewPagerFormBinding  {

    /**
     * Describes the nine-slot layout for mapBindings. It is filled once in the static block and
     * shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the ids of views that carry no binding expression to their slots, so mapBindings can
     * find them without tags and pass them to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // There are nine binding slots. Slot 0 is the root and 1–3 are bound views. Slot 4 is the
        // included header layout, bound as serviceModeBinding. Slots 5–8 are the id-only views from
        // viewIdMap.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits under slot 0, the root, and its binding object lands in slot 4 of the
        // array that mapBindings returns.
        includes.setIncludes(0, new String[] {"header_view_oneway"},
                new int[] {4}, new int[] {R.layout.header_view_oneway});
        // The ids are placed at slots 5–8, after the root, the three bound views and the include,
        // so no slot is given twice.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.scroll_contents, 5);
        viewIdMap.put(R.id.tv_title, 6);
        viewIdMap.put(R.id.pager_captures, 7);
        viewIdMap.put(R.id.tv_report_title, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x40.
     * Every mask in executeBindings (0x7d, 0x71, 0x60, 0x6c, 0x40) contains 0x40, so that single
     * bit makes the first pass bind everything.
     */
    private long dirtyFlags = -1;

    /**
     * This is the two-way half of the comment binding. It runs when editText's text changes and
     * pushes the text into formModel.getComment()'s field.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formModel.getComment(): writes the edited text back
            @Nullable
            String userModelInputValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            {
                // localize variables for thread safety
                ProblemReportViewModel userModel = formModel;
                boolean userModelJavaLangObjectNull = false;
                // userModel.getComment()
                app.livedata.ObservableValue<java.lang.String> userModelFirstName = null;
                boolean userModelFirstNameJavaLangObjectNull = false;
                // userModel.getComment().getObservableField()
                androidx.databinding.ObservableField<java.lang.String> userModelFirstNameObservableField = null;

                // Each link in formModel, getComment(), getObservableField() is null-checked. If
                // any link is null, the edited text is dropped rather than stored anywhere.
                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {
                    userModelFirstName = userModel.getComment();
                    userModelFirstNameJavaLangObjectNull = (userModelFirstName) != (null);
                    if (userModelFirstNameJavaLangObjectNull) {
                        userModelFirstNameObservableField = userModelFirstName.getObservableField();
                        if ((userModelFirstNameObservableField) != (null)) {
                            // Setting the field notifies slot 4, which sets 0x10 and writes the
                            // same text back to editText. TextViewBindingAdapter.setText returns
                            // early when the contents have not changed, so the round trip stops
                            // there instead of resetting the cursor.
                            userModelFirstNameObservableField.set(((String) (userModelInputValue)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Collects the root, the tagged views, the include and the id-listed views into nine slots,
     * then hands the array to the private constructor that casts them.
     */
    public CaptureReportBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    /**
     * Passes 5 as the number of observable slots (0–4, the cases of onFieldChange) together with
     * the cast views. Clearing the tags afterwards removes the markers that mapBindings read, and
     * setContainedBinding makes serviceModeBinding a child of this binding. invalidateAll has to
     * come last because it uses serviceModeBinding, which must already be assigned.
     */
    private CaptureReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (app.binding.ServiceModeBinding) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
                , (android.widget.ScrollView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        this.materialButton.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(serviceModeBinding);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x40 instead of OR-ing, which is enough because 0x40 alone selects
     * every block. The included binding is invalidated as well, so its own state is bound again
     * when executeBindingsOn runs it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        serviceModeBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any bit set or the included binding reports pending
     * work. The lock covers only the read of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (serviceModeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only id 47, cast to ProblemReportViewModel. Any other id returns false and changes
     * nothing, and a value of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47: formModel
        if (47 == variableId) {
            setFormModel((app.problemreport.ProblemReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x20, which is in each data mask (0x71, 0x60, 0x6c). The comment, link string, events
     * and service mode are therefore all read again from the new model. A null model leaves all of
     * them null, and notifyPropertyChanged(47) informs anything observing this binding.
     */
    @Override
    public void setFormModel(@Nullable app.problemreport.ProblemReportViewModel FormModel) {
        this.formModel = FormModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Sends a change from observed slot 0–4 to the handler that sets that slot's bit. Returning
     * true tells the caller a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((app.livedata.ObservableValue) object, fieldId);
            case 1 :
                return onChangeInclude((app.binding.ServiceModeBinding) object, fieldId);
            case 2 :
                return onChangeModeObservable((app.livedata.ObservableValue) object, fieldId);
            case 3 :
                return onChangeModeValue((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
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
     * Bit 0x2 appears in none of the masks in executeBindings. A change reported only by the
     * included binding therefore recomputes nothing here and reaches the child only through
     * executeBindingsOn.
     */
    private boolean onChangeInclude(app.binding.ServiceModeBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds formModel.getServiceMode(). Replacing it re-reads its field and the value
     * passed to serviceModeBinding.
     */
    private boolean onChangeModeObservable(app.livedata.ObservableValue<jp.co.melneren.mobility.service.service.enumeration.ServiceMode> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Set when the service mode's ObservableField reports a change. 0x8 is in mask 0x6c only, so
     * only the service-mode read and setServiceMode run again.
     */
    private boolean onChangeModeValue(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.service.enumeration.ServiceMode> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in mask 0x71 only, so a new comment value refreshes editText's text and nothing
     * else.
     */
    private boolean onChangeTitleValue(androidx.databinding.ObservableField<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to the included binding so that its observers follow the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        serviceModeBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copies and clears dirtyFlags in one locked step. A change that arrives while the views are
     * being updated then sets bits for the next pass instead of being wiped by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String formModelCommentText = null;
        app.livedata.ControlledRelay<app.livedata.ClickSignal> formModelImageEvents = null;
        jp.co.melneren.mobility.service.service.enumeration.ServiceMode summaryBindingServiceMode = null;
        java.lang.String formModelHowToReport2 = null;
        java.lang.String titleTextAndroidStringReportLinkTitleTextResources = null;
        app.livedata.ObservableValue<java.lang.String> formModelComment = null;
        int titleTextVISIBLETitleTextIsEmpty = 0;
        boolean formModelHowToReport2Empty = false;
        boolean titleTextIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> formModelCommentObservableField = null;
        app.problemreport.ProblemReportViewModel formModel = this.formModel;
        androidx.databinding.ObservableField<jp.co.melneren.mobility.service.service.enumeration.ServiceMode> formModelServiceModeObservableField = null;
        app.livedata.ObservableValue<jp.co.melneren.mobility.service.service.enumeration.ServiceMode> formModelServiceMode = null;

        // Mask 0x7d is every bit except 0x2, so only a lone include change skips all three read
        // blocks.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x71L) != 0) {

                    // read formModel.getComment()
                    formModelComment = null;
                if ((formModel) != (null)) {
                    // read formModel.getComment()
                    formModelComment = formModel.getComment();
                }
                // Registering again on each pass moves the slot-0 observer to the ObservableValue
                // the model holds now. A null argument just removes the previous observer.
                updateRegistration(0, formModelComment);


                if (formModelComment != null) {
                    // read formModel.getComment().getObservableField()
                    formModelCommentObservableField = formModelComment.getObservableField();
                }
                // Both the value (slot 0) and its field (slot 4) are observed. Either swapping the
                // ObservableValue or setting the field rewrites editText.
                updateRegistration(4, formModelCommentObservableField);

                if (formModelCommentObservableField != null) {
                    // read formModel.getComment().getObservableField().get()
                    formModelCommentText = formModelCommentObservableField.get();
                }
            }
            // The link string and image events come from plain getters and are not observed. A
            // change in them shows only after setFormModel or invalidateAll sets 0x20 or 0x40.
            if ((dirtyFlags & 0x60L) != 0) {

                    // read formModel.getHowToReport2()
                    formModelHowToReport2 = null;
                    // read formModel.getImageEvents()
                    formModelImageEvents = null;
                if ((formModel) != (null)) {
                    // read formModel.getHowToReport2()
                    formModelHowToReport2 = formModel.getHowToReport2();
                    // read formModel.getImageEvents()
                    formModelImageEvents = formModel.getImageEvents();
                }

                // read formModel.getHowToReport2().isEmpty()
                formModelHowToReport2Empty = (formModelHowToReport2Empty) ? (false) : (((formModelHowToReport2) != (null)) && ((formModelHowToReport2.isEmpty()) != (false)));
                titleTextIsEmpty = formModelHowToReport2Empty;
                if ((dirtyFlags & 0x60L) != 0) {
                    if(titleTextIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read formModel.getHowToReport2().isEmpty() ? View.INVISIBLE : View.VISIBLE
                    titleTextVISIBLETitleTextIsEmpty = ((titleTextIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

                    // read @string/report_link
                    titleTextAndroidStringReportLinkTitleTextResources = textView.getResources().getString(R.string.report_link, formModelHowToReport2);
            }
            // Slots 2 and 3 are registered again here, so a new service-mode object (0x4) or a new
            // value in its field (0x8) runs this block again.
            if ((dirtyFlags & 0x6cL) != 0) {

                    // read formModel.getServiceMode()
                    formModelServiceMode = null;
                if ((formModel) != (null)) {
                    // read formModel.getServiceMode()
                    formModelServiceMode = formModel.getServiceMode();
                }
                updateRegistration(2, formModelServiceMode);


                if (formModelServiceMode != null) {
                    // read formModel.getServiceMode().getObservableField()
                    formModelServiceModeObservableField = formModelServiceMode.getObservableField();
                }
                updateRegistration(3, formModelServiceModeObservableField);

                        // A null model, value or field leaves summaryBindingServiceMode null, and
                        // that null is still passed to setServiceMode below.
                        if (formModelServiceModeObservableField != null) {
                            // read formModel.getServiceMode().getObservableField().get()
                            summaryBindingServiceMode = formModelServiceModeObservableField.get();
                        }
            }
        }
        // Runs only when the model is replaced or everything is rebound, because bits 0x20 and
        // 0x40 are the only ones that reach these three view updates.
        if ((dirtyFlags & 0x60L) != 0) {

            app.livedata.ViewBinder.bind(this.materialButton, formModelImageEvents);
            this.textView.setVisibility(titleTextVISIBLETitleTextIsEmpty);
            app.adapters.TextViewExtensions.setHtmlText(this.textView, titleTextAndroidStringReportLinkTitleTextResources);
        }
        // Mask 0x71: a new model, a new comment ObservableValue, a new field value or a full
        // rebind each rewrite editText.
        if ((dirtyFlags & 0x71L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, formModelCommentText);
        }
        // The watcher is attached only on a full rebind, not on each formModel change, because
        // textListener reads formModel itself each time the text changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textListener);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            this.serviceModeBinding.setServiceMode(summaryBindingServiceMode);
        }
        // Runs the included binding's pending work after setServiceMode, so the mode just passed
        // in is bound in the same pass.
        executeBindingsOn(serviceModeBinding);
    }
}
