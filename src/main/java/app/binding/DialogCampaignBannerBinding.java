/*
 * Gives typed access to a campaign banner dialog's root, banner image, close button and
 * do-not-show-again check box, and inflates that dialog's layout. Callers inflate it through
 * inflate, which hands the default binding component to inflateWithComponent. They then set the
 * banner text, which the implementation passes to the banner image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.melneren.toyotashare2.R;

public abstract class DialogCampaignBannerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final MaterialButton closeButton;
    @NonNull
    public final AppCompatCheckBox doNotShowAgainCheck;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Written only through setBannerText in the implementation; it may be null.
     */
    protected String bannerText;

    protected DialogCampaignBannerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            AppCompatImageView bannerImage,
            MaterialButton closeButton,
            AppCompatCheckBox doNotShowAgainCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.closeButton = closeButton;
        this.doNotShowAgainCheck = doNotShowAgainCheck;
    }

    public abstract void setBannerText(@Nullable String text);

    @NonNull
    public static DialogCampaignBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCampaignBannerBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // Inflates R.layout.dialog_campaign_banner and returns the binding created for it, typed
        // by inference as this class. attachToRoot is passed through unchanged.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.dialog_campaign_banner,
                root,
                attachToRoot,
                bindingComponent
        );
    }
}
