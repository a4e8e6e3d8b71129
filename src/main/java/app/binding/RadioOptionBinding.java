/*
 * Binds one radio-button answer of a survey question in both directions. The button's text and
 * checked state follow the QuestionData, a user toggle is written back into the question's
 * selected field, and a click on the row sends a selection built by the ReviewSurveyViewModel.
 * Setters and observable callbacks set bits in mDirtyFlags under the lock. executeBindings reads
 * and clears them, re-registers observers on the question's selected value and its field when
 * those may have changed, and updates only the views whose bits are set. The check listener is
 * installed only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.adapters.CommandBindings;
import app.ralmerio.QuestionData;
import app.ralmerio.ReviewSurveyViewModel;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;

import kotlin.Pair;

public class RadioOptionBinding extends QuestionRadioItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // writes the radio button's checked state back into question.selected
    private InverseBindingListener radioButtoncheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = radioButton.isChecked();
            QuestionData question = RadioOptionBinding.this.question;
            if (question != null) {
                ObservableValue<Boolean> questionGetSelected = question.getSelected();
                if (questionGetSelected != null) {
                    ObservableField<Boolean> checkedState = questionGetSelected.getField();
                    if (checkedState != null) {
                        // Writing the field fires onChangeQuestionCheckedState (slot 0), which
                        // sets bit 0x1 and leads to another pass that reads the value back into
                        // the button.
                        checkedState.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final ConstraintLayout mboundView0;

    public RadioOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 the radio button. Both are found by
        // binding tags, since there is no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RadioOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two observable slots: 0 for the selected field, 1 for the selected value that holds it.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and the only one that installs the check listener;
                // the constructor's call is the first time that happens.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 28, 47 and 7 route to position, item and question; any other id returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (47 == variableId) {
            setItem((ReviewSurveyViewModel) variable);
        }
        else if (7 == variableId) {
            setQuestion((QuestionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable QuestionData Question) {
        this.question = Question;
        synchronized(this) {
            // Bit 0x10 falls inside every mask in executeBindings, so a new question refreshes the
            // text, checked state, observer registrations and click command.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x4 only reaches the click command, through mask 0x3c.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.ralmerio.ReviewSurveyViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x8 likewise only rebuilds the click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionCheckedState((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeQuestionLiveData((app.livedata.ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionCheckedState(androidx.databinding.ObservableField<Boolean> QuestionCheckedState, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, so a rebind follows; other ids change
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionLiveData(app.livedata.ObservableValue<Boolean> QuestionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the selected value itself changed, so its inner field has to
                    // be fetched and registered again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Position = position;
        app.ralmerio.ReviewSurveyViewModel Item = item;
        app.ralmerio.QuestionData Question = question;
        // 0x3c covers position, item, question and full rebind, the inputs of the click command.
        // For example, a lone setPosition gives 0x4, which passes this mask but not 0x33 or 0x30.
        long dirtyFlagsPositionItem = dirtyFlags & 0x3cL;
        boolean QuestionGetSelectedGetValueBoolBox = false;
        int PositionInt;
        ControlledRelay onQuestionSelectedQuestion1;
        if (dirtyFlagsPositionItem != 0) {
            // A null position unboxes to 0, so buildSelection then receives position 0.
            PositionInt = ViewDataBinding.safeUnbox(Position);
            if (Item != null) {
                onQuestionSelectedQuestion1 = Item.getQuestionSelectEvent();
            } else {
                onQuestionSelectedQuestion1 = null;
            }
        } else {
            PositionInt = 0;
            onQuestionSelectedQuestion1 = null;
        }
        java.lang.String questionGetName;
        kotlin.Pair onQuestionSelectedQuestionBuildSelectionViewDataBindingUnboxPositionQuestion;
        // 0x3f is any bit; when none is set, the locals stay null and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x33 covers the question, its selected value, its field or a full rebind. A lone
            // write-back toggle gives 0x1: it reaches this block but not the text or click
            // updates.
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableValue<Boolean> questionGetSelected;
                if (Question != null) {
                    questionGetSelected = Question.getSelected();
                } else {
                    questionGetSelected = null;
                }
                // Moves the slot 1 observer to the current selected value and drops the old one; a
                // null value only unregisters.
                updateRegistration(1, questionGetSelected);
                ObservableField<Boolean> questionGetSelectedField;
                if (questionGetSelected != null) {
                    questionGetSelectedField = questionGetSelected.getField();
                } else {
                    questionGetSelectedField = null;
                }
                updateRegistration(0, questionGetSelectedField);
                // A missing question, selected value or field, or a null stored value, all give
                // false, so the button shows unchecked.
                QuestionGetSelectedGetValueBoolBox = ViewDataBinding.safeUnbox(questionGetSelectedField != null ? questionGetSelectedField.get() : null);
            }
            // The name and selection are computed only when their masks are set. Otherwise they
            // stay null, but they are also not applied below, because each apply step tests the
            // same mask.
            questionGetName = (dirtyFlags & 0x30L) != 0 && Question != null ? Question.getName() : null;
            onQuestionSelectedQuestionBuildSelectionViewDataBindingUnboxPositionQuestion = dirtyFlagsPositionItem != 0 && Item != null ? Item.buildSelection(PositionInt, Question) : null;
        } else {
            onQuestionSelectedQuestionBuildSelectionViewDataBindingUnboxPositionQuestion = null;
            questionGetName = null;
        }
        if (dirtyFlagsPositionItem != 0) {
            // Binds the row root, not the button, to the item's question-select event, with the
            // built pair as its argument; with a null item both are null.
            CommandBindings.bindClickCommand(this.mboundView0, onQuestionSelectedQuestion1, onQuestionSelectedQuestionBuildSelectionViewDataBindingUnboxPositionQuestion);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, questionGetName);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, QuestionGetSelectedGetValueBoolBox);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the inverse listener is attached; the plain checked-change listener argument is
            // null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, null, radioButtoncheckedAttrChanged);
        }
    }
}
