/*
 * Binding for one radio-button row of a survey question. It keeps the radio button view and three
 * bindable values: the question data, its position and the survey view model. Static inflate
 * methods build the row from R.layout.item_question_radio, and the three-argument form delegates
 * to the four-argument one with the default binding component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralmerio.QuestionData;
import app.ralmerio.ReviewSurveyViewModel;
import jp.co.melneren.toyotashare2.R;

public abstract class QuestionRadioItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton radioButton;
    protected QuestionData question;
    /**
     * Boxed Integer, so an unset position is null rather than 0.
     */
    protected Integer position;
    protected ReviewSurveyViewModel item;

    protected QuestionRadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setQuestion(@Nullable QuestionData question);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItem(@Nullable ReviewSurveyViewModel item);

    @NonNull
    public static QuestionRadioItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // Callers that need a specific binding component use the four-argument form instead, which
        // is marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionRadioItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the new view is added to root, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_question_radio, root, attachToRoot, component);
    }
}
