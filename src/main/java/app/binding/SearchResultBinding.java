/*
 * Binds a vehicle search screen to listModel. recyclerView shows a vehicle type grid and
 * recyclerView2 a result list; textView4 shows a result count and button a capacity label plus a
 * reset signal. materialButton takes a selection signal, textView shows only when the result is
 * empty, and textView8 shows a lineup link. Four values are observed as pairs, an ObservableValue
 * with its ObservableField, and two lists are observed directly, giving ten slots. Each observer
 * and setListModel only sets a bit and asks for a rebind. executeBindings takes and clears the
 * bits, then recomputes and applies each group whose mask they hit.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.melneren.toyotashare2.R;

public class SearchResultBinding extends ScrollListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // mapBindings gets 14 slots: the root at 0, the seven tagged views at 1–7, and the six
        // id-only views listed here at 8–13.
        includes = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.scrollview, 8);
        viewIdMap.put(R.id.tv_title_vehicle_type, 9);
        viewIdMap.put(R.id.tv_title_capacity, 10);
        viewIdMap.put(R.id.tv_vehicle_model, 11);
        viewIdMap.put(R.id.tv_search_applicable, 12);
        viewIdMap.put(R.id.tv_search_count_unit, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 result count value and 0x40 its field, 0x8 capacity label value and 0x20 its
     * field, 0x10 empty flag value and 0x4 its field, 0x80 lineup flag value and 0x2 its field.
     * The rest are 0x100 vehicle list, 0x200 vehicle type list, 0x400 listModel and 0x800 full
     * rebind. The field starts at -1 until the constructor's invalidateAll sets 0x800.
     */
    private long dirtyFlags = -1;

    public SearchResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private SearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, 0–9, as routed in onFieldChange. Tags are cleared
        // only on the root and the tagged views, since the id-only views were found by id.
        super(bindingComponent, root, 10
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.button.setTag(null);
        this.materialButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.recyclerView2.setTag(null);
        this.textView.setTag(null);
        this.textView4.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 47 is accepted, cast to VehicleSearchViewModel. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47: listModel
        if (47 == variableId) {
            setListModel((app.ui.list.VehicleSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x400 is in every group mask, so a new model reads all four pairs, both lists, the adapter,
     * the signals and the lineup string again. With a null model every read stays null or false,
     * so recyclerView2 is shown, textView is hidden and textView8 is hidden.
     */
    @Override
    public void setListModel(@Nullable app.ui.list.VehicleSearchViewModel ListModel) {
        this.listModel = ListModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Slot n sets bit 1<<n; for example, slot 6 sets 0x40 and slot 9 sets 0x200. Unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((app.livedata.ObservableValue) object, fieldId);
            case 1 :
                return onChangeVisibleValue((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeEnabledValue((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeHeaderObservable((app.livedata.ObservableValue) object, fieldId);
            case 4 :
                return onChangeEnabledObservable((app.livedata.ObservableValue) object, fieldId);
            case 5 :
                return onChangeHeaderValue((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onChangeTitleValue((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onChangeVisibleObservable((app.livedata.ObservableValue) object, fieldId);
            case 8 :
                return onChangeSectionList((androidx.databinding.ObservableList) object, fieldId);
            case 9 :
                return onChangeResultList((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeTitleObservable(app.livedata.ObservableValue<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the lineup flag's ObservableField. 0x2 is in mask 0xc82, so only textView8's
     * visibility is redone.
     */
    private boolean onChangeVisibleValue(androidx.databinding.ObservableField<java.lang.Boolean> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the empty flag's field. 0x4 reaches only the 0xc14 group and the two visibilities
     * it sets.
     */
    private boolean onChangeEnabledValue(androidx.databinding.ObservableField<java.lang.Boolean> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the capacity label's ObservableValue. 0x8 is in mask 0xc28, which sets button's
     * text.
     */
    private boolean onChangeHeaderObservable(app.livedata.ObservableValue<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the empty flag's ObservableValue, and 0x10 is in mask 0xc14.
     */
    private boolean onChangeEnabledObservable(app.livedata.ObservableValue<java.lang.Boolean> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the capacity label's field, which also falls in mask 0xc28.
     */
    private boolean onChangeHeaderValue(androidx.databinding.ObservableField<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the result count's field. 0x40 reaches mask 0xc41 and textView4.
     */
    private boolean onChangeTitleValue(androidx.databinding.ObservableField<java.lang.String> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the lineup flag's ObservableValue, and 0x80 is in mask 0xc82.
     */
    private boolean onChangeVisibleObservable(app.livedata.ObservableValue<java.lang.Boolean> ObservableTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getVehicleListItems(). 0x100 is in mask 0xd00, so a change runs
     * setupLinearAdapter on recyclerView2 again.
     */
    private boolean onChangeSectionList(androidx.databinding.ObservableList ObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds getVehicleTypeItems(). 0x200 is in mask 0xe00, which runs setupVehicleTypeGrid
     * on recyclerView.
     */
    private boolean onChangeResultList(androidx.databinding.ObservableList ObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }


    /**
     * Takes a copy of dirtyFlags and clears it under the lock, so bits set during this pass wait
     * for the next one. Mask 0xfff covers all twelve bits, so any set bit enters the read phase,
     * and each group then checks its own mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String listModelCapacityLabelObservableFieldGet = null;
        androidx.databinding.ObservableList listModelVehicleListItems = null;
        app.livedata.ObservableValue<java.lang.String> listModelCapacityLabel = null;
        java.lang.String listModelResultCountObservableFieldGet = null;
        int titleOneVISIBLEListModelResultEmptyGetBooleanFalseVISIBLE8 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> listModelResultEmptyObservableField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> listModelHasLineupObservableField = null;
        java.lang.String labelEightAndroidStringLinkDetailedInfoListModelVehicleLineupResources = null;
        boolean listModelResultEmptyGetBoolean = false;
        app.livedata.ControlledRelay<app.livedata.ClickSignal> listModelResetSignal = null;
        java.lang.String listModelVehicleLineup = null;
        int secondRecyclerVisibility = 0;
        androidx.databinding.ObservableList listModelVehicleTypeItems = null;
        app.ui.list.VehicleSearchViewModel listModel = this.listModel;
        androidx.databinding.ObservableField<java.lang.String> listModelCapacityLabelObservableField = null;
        app.ui.list.VehicleTypeAdapter listModelVehicleTypeAdapter = null;
        app.livedata.ObservableValue<java.lang.Boolean> listModelResultEmpty = null;
        app.livedata.ControlledRelay<app.livedata.ClickSignal> listModelSelectionSignal = null;
        app.livedata.ObservableValue<java.lang.Boolean> listModelHasLineup = null;
        boolean listModelHasLineupGetBoolean = false;
        int titleEightVISIBLEListModelHasLineupGetBooleanFalseVISIBLE8 = 0;
        app.livedata.ObservableValue<java.lang.String> listModelResultCount = null;
        androidx.databinding.ObservableField<java.lang.String> listModelResultCountObservableField = null;

        if ((dirtyFlags & 0xfffL) != 0) {


            // Mask 0xc41: a full rebind, a new model, or either half of the result count pair.
            if ((dirtyFlags & 0xc41L) != 0) {

                    // read listModel.getResultCount()
                    listModelResultCount = null;
                if ((listModel) != (null)) {
                    // read listModel.getResultCount()
                    listModelResultCount = listModel.getResultCount();
                }
                // Registering slots 0 and 6 on each pass moves both observers to the objects the
                // model holds now, and a null argument drops the old observer.
                updateRegistration(0, listModelResultCount);


                if (listModelResultCount != null) {
                    // read listModel.getResultCount().getObservableField()
                    listModelResultCountObservableField = listModelResultCount.getObservableField();
                }
                updateRegistration(6, listModelResultCountObservableField);

                if (listModelResultCountObservableField != null) {
                    // read listModel.getResultCount().getObservableField().get()
                    listModelResultCountObservableFieldGet = listModelResultCountObservableField.get();
                }
            }
            // Mask 0xc28: the capacity label pair (0x8, 0x20), plus 0x400 and 0x800.
            if ((dirtyFlags & 0xc28L) != 0) {

                    // read listModel.getCapacityLabel()
                    listModelCapacityLabel = null;
                if ((listModel) != (null)) {
                    // read listModel.getCapacityLabel()
                    listModelCapacityLabel = listModel.getCapacityLabel();
                }
                updateRegistration(3, listModelCapacityLabel);


                if (listModelCapacityLabel != null) {
                    // read listModel.getCapacityLabel().getObservableField()
                    listModelCapacityLabelObservableField = listModelCapacityLabel.getObservableField();
                }
                updateRegistration(5, listModelCapacityLabelObservableField);

                if (listModelCapacityLabelObservableField != null) {
                    // read listModel.getCapacityLabel().getObservableField().get()
                    listModelCapacityLabelObservableFieldGet = listModelCapacityLabelObservableField.get();
                }
            }
            // The signals and the lineup string come from plain getters with no slot, so they
            // refresh only through 0x400 or 0x800. With a null model the format still runs, with a
            // null lineup argument.
            if ((dirtyFlags & 0xc00L) != 0) {

                if ((listModel) != (null)) {
                    // read listModel.getResetSignal()
                    listModelResetSignal = listModel.getResetSignal();
                    // read listModel.getSelectionSignal()
                    listModelSelectionSignal = listModel.getSelectionSignal();
                    // read listModel.getVehicleLineup()
                    listModelVehicleLineup = listModel.getVehicleLineup();
                }

                    // read @string/link_detailed_info2
                    labelEightAndroidStringLinkDetailedInfoListModelVehicleLineupResources = textView8.getResources().getString(R.string.link_detailed_info2, listModelVehicleLineup);
            }
            // 0xc14 covers the empty flag's value (0x10) or field (0x4), listModel, or a full
            // rebind. The one flag drives two views in opposite ways: true gives recyclerView2
            // GONE and textView VISIBLE, and false gives the reverse.
            if ((dirtyFlags & 0xc14L) != 0) {

                    // read listModel.getResultEmpty()
                    listModelResultEmpty = null;
                if ((listModel) != (null)) {
                    // read listModel.getResultEmpty()
                    listModelResultEmpty = listModel.getResultEmpty();
                }
                updateRegistration(4, listModelResultEmpty);


                if (listModelResultEmpty != null) {
                    // read listModel.getResultEmpty().getObservableField()
                    listModelResultEmptyObservableField = listModelResultEmpty.getObservableField();
                }
                updateRegistration(2, listModelResultEmptyObservableField);

                    // read listModel.getResultEmpty().getObservableField().get()
                    listModelResultEmptyGetBoolean = false;
                // safeUnbox turns a null Boolean into false, so an empty flag that was never set
                // shows recyclerView2 and hides textView.
                if ((listModelResultEmptyObservableField != null)) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(listModel.getResultEmpty().getObservableField().get())
                    listModelResultEmptyGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(listModelResultEmptyObservableField.get());
                }
                if((dirtyFlags & 0xc14L) != 0) {
                    if(listModelResultEmptyGetBoolean) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read listModel.getResultEmpty().getObservableField().get() ? android.view.View.GONE : android.view.View.VISIBLE
                    secondRecyclerVisibility = ((listModelResultEmptyGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read listModel.getResultEmpty().getObservableField().get() ? android.view.View.VISIBLE : android.view.View.GONE
                    titleOneVISIBLEListModelResultEmptyGetBooleanFalseVISIBLE8 = ((listModelResultEmptyGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc82L) != 0) {

                    // read listModel.getHasLineup()
                    listModelHasLineup = null;
                if ((listModel) != (null)) {
                    // read listModel.getHasLineup()
                    listModelHasLineup = listModel.getHasLineup();
                }
                updateRegistration(7, listModelHasLineup);


                if (listModelHasLineup != null) {
                    // read listModel.getHasLineup().getObservableField()
                    listModelHasLineupObservableField = listModelHasLineup.getObservableField();
                }
                updateRegistration(1, listModelHasLineupObservableField);

                    // read listModel.getHasLineup().getObservableField().get()
                    listModelHasLineupGetBoolean = false;
                // A null lineup flag also unboxes to false, which leaves textView8 GONE.
                if ((listModelHasLineupObservableField != null)) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(listModel.getHasLineup().getObservableField().get())
                    listModelHasLineupGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(listModelHasLineupObservableField.get());
                }
                if((dirtyFlags & 0xc82L) != 0) {
                    if(listModelHasLineupGetBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read listModel.getHasLineup().getObservableField().get() ? android.view.View.VISIBLE : android.view.View.GONE
                    titleEightVISIBLEListModelHasLineupGetBooleanFalseVISIBLE8 = ((listModelHasLineupGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xe00: the adapter and the vehicle type list are read together because
            // setupVehicleTypeGrid takes both.
            if ((dirtyFlags & 0xe00L) != 0) {

                        if (listModel != null) {
                            // read listModel.getAdapterHolder()
                            listModelVehicleTypeAdapter = listModel.getAdapterHolder();
                            // read listModel.getVehicleTypeItems()
                            listModelVehicleTypeItems = listModel.getVehicleTypeItems();
                        }
                // Registering slot 9 again moves its observer to the list the model holds now, and
                // a null list drops it.
                updateRegistration(9, listModelVehicleTypeItems);
            }
            // Mask 0xd00 covers the vehicle list observed in slot 8, plus 0x400 and 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {

                        if (listModel != null) {
                            // read listModel.getVehicleListItems()
                            listModelVehicleListItems = listModel.getVehicleListItems();
                        }
                updateRegistration(8, listModelVehicleListItems);
            }
        }
        // The capacity label becomes button's text, while the 0xc00 block binds the same
        // button to the reset signal.
        if ((dirtyFlags & 0xc28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, listModelCapacityLabelObservableFieldGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // With a null model, both buttons are bound to null signals, and textView8 gets the
            // string formatted with a null lineup.
            app.livedata.ViewBinder.bind(this.button, listModelResetSignal);
            app.livedata.ViewBinder.bind(this.materialButton, listModelSelectionSignal);
            app.adapters.TextViewExtensions.setHtmlText(this.textView8, labelEightAndroidStringLinkDetailedInfoListModelVehicleLineupResources);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            app.adapters.RecyclerBindings.setupVehicleTypeGrid(this.recyclerView, listModelVehicleTypeAdapter, listModelVehicleTypeItems);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            app.adapters.RecyclerBindings.setupLinearAdapter(this.recyclerView2, listModelVehicleListItems);
        }
        if ((dirtyFlags & 0xc14L) != 0) {

            this.recyclerView2.setVisibility(secondRecyclerVisibility);
            this.textView.setVisibility(titleOneVISIBLEListModelResultEmptyGetBooleanFalseVISIBLE8);
        }
        // textView4 gets the result count string. A null link anywhere in the chain sets null
        // text.
        if ((dirtyFlags & 0xc41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, listModelResultCountObservableFieldGet);
        }
        // Mask 0xc82 covers either half of the lineup flag pair, the model and a full rebind.
        if ((dirtyFlags & 0xc82L) != 0) {

            this.textView8.setVisibility(titleEightVISIBLEListModelHasLineupGetBooleanFalseVISIBLE8);
        }
    }
}
