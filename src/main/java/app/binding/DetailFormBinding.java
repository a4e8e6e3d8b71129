/*
 * Declares the typed view fields and the view-model slot of a long form layout bound to a
 * UserInfoViewModel: two check boxes, a header, a scroll container with content and footer
 * layouts, forty-two text labels and a submit button. A concrete subclass supplies every view
 * through the protected constructor and must implement setViewModel. This class only keeps the
 * references and does no binding work of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.user.UserInfoViewModel;

/**
 * Abstract, so it can be created only through a subclass that also implements setViewModel.
 */
public abstract class DetailFormBinding extends ViewDataBinding {
    /**
     * Public final references are fixed at construction and are read directly by callers, with no
     * view lookup at use time.
     */
    public final AppCompatCheckBox firstCheckBox;
    public final AppCompatCheckBox secondCheckBox;
    public final AppCompatTextView headerText;

    /**
     * Layout containers are stored alongside the leaf views and get no special handling here.
     */
    public final ScrollView scrollView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;

    /**
     * The labels are separate fields rather than an array, so adding or removing one means
     * changing the field, the constructor parameter and the assignment together.
     */
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final AppCompatTextView label6;
    public final AppCompatTextView label7;
    public final AppCompatTextView label8;
    public final AppCompatTextView label9;
    public final AppCompatTextView label10;
    public final AppCompatTextView label11;
    public final AppCompatTextView label12;
    public final AppCompatTextView label13;
    public final AppCompatTextView label14;
    public final AppCompatTextView label15;
    public final AppCompatTextView label16;
    public final AppCompatTextView label17;
    public final AppCompatTextView label18;
    public final AppCompatTextView label19;
    public final AppCompatTextView label20;
    public final AppCompatTextView label21;
    public final AppCompatTextView label22;
    public final AppCompatTextView label23;
    public final AppCompatTextView label24;
    public final AppCompatTextView label25;
    public final AppCompatTextView label26;
    public final AppCompatTextView label27;
    public final AppCompatTextView label28;
    public final AppCompatTextView label29;
    public final AppCompatTextView label30;
    public final AppCompatTextView label31;
    public final AppCompatTextView label32;
    public final AppCompatTextView label33;
    public final AppCompatTextView label34;
    public final AppCompatTextView label35;
    public final AppCompatTextView label36;
    public final AppCompatTextView label37;
    public final AppCompatTextView label38;
    public final AppCompatTextView label39;
    public final AppCompatTextView label40;
    public final AppCompatTextView label41;
    public final AppCompatTextView label42;
    /**
     * Declared after the labels but assigned first in the constructor; each assignment is
     * independent, so that order has no effect.
     */
    public final MaterialButton submitButton;
    /**
     * Protected and not final, so setViewModel in a subclass can replace it at any time.
     */
    protected UserInfoViewModel viewModel;

    /**
     * Arguments are positional and submitButton sits between label41 and label42 in the parameter
     * list, so a caller must pass label42 last.
     */
    protected DetailFormBinding(Object component, View root,
                                int firstCheckBoxIn,
                                AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox, AppCompatTextView headerText,
                                ScrollView scrollView, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
                                AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5,
                                AppCompatTextView label6, AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9, AppCompatTextView label10,
                                AppCompatTextView label11, AppCompatTextView label12, AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15,
                                AppCompatTextView label16, AppCompatTextView label17, AppCompatTextView label18, AppCompatTextView label19, AppCompatTextView label20,
                                AppCompatTextView label21, AppCompatTextView label22, AppCompatTextView label23, AppCompatTextView label24, AppCompatTextView label25,
                                AppCompatTextView label26, AppCompatTextView label27, AppCompatTextView label28, AppCompatTextView label29, AppCompatTextView label30,
                                AppCompatTextView label31, AppCompatTextView label32, AppCompatTextView label33, AppCompatTextView label34, AppCompatTextView label35,
                                AppCompatTextView label36, AppCompatTextView label37, AppCompatTextView label38, AppCompatTextView label39, AppCompatTextView label40,
                                AppCompatTextView label41, MaterialButton submitButton, AppCompatTextView label42) {
        // The int goes to ViewDataBinding as the number of observable local fields the subclass
        // will track.
        super(component, root, firstCheckBoxIn);
        this.submitButton = submitButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.headerText = headerText;

        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;

        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.label25 = label25;
        this.label26 = label26;
        this.label27 = label27;
        this.label28 = label28;
        this.label29 = label29;
        this.label30 = label30;
        this.label31 = label31;
        this.label32 = label32;
        this.label33 = label33;
        this.label34 = label34;
        this.label35 = label35;
        this.label36 = label36;
        this.label37 = label37;
        this.label38 = label38;
        this.label39 = label39;
        this.label40 = label40;
        this.label41 = label41;
        this.label42 = label42;
    }

    /**
     * Concrete subclasses decide how a new model is stored and when the views refresh.
     */
    public abstract void setViewModel(UserInfoViewModel ViewModel);
}
