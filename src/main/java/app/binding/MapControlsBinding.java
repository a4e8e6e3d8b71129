/*
 * Exposes seven views of a map controls layout as final fields and declares setMapState and
 * setSelected, whose bodies a subclass supplies. mapState and selectedFlag are the protected slots
 * those setters can fill; nothing in this class writes them, so until a subclass does they stay
 * null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.connection.ConnectionViewModel;

public abstract class MapControlsBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatImageView markerIcon;
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    public final androidx.appcompat.widget.AppCompatImageView pinIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout mapLayout;
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    // variables
    protected ConnectionViewModel mapState;

    /**
     * Each view parameter is stored in the field of the same name purely by position, so callers
     * must pass them in the listed order: three image views, the layout, the primary button, the
     * label text, then the secondary button. Swapping the two buttons compiles but crosses their
     * fields.
     */
    protected MapControlsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView markerIcon
        , androidx.appcompat.widget.AppCompatImageView closeIcon
        , androidx.appcompat.widget.AppCompatImageView pinIcon
        , androidx.constraintlayout.widget.ConstraintLayout mapLayout
        , androidx.appcompat.widget.AppCompatButton primaryButton
        , androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatButton secondaryButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.markerIcon = markerIcon;
        this.closeIcon = closeIcon;
        this.pinIcon = pinIcon;
        this.mapLayout = mapLayout;
        this.primaryButton = primaryButton;
        this.labelText = labelText;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setMapState(ConnectionViewModel mapState);

    protected Boolean selectedFlag;
    public abstract void setSelected(Boolean selectedFlag);
}
