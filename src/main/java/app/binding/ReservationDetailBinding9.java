/*
 * Declares the views of a detail screen: two buttons, an included ServiceModeBinding header, an
 * image, two constraint layouts and twelve text views, with a ReturnStationViewModel and a Boolean
 * flag as bound variables. The constructor forwards the binding component, root view and local
 * field count to ViewDataBinding and keeps every view in a final field. setFlag and
 * setDetailViewModel are left to a concrete subclass, which decides how the two variables drive
 * the views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation2.ReturnStationViewModel;

public abstract class ReservationDetailBinding9 extends ViewDataBinding {

    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final ServiceModeBinding includedHeader;
    public final AppCompatImageView imageView;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;
    public final AppCompatTextView textView10;
    public final AppCompatTextView textView11;
    public final AppCompatTextView textView12;
    protected ReturnStationViewModel mViewModel;
    /**
     * A Boolean object rather than a primitive, so the flag is null until setFlag is called.
     */
    protected Boolean mFlag;

    /**
     * Views arrive already located by the subclass; this constructor only assigns them, in the
     * order the fields are declared.
     */
    protected ReservationDetailBinding9(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonFirst, MaterialButton buttonSecond, ServiceModeBinding includedHeader, AppCompatImageView imageView, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView textView10, AppCompatTextView textView11, AppCompatTextView textView12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.includedHeader = includedHeader;
        this.imageView = imageView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
    }

    public abstract void setFlag(Boolean flag);

    public abstract void setDetailViewModel(ReturnStationViewModel viewModel);
}
