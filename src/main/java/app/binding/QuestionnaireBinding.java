/*
 * Binds a survey screen to a ReviewSurveyViewModel held as sectionHeader and to three
 * QuestionListAdapter variables, and passes the view model's service mode to an included toolbar
 * binding. Setters and observable callbacks only OR bits into mDirtyFlags under the instance lock
 * and request a rebind. executeBindings then takes and clears those bits and re-reads only the
 * view-model properties whose bits are set. It moves each listener registration to the objects it
 * just read, then pushes visibilities, click relays, HTML text and RecyclerView layouts and items
 * into the views. The toolbar's own bindings run at the end of the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import app.ralmerio.QuestionData;
import app.ralmerio.QuestionListAdapter;
import app.ralmerio.ReviewSurveyViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;

public class QuestionnaireBinding extends HomeContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares 24 binding slots. The header_view_oneway layout, included at the root (slot 0),
        // fills slot 14, and the constructor casts that slot to ServiceModeBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0,
            new String[] {"header_view_oneway"},
            new int[] {14},
            new int[] {jp.co.melneren.toyotashare2.R.layout.header_view_oneway});
        // These nine text views, slots 15 to 23, are located by view id only. No binding in this
        // class writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_title, 15);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_questionnaire_label, 16);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_questionnaire_description, 17);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_q1_title, 18);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_q1_body, 19);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_q2_title, 20);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_q2_body, 21);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_q3_title, 22);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_q3_body, 23);
    }
    // views
    private final ConstraintLayout mRoot;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed as one step under the lock. An observable change that
        // arrives while the views below are being updated then sets a fresh bit and causes another
        // pass, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals once. A setter that runs mid-pass cannot mix old
        // and new values within this pass; its dirty bit requests the next pass.
        QuestionListAdapter sectionTwoVariable = mSectionTwo;
        QuestionListAdapter sectionOneVariable = mSectionOne;
        QuestionListAdapter sectionThreeVariable = mSectionThree;
        ReviewSurveyViewModel sectionHeaderVariable = mSectionHeader;
        int thirdButtonVisibility;
        int enabledVisibility;
        ObservableList<QuestionData> sectionHeaderQuestion2List;
        String collectItemLinkText;
        ObservableList<QuestionData> sectionHeaderQuestion3List;
        String troubleReceivingMailText;
        int disabledVisibility;
        ControlledRelay<ClickSignal> sectionHeaderShowDialogEvent;
        ControlledRelay<ClickSignal> sectionHeaderDismissEvent;
        ControlledRelay<ClickSignal> sectionHeaderRetryEvent;
        int dismissStateVisibility;
        int secondButtonVisibility;
        ServiceMode serviceMode;
        ControlledRelay<ClickSignal> sectionHeaderOpenEvent;
        ControlledRelay<ClickSignal> sectionHeaderSuccessEvent;
        ObservableList<QuestionData> sectionHeaderQuestion1List;

        // Mask 0x18ffef covers the observed-field bits 0x1 to 0x8000 except 0x10, plus
        // sectionHeader (0x80000) and full rebind (0x100000). The adapter bits 0x10000 to 0x40000
        // are left out. For example, setSectionOne alone gives 0x20000, which skips every read
        // here and only reaches setupGridLayout further down.
        if ((dirtyFlags & 0x18ffefL) != 0) {
            // The event relays and the lost-item URL come from plain getters and are never
            // registered. They are therefore re-read only when sectionHeader is replaced or on a
            // full rebind, never when an observed state changes.
            if ((dirtyFlags & 0x180000L) != 0) {
                String sectionHeaderLostItemUrl;
                if (sectionHeaderVariable != null) {
                    sectionHeaderOpenEvent = sectionHeaderVariable.getOpenEvent();
                    sectionHeaderLostItemUrl = sectionHeaderVariable.getLostItemUrl();
                    sectionHeaderShowDialogEvent = sectionHeaderVariable.getShowDialogEvent();
                    sectionHeaderDismissEvent = sectionHeaderVariable.getDismissEvent();
                    sectionHeaderSuccessEvent = sectionHeaderVariable.getSuccessEvent();
                    sectionHeaderRetryEvent = sectionHeaderVariable.getRetryEvent();
                } else {
                    sectionHeaderOpenEvent = null;
                    sectionHeaderLostItemUrl = null;
                    sectionHeaderShowDialogEvent = null;
                    sectionHeaderDismissEvent = null;
                    sectionHeaderSuccessEvent = null;
                    sectionHeaderRetryEvent = null;
                }
                // The string is formatted with the URL argument even when sectionHeader is null,
                // and the result is later given to setHtmlText on textItem1.
                collectItemLinkText = this.textItem1.getResources().getString(jp.co.melneren.toyotashare2.R.string.collect_item_link, sectionHeaderLostItemUrl);
            } else {
                sectionHeaderOpenEvent = null;
                collectItemLinkText = null;
                sectionHeaderShowDialogEvent = null;
                sectionHeaderDismissEvent = null;
                sectionHeaderSuccessEvent = null;
                sectionHeaderRetryEvent = null;
            }
            // thirdButtonState is watched at two levels: the ObservableValue under local id 0 (bit
            // 0x1) and the ObservableField it exposes under local id 7 (bit 0x80). A change
            // reported by either one re-reads the value.
            long thirdButtonFlags = dirtyFlags & 0x180081L;
            if (thirdButtonFlags != 0) {
                // read sectionHeader.thirdButtonState
                ObservableValue<Boolean> sectionHeaderThirdButtonState;
                if (sectionHeaderVariable != null) {
                    sectionHeaderThirdButtonState = sectionHeaderVariable.getThirdButtonState();
                } else {
                    sectionHeaderThirdButtonState = null;
                }
                // updateRegistration moves local id 0's listener to this object. Passing null
                // drops the old listener, so a null sectionHeader stops observing the previous
                // view model's state.
                updateRegistration(0, sectionHeaderThirdButtonState);
                // read sectionHeader.thirdButtonState.asObservableField()
                ObservableField<Boolean> sectionHeaderThirdButtonStateAsObservableField;
                if (sectionHeaderThirdButtonState != null) {
                    sectionHeaderThirdButtonStateAsObservableField = sectionHeaderThirdButtonState.asObservableField();
                } else {
                    sectionHeaderThirdButtonStateAsObservableField = null;
                }
                updateRegistration(7, sectionHeaderThirdButtonStateAsObservableField);
                // safeUnbox turns a null Boolean into false. A missing view model, state or value
                // therefore hides buttonA (GONE) rather than throwing.
                boolean sectionHeaderThirdButtonStateGetValue = ViewDataBinding.safeUnbox(sectionHeaderThirdButtonStateAsObservableField != null ? sectionHeaderThirdButtonStateAsObservableField.get() : null);
                if (thirdButtonFlags != 0) {
                    dirtyFlags |= sectionHeaderThirdButtonStateGetValue ? 0x4000000L : 0x2000000L;
                }
                if (!sectionHeaderThirdButtonStateGetValue) {
                    thirdButtonVisibility = View.GONE;
                } else {
                    thirdButtonVisibility = View.VISIBLE;
                }
            } else {
                // When this group is not dirty, the value stays 0, which is View.VISIBLE
                // numerically. It is never applied in that case, because the setVisibility below
                // checks the same mask 0x180081.
                thirdButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                // read sectionHeader.question3List
                if (sectionHeaderVariable != null) {
                    sectionHeaderQuestion3List = sectionHeaderVariable.getQuestion3List();
                } else {
                    sectionHeaderQuestion3List = null;
                }
                // Watching the list under local id 1 means any change to its contents sets bit
                // 0x2, and only listThree's items are refreshed.
                updateRegistration(1, sectionHeaderQuestion3List);
            } else {
                sectionHeaderQuestion3List = null;
            }
            // Phone-number group: the ObservableValue uses local id 2 (bit 0x4) and its field uses
            // local id 5 (bit 0x20).
            if ((dirtyFlags & 0x180024L) != 0) {
                // read sectionHeader.callCenterPhoneNumber
                ObservableValue<String> sectionHeaderCallCenterPhoneNumber;
                if (sectionHeaderVariable != null) {
                    sectionHeaderCallCenterPhoneNumber = sectionHeaderVariable.getCallCenterPhoneNumber();
                } else {
                    sectionHeaderCallCenterPhoneNumber = null;
                }
                updateRegistration(2, sectionHeaderCallCenterPhoneNumber);
                // read sectionHeader.callCenterPhoneNumber.asObservableField()
                ObservableField<String> sectionHeaderCallCenterPhoneNumberAsObservableField;
                if (sectionHeaderCallCenterPhoneNumber != null) {
                    sectionHeaderCallCenterPhoneNumberAsObservableField = sectionHeaderCallCenterPhoneNumber.asObservableField();
                } else {
                    sectionHeaderCallCenterPhoneNumberAsObservableField = null;
                }
                updateRegistration(5, sectionHeaderCallCenterPhoneNumberAsObservableField);
                String sectionHeaderCallCenterPhoneNumberGet = sectionHeaderCallCenterPhoneNumberAsObservableField != null ? sectionHeaderCallCenterPhoneNumberAsObservableField.get() : null;
                // The phone number, possibly null, is formatted into the trouble-receiving-mail
                // string, which later becomes non-clickable HTML on textItem13.
                troubleReceivingMailText = this.textItem13.getResources().getString(jp.co.melneren.toyotashare2.R.string.trouble_receiving_mail, sectionHeaderCallCenterPhoneNumberGet);
            } else {
                troubleReceivingMailText = null;
            }
            // Dismiss group: the ObservableValue uses local id 3 (bit 0x8) and its field uses
            // local id 6 (bit 0x40). The single visibility computed here is applied to four views
            // together.
            long dismissStateFlags = dirtyFlags & 0x180048L;
            if (dismissStateFlags != 0) {
                // read sectionHeader.dismissEventState
                ObservableValue<Boolean> sectionHeaderDismissEventState;
                if (sectionHeaderVariable != null) {
                    sectionHeaderDismissEventState = sectionHeaderVariable.getDismissEventState();
                } else {
                    sectionHeaderDismissEventState = null;
                }
                updateRegistration(3, sectionHeaderDismissEventState);
                // read sectionHeader.dismissEventState.asObservableField()
                ObservableField<Boolean> sectionHeaderDismissEventStateAsObservableField;
                if (sectionHeaderDismissEventState != null) {
                    sectionHeaderDismissEventStateAsObservableField = sectionHeaderDismissEventState.asObservableField();
                } else {
                    sectionHeaderDismissEventStateAsObservableField = null;
                }
                updateRegistration(6, sectionHeaderDismissEventStateAsObservableField);
                boolean sectionHeaderDismissEventStateGetValue = ViewDataBinding.safeUnbox(sectionHeaderDismissEventStateAsObservableField != null ? sectionHeaderDismissEventStateAsObservableField.get() : null);
                if (dismissStateFlags != 0) {
                    dirtyFlags |= sectionHeaderDismissEventStateGetValue ? 0x400000L : 0x200000L;
                }
                if (!sectionHeaderDismissEventStateGetValue) {
                    dismissStateVisibility = View.GONE;
                } else {
                    dismissStateVisibility = View.VISIBLE;
                }
            } else {
                dismissStateVisibility = 0;
            }
            // question1List is watched under local id 8 (bit 0x100), and its contents feed
            // listOne.
            if ((dirtyFlags & 0x180100L) != 0) {
                // read sectionHeader.question1List
                if (sectionHeaderVariable != null) {
                    sectionHeaderQuestion1List = sectionHeaderVariable.getQuestion1List();
                } else {
                    sectionHeaderQuestion1List = null;
                }
                updateRegistration(8, sectionHeaderQuestion1List);
            } else {
                sectionHeaderQuestion1List = null;
            }
            // Second-button group: the ObservableValue uses local id 9 (bit 0x200) and its field
            // uses local id 15 (bit 0x8000). Despite the name, the visibility it produces is
            // applied to textItem1.
            long secondButtonFlags = dirtyFlags & 0x188200L;
            if (secondButtonFlags != 0) {
                // read sectionHeader.secondButtonState
                ObservableValue<Boolean> sectionHeaderSecondButtonState;
                if (sectionHeaderVariable != null) {
                    sectionHeaderSecondButtonState = sectionHeaderVariable.getSecondButtonState();
                } else {
                    sectionHeaderSecondButtonState = null;
                }
                updateRegistration(9, sectionHeaderSecondButtonState);
                // read sectionHeader.secondButtonState.asObservableField()
                ObservableField<Boolean> sectionHeaderSecondButtonStateAsObservableField;
                if (sectionHeaderSecondButtonState != null) {
                    sectionHeaderSecondButtonStateAsObservableField = sectionHeaderSecondButtonState.asObservableField();
                } else {
                    sectionHeaderSecondButtonStateAsObservableField = null;
                }
                updateRegistration(15, sectionHeaderSecondButtonStateAsObservableField);
                boolean sectionHeaderSecondButtonStateGetValue = ViewDataBinding.safeUnbox(sectionHeaderSecondButtonStateAsObservableField != null ? sectionHeaderSecondButtonStateAsObservableField.get() : null);
                if (secondButtonFlags != 0) {
                    dirtyFlags |= sectionHeaderSecondButtonStateGetValue ? 0x40000000L : 0x20000000L;
                }
                if (!sectionHeaderSecondButtonStateGetValue) {
                    secondButtonVisibility = View.GONE;
                } else {
                    secondButtonVisibility = View.VISIBLE;
                }
            } else {
                secondButtonVisibility = 0;
            }
            // Service-mode group: the ObservableValue uses local id 11 (bit 0x800) and its field
            // uses local id 14 (bit 0x4000). The mode is not unboxed, so a null mode reaches the
            // toolbar unchanged.
            if ((dirtyFlags & 0x184800L) != 0) {
                // read sectionHeader.serviceModeState
                ObservableValue<ServiceMode> sectionHeaderServiceModeState;
                if (sectionHeaderVariable != null) {
                    sectionHeaderServiceModeState = sectionHeaderVariable.getServiceModeState();
                } else {
                    sectionHeaderServiceModeState = null;
                }
                updateRegistration(11, sectionHeaderServiceModeState);
                // read sectionHeader.serviceModeState.asObservableField()
                ObservableField<ServiceMode> sectionHeaderServiceModeStateAsObservableField;
                if (sectionHeaderServiceModeState != null) {
                    sectionHeaderServiceModeStateAsObservableField = sectionHeaderServiceModeState.asObservableField();
                } else {
                    sectionHeaderServiceModeStateAsObservableField = null;
                }
                updateRegistration(14, sectionHeaderServiceModeStateAsObservableField);
                if (sectionHeaderServiceModeStateAsObservableField != null) {
                    serviceMode = sectionHeaderServiceModeStateAsObservableField.get();
                } else {
                    serviceMode = null;
                }
            } else {
                serviceMode = null;
            }
            // Enabled group: the ObservableValue uses local id 12 (bit 0x1000), but its field uses
            // the lower local id 10 (bit 0x400). The field id does not follow the ordering of the
            // other pairs.
            long enabledStateFlags = dirtyFlags & 0x181400L;
            if (enabledStateFlags != 0) {
                // read sectionHeader.enabledState
                ObservableValue<Boolean> sectionHeaderEnabledState;
                if (sectionHeaderVariable != null) {
                    sectionHeaderEnabledState = sectionHeaderVariable.getEnabledState();
                } else {
                    sectionHeaderEnabledState = null;
                }
                updateRegistration(12, sectionHeaderEnabledState);
                // read sectionHeader.enabledState.asObservableField()
                ObservableField<Boolean> sectionHeaderEnabledStateAsObservableField;
                if (sectionHeaderEnabledState != null) {
                    sectionHeaderEnabledStateAsObservableField = sectionHeaderEnabledState.asObservableField();
                } else {
                    sectionHeaderEnabledStateAsObservableField = null;
                }
                updateRegistration(10, sectionHeaderEnabledStateAsObservableField);
                boolean sectionHeaderEnabledStateGetValue = ViewDataBinding.safeUnbox(sectionHeaderEnabledStateAsObservableField != null ? sectionHeaderEnabledStateAsObservableField.get() : null);
                if (enabledStateFlags != 0) {
                    if (sectionHeaderEnabledStateGetValue) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // The two visibilities are always opposite. With true, buttonB is VISIBLE and
                // imageIcon and textItem10 are GONE; with false the two sides swap, so exactly one
                // side shows.
                enabledVisibility = sectionHeaderEnabledStateGetValue ? View.VISIBLE : View.GONE;
                if (sectionHeaderEnabledStateGetValue) {
                    disabledVisibility = View.GONE;
                } else {
                    disabledVisibility = View.VISIBLE;
                }
            } else {
                enabledVisibility = 0;
                disabledVisibility = 0;
            }
            // question2List is watched under local id 13 (bit 0x2000), and its contents feed
            // listTwo.
            if ((dirtyFlags & 0x182000L) != 0) {
                // read sectionHeader.question2List
                if (sectionHeaderVariable != null) {
                    sectionHeaderQuestion2List = sectionHeaderVariable.getQuestion2List();
                } else {
                    sectionHeaderQuestion2List = null;
                }
                updateRegistration(13, sectionHeaderQuestion2List);
            } else {
                sectionHeaderQuestion2List = null;
            }
        } else {
            // No header-related bit is set on this path. The defaults only give every local a
            // value; every view update below that reads them uses a mask inside 0x18ffef, so none
            // of those updates run.
            sectionHeaderQuestion1List = null;
            disabledVisibility = 0;
            enabledVisibility = 0;
            serviceMode = null;
            dismissStateVisibility = 0;
            sectionHeaderSuccessEvent = null;
            thirdButtonVisibility = 0;
            sectionHeaderDismissEvent = null;
            sectionHeaderShowDialogEvent = null;
            sectionHeaderRetryEvent = null;
            sectionHeaderOpenEvent = null;
            collectItemLinkText = null;
            secondButtonVisibility = 0;
            sectionHeaderQuestion2List = null;
            sectionHeaderQuestion3List = null;
            troubleReceivingMailText = null;
        }
        // Each view update checks the same mask as the read that produced its value, so a view
        // only ever receives a value computed in this pass.
        if ((dirtyFlags & 0x180081L) != 0) {
            // buttonA's visibility follows thirdButtonState, while its click (below) is wired to
            // dismissEvent.
            this.buttonA.setVisibility(thirdButtonVisibility);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            // The four buttons are wired to four different relays. When sectionHeader is null,
            // each one is bound to null.
            ViewBinder.bind(this.buttonA, sectionHeaderDismissEvent);
            ViewBinder.bind(this.buttonB, sectionHeaderShowDialogEvent);
            ViewBinder.bind(this.buttonC, sectionHeaderRetryEvent);
            ViewBinder.bind(this.buttonD, sectionHeaderOpenEvent);
            TextViewExtensions.setHtmlText(this.textItem1, collectItemLinkText);
            // textItem13 is updated by three separate groups: its click from successEvent here,
            // its visibility from the dismiss state and its text from the phone number. Each group
            // can update it without the others.
            ViewBinder.bind(this.textItem13, sectionHeaderSuccessEvent);
        }
        if ((dirtyFlags & 0x181400L) != 0) {
            // buttonB's visibility follows the enabled state, while imageIcon and textItem10 show
            // the opposite case.
            this.buttonB.setVisibility(enabledVisibility);
            this.imageIcon.setVisibility(disabledVisibility);
            this.textItem10.setVisibility(disabledVisibility);
        }
        if ((dirtyFlags & 0x180048L) != 0) {
            // The dismiss state drives these four views as one group.
            this.buttonD.setVisibility(dismissStateVisibility);
            this.layoutContainer.setVisibility(dismissStateVisibility);
            this.textItem11.setVisibility(dismissStateVisibility);
            this.textItem13.setVisibility(dismissStateVisibility);
        }
        if ((dirtyFlags & 0x184800L) != 0) {
            // The toolbar receives the mode here. Its own view updates run in executeBindingsOn at
            // the end of this pass.
            this.includeToolbar.setServiceMode(serviceMode);
        }
        // Layout setup and item updates use separate masks: 0x120000 (sectionOne or full rebind)
        // for setup and 0x180100 for items. A change to a list's contents therefore refreshes its
        // items without setting up the layout again. On a full rebind both run, and setup comes
        // first.
        if ((dirtyFlags & 0x120000L) != 0) {
            RecyclerBindings.setupGridLayout(this.listOne, sectionOneVariable);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            RecyclerBindings.setVehicleItems(this.listOne, sectionHeaderQuestion1List);
        }
        if ((dirtyFlags & 0x110000L) != 0) {
            // listTwo and listThree get a linear setup from their own adapters, while listOne
            // above gets a grid.
            RecyclerBindings.setupLinearLayout(this.listTwo, sectionTwoVariable);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            RecyclerBindings.setVehicleItems(this.listTwo, sectionHeaderQuestion2List);
        }
        if ((dirtyFlags & 0x140000L) != 0) {
            RecyclerBindings.setupLinearLayout(this.listThree, sectionThreeVariable);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            RecyclerBindings.setVehicleItems(this.listThree, sectionHeaderQuestion3List);
        }
        if ((dirtyFlags & 0x188200L) != 0) {
            // secondButtonState controls the visibility of textItem1, the view that also shows the
            // lost-item HTML text.
            this.textItem1.setVisibility(secondButtonVisibility);
        }
        if ((dirtyFlags & 0x180024L) != 0) {
            // This text comes from the phone-number group and is independent of textItem13's click
            // relay, which comes from the event group.
            TextViewExtensions.setHtmlTextNonClickable(this.textItem13, troubleReceivingMailText);
        }
        // Runs the toolbar's pending bindings now, after setServiceMode above, so the toolbar
        // reflects the new mode within the same pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag: 0x1-0x8000 observed fields, 0x10000-0x80000 variables, 0x100000 full rebind
    private  long mDirtyFlags = -1L;

    /**
     * Only field id 0 is acted on. Bit 0x10 makes hasPendingBindings report true, and the
     * toolbar's own updates run through executeBindingsOn.
     */
    private boolean onChangeIncludeToolbar(ServiceModeBinding includeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each onChange handler follows one rule: field id 0 sets its group's bit and returns true,
     * which makes the library request a rebind. Any other field id returns false and leaves the
     * flags untouched.
     */
    private boolean onChangeCallCenterPhoneNumber(ObservableValue<String> callCenterPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCallCenterPhoneNumberField(ObservableField<String> callCenterPhoneNumberField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * List changes of every kind (insert, remove, move, change) arrive with field id 0. Bit 0x100
     * re-reads question1List and refreshes listOne's items.
     */
    private boolean onChangeQuestion1List(ObservableList<QuestionData> question1List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeQuestion2List(ObservableList<QuestionData> question2List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeQuestion3List(ObservableList<QuestionData> question3List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Either bit of the enabled pair, 0x1000 here or 0x400 for the field, re-runs the enabled
     * group and the three visibilities it drives.
     */
    private boolean onChangeEnabledState(ObservableValue<Boolean> enabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabledStateField(ObservableField<Boolean> enabledStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServiceModeState(ObservableValue<ServiceMode> serviceModeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServiceModeStateField(ObservableField<ServiceMode> serviceModeStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondButtonState(ObservableValue<Boolean> secondButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondButtonStateField(ObservableField<Boolean> secondButtonStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Either bit of this pair, 0x1 here or 0x80 for the field, re-reads thirdButtonState and
     * updates only buttonA's visibility.
     */
    private boolean onChangeThirdButtonState(ObservableValue<Boolean> thirdButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThirdButtonStateField(ObservableField<Boolean> thirdButtonStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDismissEventState(ObservableValue<Boolean> dismissEventState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDismissEventStateField(ObservableField<Boolean> dismissEventStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every update mask in executeBindings includes 0x100000,
                // so this single bit re-reads and re-applies everything.
                mDirtyFlags = 0x100000L;
        }
        // Invalidates the toolbar as well, so the executeBindingsOn call at the end of the next
        // pass fully rebinds it.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings, plus id 4 for the
        // included toolbar. An id outside 0 to 15 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeThirdButtonState((ObservableValue) object, fieldId);
            case 1:
                return onChangeQuestion3List((ObservableList) object, fieldId);
            case 2:
                return onChangeCallCenterPhoneNumber((ObservableValue) object, fieldId);
            case 3:
                return onChangeDismissEventState((ObservableValue) object, fieldId);
            case 4:
                return onChangeIncludeToolbar((ServiceModeBinding) object, fieldId);
            case 5:
                return onChangeCallCenterPhoneNumberField((ObservableField) object, fieldId);
            case 6:
                return onChangeDismissEventStateField((ObservableField) object, fieldId);
            case 7:
                return onChangeThirdButtonStateField((ObservableField) object, fieldId);
            case 8:
                return onChangeQuestion1List((ObservableList) object, fieldId);
            case 9:
                return onChangeSecondButtonState((ObservableValue) object, fieldId);
            case 10:
                return onChangeEnabledStateField((ObservableField) object, fieldId);
            case 11:
                return onChangeServiceModeState((ObservableValue) object, fieldId);
            case 12:
                return onChangeEnabledState((ObservableValue) object, fieldId);
            case 13:
                return onChangeQuestion2List((ObservableList) object, fieldId);
            case 14:
                return onChangeServiceModeStateField((ObservableField) object, fieldId);
            case 15:
                return onChangeSecondButtonStateField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included layout observes under the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 29, 30, 31 and 47 are the four variables this layout accepts. Any other id returns
        // false without changing state.
        if (30 == variableId) {
            setSectionTwo((QuestionListAdapter) variable);
        } else if (29 == variableId) {
            setSectionOne((QuestionListAdapter) variable);
        } else if (31 == variableId) {
            setSectionThree((QuestionListAdapter) variable);
        } else {
            if (47 != variableId) {
                return false;
            }
            setSectionHeader((ReviewSurveyViewModel) variable);
        }
        return true;
    }

    @Override
    public void setSectionOne(QuestionListAdapter SectionOne) {
        // Each setter stores the value before setting its bit, then notifies listeners with the
        // variable's id and requests a rebind. The pass the bit triggers therefore reads the new
        // value.
        this.mSectionOne = SectionOne;
        synchronized(this) {
            // Bit 0x20000 is matched only by the setupGridLayout mask, so a new sectionOne adapter
            // touches listOne alone.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSectionTwo(QuestionListAdapter SectionTwo) {
        this.mSectionTwo = SectionTwo;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setSectionThree(QuestionListAdapter SectionThree) {
        this.mSectionThree = SectionThree;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSectionHeader(ReviewSurveyViewModel SectionHeader) {
        // Bit 0x80000 is part of every header mask. Replacing the view model re-reads all of its
        // properties and moves every registration to the new object.
        this.mSectionHeader = SectionHeader;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also asks the toolbar, because its pending bindings are run from this binding's pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public QuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 24 slots, using layout tags for bound views, sIncludes for the toolbar
        // and sViewsWithIds for the text views that are located only by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private QuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable ids, 0 to 15, which is the range onFieldChange
        // switches over.
        super(bindingComponent, root, 16
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[13]
            , (ConstraintLayout) bindings[7]
            , (ServiceModeBinding) bindings[14]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[10]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[2]
            );
        // setTag(null) clears the binding tags that mapBindings used to find these views.
        this.buttonA.setTag(null);
        this.buttonB.setTag(null);
        this.buttonC.setTag(null);
        this.buttonD.setTag(null);
        this.imageIcon.setTag(null);
        this.layoutContainer.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        this.listOne.setTag(null);
        this.listTwo.setTag(null);
        this.listThree.setTag(null);
        this.textItem1.setTag(null);
        this.textItem10.setTag(null);
        this.textItem11.setTag(null);
        this.textItem13.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }
}
