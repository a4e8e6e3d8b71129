/*
 * Binds a tutorial pager screen to a TutorialViewModel (pagerModel): the current page index and
 * the pager adapter's page count decide which of nextButton and prevButton is visible, and each
 * button is bound to a click relay of the model. The page is watched through two observable slots,
 * the ObservableValue and its two-way field, so a page change marks a dirty bit and reruns the
 * visibility step. An included item layout has its own binding. This binding invalidates it,
 * checks it for pending work, gives it the lifecycle owner and executes it at the end of every
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.melneren.toyotashare2.R;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import tutorial.TutorialViewModel;
import tutorial.TutorialPagerAdapter;

public class TutorialBinding extends PagerIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // One include: the item_tutorial_list layout inside the root (slot 0) goes into slot 3,
        // where mapBindings creates its binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_tutorial_list"}, new int[] {3}, new int[] {R.layout.item_tutorial_list});
        // Maps the ids of views without binding expressions to slots 4 to 7 of the 8-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.tutorial_indicator, 6);
        sViewsWithIds.put(R.id.area_btn, 7);
    }
    // views
    private final TutorialListItemBinding tutorialItem;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private long mDirtyFlags = -1;

    public TutorialBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (me.relex.circleindicator.CircleIndicator) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Registers the included binding as contained in this one before the root is tagged.
        this.tutorialItem = (TutorialListItemBinding) bindings[3];
        setContainedBinding(this.tutorialItem);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks 0xf and 0xc, so a full pass recomputes visibility and
                // rebinds both buttons; the included binding is invalidated too because it keeps
                // its own flags.
                mDirtyFlags = 0x8L;
        }
        tutorialItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here.
        if (tutorialItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setPagerModel((TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerModel(TutorialViewModel PagerModel) {
        this.pagerModel = PagerModel;
        synchronized(this) {
            // Bit 0x4 is in 0xf and 0xc, so a new model recomputes visibility and rebinds both
            // relays.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is tutorialPage's two-way field and slot 1 the tutorialPage ObservableValue, as
        // registered in executeBindings; each sets only a bit inside 0xf, so a page change updates
        // visibility but leaves the click bindings alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndex((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTutorialPage((app.livedata.ObservableValue<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndex(ObservableField<java.lang.Integer> ModelIndex, int fieldId) {
        // Only fieldId 0 marks a bit; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTutorialPage(app.livedata.ObservableValue<java.lang.Integer> ModelTutorialPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        this.tutorialItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TutorialViewModel pagerModel = this.pagerModel;
        ControlledRelay<ClickSignal> pagerModelClickSubject = null;
        ControlledRelay<ClickSignal> pagerModelNextSubject = null;
        int nextButtonVisibility = 0;
        int prevButtonVisibility = 0;

        // Model, page and adapter are read on any of the four bits; the adapter is not registered,
        // so a change in its count alone schedules no pass.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableValue<java.lang.Integer> pagerTutorialPage = null;
            TutorialPagerAdapter pagerModelPagerAdapter = null;

                    if (pagerModel != null) {
                        // read pagerModel.tutorialPage
                        pagerTutorialPage = pagerModel.getPageSelectedSubject();
                        // read pagerModel.pagerAdapter
                        pagerModelPagerAdapter = pagerModel.getPagerAdapter();
                    }
                    updateRegistration(1, pagerTutorialPage);

                    ObservableField<java.lang.Integer> pagerModelIndex = null;
                    if (pagerTutorialPage != null) {
                        // read pagerModel.tutorialPage.getTwoWayField()
                        pagerModelIndex = pagerTutorialPage.getTwoWayField();
                    }
                    // With both the ObservableValue and its two-way field registered, a swap of
                    // the field object and a set on it each mark a bit.
                    updateRegistration(0, pagerModelIndex);

                    // read pagerModel.pagerAdapter.count
                    int pagerModelPagerAdapterCOUNT0 = pagerModelPagerAdapter != null ? pagerModelPagerAdapter.getCount() : 0;
                    // read pagerModel.tutorialPage.getTwoWayField().get()
                    java.lang.Integer indexFieldT = pagerModelIndex != null ? pagerModelIndex.get() : null;

                    // the current page is not yet the last one
                    boolean isBeforeLastPage = ViewDataBinding.safeUnbox(indexFieldT) < pagerModelPagerAdapterCOUNT0 - 1;
                    if ((dirtyFlags & 0xfL) != 0) {
                        if(isBeforeLastPage) {
                                dirtyFlags |= 0x20L | 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L | 0x40L;
                        }
                    }

                    // Example: with 3 pages, index 1 gives 1 < 2, so nextButton is VISIBLE and
                    // prevButton GONE; index 2 gives 2 < 2, which is false, so prevButton is
                    // VISIBLE and nextButton GONE. A null index unboxes to 0 and a missing adapter
                    // counts 0 pages, so 0 < -1 is false and prevButton shows.
                    prevButtonVisibility = isBeforeLastPage ? View.GONE : View.VISIBLE;
                    nextButtonVisibility = isBeforeLastPage ? View.VISIBLE : View.GONE;

            // Relays are read only for a new model or a full pass; page changes keep the bindings
            // already made.
            if ((dirtyFlags & 0xcL) != 0 && pagerModel != null) {
                    // read pagerModel.clickSubject
                    pagerModelClickSubject = pagerModel.getClickSubject();
                    // read pagerModel.nextSubject
                    pagerModelNextSubject = pagerModel.getNextSubject();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.nextButton.setVisibility(nextButtonVisibility);
            this.prevButton.setVisibility(prevButtonVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.bind(this.nextButton, pagerModelNextSubject);
            ViewBinder.bind(this.prevButton, pagerModelClickSubject);
        }
        // Runs on every pass, after this binding's own views are set, so the included layout's
        // pending changes are applied together with this one.
        ViewDataBinding.executeBindingsOn(tutorialItem);
    }
    /* flag mapping
        flag 0 (0x1L): pagerModel.tutorialPage.getTwoWayField()
        flag 1 (0x2L): pagerModel.tutorialPage
        flag 2 (0x4L): pagerModel
        flag 3 (0x8L): null
        flag 4 (0x10L): current page is the last one
        flag 5 (0x20L): current page is before the last one
        flag 6 (0x40L): current page is the last one
        flag 7 (0x80L): current page is before the last one
    flag mapping end*/
}
