/*
 * Declares the views of a choice option row (two check boxes, a spinner, a label and a value text)
 * and the ChoiceOptionData it binds, leaving setViewModel and the binding logic to a concrete
 * subclass. The two static inflate methods build it from the fragment_choice_option_item layout:
 * the three-argument form supplies the default DataBindingComponent to the four-argument form,
 * which calls ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reservation.option.ChoiceOptionData;
import jp.co.melneren.toyotashare2.R;

public abstract class ChoiceOptionItemBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBoxFirst;
    public final AppCompatCheckBox checkBoxSecond;
    public final AppCompatSpinner spinner;
    public final AppCompatTextView label;
    public final AppCompatTextView value;
    protected ChoiceOptionData viewModel;

    protected ChoiceOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, AppCompatSpinner spinner, AppCompatTextView label, AppCompatTextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.spinner = spinner;
        this.label = label;
        this.value = value;
    }

    /**
     * attachToParent follows LayoutInflater: when true the inflated root is added to parent.
     */
    public static ChoiceOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChoiceOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The component is typed Object and passed straight through to inflateInternal.
        return ViewDataBinding.<ChoiceOptionItemBinding>inflateInternal(inflater, R.layout.fragment_choice_option_item, parent, attachToParent, component);
    }

    public abstract void setViewModel(ChoiceOptionData viewModel);
}
