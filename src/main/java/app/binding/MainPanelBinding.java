/*
 * Holds references to a panel layout's back and action buttons, logo, three ConstraintLayout
 * sections, three text labels and a nested MapControlsBinding for the toolbar, with slots for two
 * models. The constructor passes the binding component, root view and observable count to
 * ViewDataBinding before storing the views; setViewModel and setState are abstract, so a subclass
 * decides how a ConnectionViewModel and a ReservationViewModel2 reach the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.connection.ConnectionViewModel;

import gardevex.ReservationViewModel2;

public abstract class MainPanelBinding
        extends ViewDataBinding {

    public final AppCompatImageButton backButton;

    public final MaterialButton actionButton;

    /**
     * A binding object rather than a view, so the toolbar's own views are reached through its
     * fields.
     */
    public final MapControlsBinding toolbar;

    public final AppCompatImageView logo;

    public final ConstraintLayout headerPanel;

    public final ConstraintLayout bodyPanel;

    public final ConstraintLayout footerPanel;

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView statusLabel;

    /**
     * Both model fields are written only by a subclass's setters; each starts null and can be null
     * independently of the other.
     */
    protected ConnectionViewModel viewModel;

    protected ReservationViewModel2 state;

    protected MainPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatImageButton backButton, MaterialButton actionButton,
                             MapControlsBinding toolbar, AppCompatImageView logo,
                             ConstraintLayout headerPanel, ConstraintLayout bodyPanel,
                             ConstraintLayout footerPanel, AppCompatTextView titleLabel,
                             AppCompatTextView subtitleLabel, AppCompatTextView statusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.logo = logo;
        this.headerPanel = headerPanel;
        this.bodyPanel = bodyPanel;
        this.footerPanel = footerPanel;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.statusLabel = statusLabel;
    }

    public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

    public abstract void setState(@Nullable ReservationViewModel2 state);
}
