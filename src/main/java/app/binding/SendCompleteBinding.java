/*
 * Binds a send-complete screen to a ReceiptViewModel and a title. The close button and the detail
 * text are tied to the model's click relays, the detail text shows a call-center message formatted
 * with the model's phone number, and the title becomes the label of an included reservation-number
 * layout. Bits 1 (view model), 2 (title) and 4 (full rebind) decide which of these parts each pass
 * redraws. The included binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.adapters.TextViewExtensions;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;
import app.receipt2.ReceiptViewModel;

import jp.co.melneren.toyotashare2.R;

public class SendCompleteBinding extends StationDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; layout_finish_reservation_number is included inside the view
        // at slot 1, and its binding is stored at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_finish_reservation_number"}, new int[]{4}, new int[]{R.layout.layout_finish_reservation_number});
        sViewsWithIds = new SparseIntArray();
        // The two id-only views take slots 5 and 6 and are passed to the parent constructor.
        sViewsWithIds.put(R.id.tv_send_complete_title, 5);
        sViewsWithIds.put(R.id.tv_send_mail_message, 6);
    }

    private final ScrollView scrollView;
    /**
     * Child binding of the included layout; invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings all forward to it so it stays in step with this screen.
     */
    private final TextTripleBinding layoutNorbeToNumber;

    private long mDirtyFlags = -1L;

    public SendCompleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 makes the next pass run both the view-model part and the title part; the child is
            // invalidated as well so it redraws its own fields.
            mDirtyFlags = 4;
        }
        layoutNorbeToNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending while the child has unexecuted changes, even when
        // this binding's own flags are clear.
        if (layoutNorbeToNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        layoutNorbeToNumber.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 47 is the view model and 34 the title; any other id returns false.
        switch(variableId) {
            case 47 :
                setViewModel((ReceiptViewModel) variable);
                return true;
            case 34 :
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // This bit alone reruns only the title part, which is mask 6.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptViewModel viewModel = this.viewModel;
        String title = this.title;

        String javaLangStringAndroidWidgetTextViewGetResourcesGetStringViewModelGetCallCenterPhoneNumber = null;
        ControlledRelay<ClickSignal> viewModelCloseClicks = null;
        ControlledRelay<ClickSignal> viewModelCallCenterClicks = null;

        // Mask 5 covers a view-model change or a full rebind.
        if ((dirtyFlags & 5) != 0) {

            if (viewModel != null) {
                // read viewModel.callCenterPhoneNumber
                javaLangStringAndroidWidgetTextViewGetResourcesGetStringViewModelGetCallCenterPhoneNumber = viewModel.getCallCenterPhoneNumber();
                // read viewModel.closeClicks
                viewModelCloseClicks = viewModel.getCloseClicks();
                // read viewModel.callCenterClicks
                viewModelCallCenterClicks = viewModel.getCallCenterClicks();
            }
            // The message is formatted even when there is no view model, and in that case the
            // phone-number argument is null.
            javaLangStringAndroidWidgetTextViewGetResourcesGetStringViewModelGetCallCenterPhoneNumber = detailText.getResources().getString(R.string.trouble_receiving_mail, javaLangStringAndroidWidgetTextViewGetResourcesGetStringViewModelGetCallCenterPhoneNumber);
        }

        if ((dirtyFlags & 5) != 0) {

            // With no view model both relays stay null and are passed to ViewBinder unchanged.
            ViewBinder.bind(this.actionButton, viewModelCloseClicks);
            ViewBinder.bind(this.detailText, viewModelCallCenterClicks);
            TextViewExtensions.setHtmlTextNonClickable(this.detailText, javaLangStringAndroidWidgetTextViewGetResourcesGetStringViewModelGetCallCenterPhoneNumber);
        }
        // Mask 6 covers a title change or a full rebind; the title is pushed into the child as its
        // label.
        if ((dirtyFlags & 6) != 0) {

            this.layoutNorbeToNumber.setLabel(title);
        }
        // Runs on every pass, after the label is set, so a new label appears in the same pass
        // instead of waiting for the child's own rebind.
        ViewDataBinding.executeBindingsOn(layoutNorbeToNumber);
    }

    private SendCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.layoutNorbeToNumber = (TextTripleBinding) bindings[4];
        // Registers the child as a contained binding of this one.
        setContainedBinding(this.layoutNorbeToNumber);
        this.detailText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also invalidates the child.
        invalidateAll();
    }

}
