/*
 * Binds one string, the banner text, to the dialog's banner image through
 * ImageBindings.loadRoundedBanner. setBannerText stores the text, sets dirty bit 1 and requests a
 * rebind. executeBindings clears the bits under the lock and, when bit 1 or the invalidation bit 2
 * is set, passes the stored text to the loader.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.adapters.ImageBindings;
import jp.co.melneren.toyotashare2.R;

public class DialogCampaignBannerBindingImpl extends DialogCampaignBannerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The check box and close button are found by id, into slots 2 and 3. The root and banner
        // image take slots 0 and 1, and the constructor clears their tags.
        sViewsWithIds.put(R.id.doNotShowAgain, 2);
        sViewsWithIds.put(R.id.closeDialogButton, 3);
    }

    /**
     * All bits are set at construction, so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogCampaignBannerBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private DialogCampaignBannerBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (MaterialButton) bindings[3],
                (AppCompatCheckBox) bindings[2]
        );
        rootLayout.setTag(null);
        bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing all bits with 2 is enough for the mask 3 in executeBindings to run the
            // image load.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object value
    ) {
        boolean handled;
        // Handles only id 16, matching the id setBannerText passes to notifyPropertyChanged. A
        // non-String value throws ClassCastException.
        if (16 == variableId) {
            setBannerText((String) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setBannerText(@Nullable String text) {
        this.bannerText = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int index,
            Object localFieldObject,
            int fieldId
    ) {
        boolean handled;
        // No observable local fields exist, so no field change is ever handled.
        handled = false;
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String bannerTextLocal = this.bannerText;
        // A null text is passed straight to loadRoundedBanner; that method alone decides the
        // result.
        if ((dirtyFlags & 3L) != 0L) {
            ImageBindings.loadRoundedBanner(
                    this.bannerImage,
                    bannerTextLocal
            );
        }
    }
}
