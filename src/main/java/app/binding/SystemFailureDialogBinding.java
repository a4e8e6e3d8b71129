/*
 * Binds a system-failure notice dialog. The constructor maps the inflated views into an array,
 * hands them to the parent binding, creates two click listeners and marks everything dirty. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings later snapshots
 * and clears those bits under the object lock and redraws only the text views whose inputs
 * changed, formatting each text through a string resource. Clicks are routed by source id through
 * onClick to the NoticeModel held at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.adapters.TextViewExtensions;
import app.datetime.NoticeModel;
import jp.co.melneren.toyotashare2.R;

public class SystemFailureDialogBinding extends DialogNoticeSystemFailureBinding implements CardClickHandler.ClickCallback {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 7 of the bindings array; slot 0 is the root layout, and slots 1
     * and 2 are absent from this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_information_title, 3);
        sViewsWithIds.put(R.id.scroll_body, 4);
        sViewsWithIds.put(R.id.tv_information_body, 5);
        sViewsWithIds.put(R.id.checkbox_not_again, 6);
        sViewsWithIds.put(R.id.btn_close, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener callCenterClickListener;

    // 0x1: detail link, 0x2: view model, 0x10: call center, 0x20: listeners
    private long mDirtyFlags = -1L;


    public SystemFailureDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the view tree under root, using sViewsWithIds for
        // slots 3 to 7; the private constructor then casts each slot once.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SystemFailureDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange always returning false. The cast order must match the parent constructor's
        // parameter list.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[7]
                , (CheckBox) bindings[6]
                , (NestedScrollView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        detailClickListener = new CardClickHandler(this, 1);
        // Source ids 1 and 2 are the keys onClick switches on: 1 goes to onDetailLinkClick and 2
        // to onCallCenterClick.
        callCenterClickListener = new CardClickHandler(this, 2);
        // Sets only bit 0x20, which executeBindings includes in both text masks and also uses as
        // the signal to attach the listeners, so the first pass fills everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x20 already triggers every update
            // executeBindings can make.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // These ids match those passed to notifyPropertyChanged by the matching setters (37,
            // 12, 26); any id not listed makes the method return false.
            if (37 == variableId) {
                setMessageText((String) variable);
            }
            else if (12 == variableId) {
                setViewModel((NoticeModel) variable);
            }
            else if (5 == variableId) {
                setInformationTitle((String) variable);
            }
            else if (38 == variableId) {
                setInformationBody((String) variable);
            }
            else if (26 == variableId) {
                setTitleText((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoticeModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither text mask of executeBindings, so a new view model redraws
            // nothing; onClick reads this.viewModel directly when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            // 0x10 falls inside the 0x30 mask only, so just the call-center text is reformatted on
            // the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable String messageText) {
        this.messageText = messageText;
        synchronized(this) {
            // Example: with only this bit pending, 0x1 & 0x21 = 0x1 and 0x1 & 0x30 = 0, so only
            // detailView is redrawn.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setInformationTitle(@Nullable String informationTitle) {
        this.detailText = informationTitle;
    }

    public void setInformationBody(@Nullable String informationBody) {
            this.footerText = informationBody;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelNonNull = false;
        switch(sourceId) {
            case 1: {
                NoticeModel viewModel = this.viewModel;
                // viewModel != null
                viewModelNonNull = (viewModel) != (null);
                // With no view model set, the click does nothing rather than throwing.
                if (viewModelNonNull) {
                    viewModel.onDetailLinkClick();
                }
                break;
            }
            case 2: {
                NoticeModel viewModel = this.viewModel;
                // viewModel != null
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.onCallCenterClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String detailLink = messageText;
        java.lang.String callCenter = titleText;
        long detailLinkDirtyFlags = dirtyFlags & 0x21L;
        java.lang.String callCenterHtml = null;
        // messageText is the format argument of system_failure_detail_link; the string is built
        // only when bit 0x1 or 0x20 is set, otherwise it stays null and is not applied.
        java.lang.String detailLinkHtml = detailLinkDirtyFlags != 0
                ? this.detailView.getResources().getString(R.string.system_failure_detail_link, detailLink) : null;
        long callCenterDirtyFlags = dirtyFlags & 0x30L;
        if (callCenterDirtyFlags != 0) {
            this.titleView.getResources().getString(R.string.system_failure_call_center, callCenter, callCenter);
            // titleText fills both format arguments of system_failure_call_center.
            callCenterHtml = this.titleView.getResources().getString(R.string.system_failure_call_center, callCenter, callCenter);
        }
        // Listeners are attached only on a full invalidation; later partial rebinds leave them in
        // place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleView.setOnClickListener(callCenterClickListener);
            this.detailView.setOnClickListener(detailClickListener);
        }
        if (callCenterDirtyFlags != 0) {
            TextViewExtensions.setHtmlTextNonClickable(this.titleView, callCenterHtml);
        }
        if (detailLinkDirtyFlags != 0) {
            TextViewExtensions.setHtmlTextNonClickable(this.detailView, detailLinkHtml);
        }
    }
}
