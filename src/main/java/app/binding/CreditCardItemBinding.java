/*
 * Abstract binding for one credit card row made of a radio button and two text views. It has three
 * bindable inputs (card, option view model and row index) kept in protected fields, and a concrete
 * subclass implements their setters. The static inflate methods build it from
 * fragment_choice_credit_card_item, and the short form uses the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CreditCardItemBinding extends ViewDataBinding {
    public final AppCompatTextView primaryText;
    public final RadioButton radioButton;
    public final AppCompatTextView secondaryText;
    protected app.group2.CreditCardList.CardInfo mCard;

    protected app.cards.CardViewModel mOption;

    protected Integer mIndex;

    protected CreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        , AppCompatTextView primaryText
        , AppCompatTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setCard(app.group2.CreditCardList.CardInfo Card);

    public abstract void setOption(app.cards.CardViewModel Option);

    public abstract void setIndex(Integer Index);

    /**
     * Delegates with DataBindingUtil's default component. When attachToRoot is true the inflated
     * row is added to root; otherwise root only supplies its layout parameters.
     */
    public static CreditCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CreditCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, and the cast
        // then narrows that binding to this type.
        return (CreditCardItemBinding)ViewDataBinding.<CreditCardItemBinding>inflateInternal(inflater, jp.co.melneren.toyotashare2.R.layout.fragment_choice_credit_card_item, root, attachToRoot, component);
    }
}
