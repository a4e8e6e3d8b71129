/*
 * Holds typed references to the views of a bottom-sheet layout, including the footer as a nested
 * MapControlsBinding, plus two bound variables, and leaves the variable setters and rebinding
 * logic to a subclass such as BottomSheetBinding. A subclass resolves every view once and passes
 * them all to the constructor. From then on the public final fields give callers direct access
 * without lookups. The variables live in protected fields so the subclass's executeBindings can
 * read them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    /**
     * The footer is a whole binding, not a view, so the owning subclass drives its variables and
     * pending bindings: it invalidates the footer, executes it and hands it the lifecycle owner.
     */
    @NonNull
    public final app.binding.MapControlsBinding footer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgIconUnlock;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgPylon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAlert;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHeaderTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUseStartMessage1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUseStartMessage2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUseStartMessage3;
    /**
     * Read by the subclass at bind time; null is allowed and reaches the footer unchanged.
     */
    protected app.connection.ConnectionViewModel mVeldeVexInfo;
    /**
     * BottomSheetBinding stores this value but does not read it in its executeBindings.
     */
    protected app.veldevex.ReservationViewModel mBottomSheetHandler;
    /**
     * Each view argument is stored into the field of the same name. _localFieldCount tells the
     * base class how many observable slots the subclass may register; BottomSheetBinding uses one,
     * for the footer.
     */
    protected BottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , app.binding.MapControlsBinding footer
        , androidx.appcompat.widget.AppCompatImageView imgIconUnlock
        , androidx.appcompat.widget.AppCompatImageView imgPylon
        , androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet
        , androidx.constraintlayout.widget.ConstraintLayout layoutContent
        , androidx.constraintlayout.widget.ConstraintLayout progressView
        , androidx.appcompat.widget.AppCompatTextView tvAlert
        , androidx.appcompat.widget.AppCompatTextView tvHeaderTitle
        , androidx.appcompat.widget.AppCompatTextView tvUseStartMessage1
        , androidx.appcompat.widget.AppCompatTextView tvUseStartMessage2
        , androidx.appcompat.widget.AppCompatTextView tvUseStartMessage3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.footer = footer;
        this.imgIconUnlock = imgIconUnlock;
        this.imgPylon = imgPylon;
        this.layoutBottomSheet = layoutBottomSheet;
        this.layoutContent = layoutContent;
        this.progressView = progressView;
        this.tvAlert = tvAlert;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvUseStartMessage1 = tvUseStartMessage1;
        this.tvUseStartMessage2 = tvUseStartMessage2;
        this.tvUseStartMessage3 = tvUseStartMessage3;
    }
    /**
     * Subclasses store the value in mVeldeVexInfo. BottomSheetBinding also marks it dirty and
     * pushes it to the footer.
     */
    public abstract void setVeldeVexInfo(@Nullable app.connection.ConnectionViewModel VeldeVexInfo);
    /**
     * In BottomSheetBinding this only assigns mBottomSheetHandler: no dirty bit is set and no
     * rebind is requested.
     */
    public abstract void setBottomSheetHandler(@Nullable app.veldevex.ReservationViewModel BottomSheetHandler);
}
