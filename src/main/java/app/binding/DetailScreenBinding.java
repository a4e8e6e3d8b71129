/*
 * Gives typed access to a detail screen's header, info, card, footer and bottom layouts, a scroll
 * view, a map frame, action, share, back and close buttons, an icon and its text views. It also
 * holds a nested ServiceModeBinding and a StationSearchViewModel that a subclass binds through
 * setViewModel. The constructor only stores what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.map.StationSearchViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final AppCompatTextView unitText;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final FrameLayout mapFrame;
    /**
     * Unlike the other fields, this is a binding rather than a view: it wraps an included layout.
     * Its views are reached through its own fields, not through this class.
     */
    @NonNull
    public final ServiceModeBinding mapSection;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView addressText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;
    /**
     * Set only through the subclass's setViewModel; nothing in this class reads it.
     */
    protected StationSearchViewModel viewModel;

    /**
     * The parameter order differs from the field order. The text views share a type, as do the
     * layouts, the two MaterialButtons and the two image buttons, so a swapped argument compiles
     * and binds a field to the wrong view.
     */
    protected DetailScreenBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton actionButton,
            AppCompatImageButton backButton,
            MaterialButton shareButton,
            ConstraintLayout headerLayout,
            ServiceModeBinding mapSection,
            AppCompatImageButton closeButton,
            AppCompatImageView iconImage,
            ConstraintLayout infoLayout,
            FrameLayout mapFrame,
            ConstraintLayout footerLayout,
            NestedScrollView contentScroll,
            ConstraintLayout cardLayout,
            ConstraintLayout bottomLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView valueText,
            AppCompatTextView unitText,
            AppCompatTextView dateText,
            AppCompatTextView timeText,
            AppCompatTextView addressText,
            AppCompatTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.headerLayout = headerLayout;
        this.mapSection = mapSection;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.mapFrame = mapFrame;
        this.footerLayout = footerLayout;
        this.contentScroll = contentScroll;
        this.cardLayout = cardLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable StationSearchViewModel viewModel);
}
