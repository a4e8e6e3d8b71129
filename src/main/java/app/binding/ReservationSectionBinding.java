/*
 * Binds a section layout to a TopViewModel: a title, a banner image with its own text and
 * visibility, a reservation row, and an included search-base layout. setItem() marks bit 256. Each
 * bound value is an ObservableValue or BindableValue wrapping an ObservableField, and
 * executeBindings() registers both the wrapper and the field, so a change in either sets its own
 * bit. Each group of views is refreshed under its own mask of these bits. The included FabBinding
 * is invalidated, given the lifecycle owner, given the model and flushed together with this
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.ImageBindings;
import app.home.TopViewModel;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationList;
import jp.co.melneren.toyotashare2.R;

public class ReservationSectionBinding extends ImageTextBinding2  {

/**
 * Bits of dirtyFlags: 1 reservations, 2 bannerText, 4 title, 8 bannerText field, 16 enabled field,
 * 32 enabled, 64 reservations field, 128 title field, 256 view model, 512 full rebind. The
 * constructor's invalidateAll() call replaces -1 with 512.
 */
private long dirtyFlags = -1L ;

private final FabBinding searchBaseBinding ;

private final ConstraintLayout rootLayout ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
// The included fragment_search_base layout lands in slot 5 of the bindings array. reservationText
// and reservationSeparator carry only ids, so the map places them in slots 6 and 7.
includes = new ViewDataBinding.IncludedLayouts(8) ;
includes.setIncludes(0 , new String [ ] { "fragment_search_base" } , new int [ ] { 5 } , new int [ ] { R.layout.fragment_search_base }) ;
viewsWithIds = new SparseIntArray() ;
viewsWithIds.put(R.id.reservationText , 6 ) ;
viewsWithIds.put(R.id.reservationSeparator , 7 ) ;
}


public ReservationSectionBinding(DataBindingComponent bindingComponent , View root) {
this(bindingComponent , root , mapBindings(bindingComponent , root , 8 , includes , viewsWithIds)) ;
}

private  ReservationSectionBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
// The 8 reserves observable slots 0 to 7, the same indices used by updateRegistration and
// onFieldChange.
super(bindingComponent , root , 8 , (AppCompatTextView) bindings [ 3 ] , (AppCompatImageView) bindings [ 4 ] , (ConstraintLayout) bindings [ 1 ] , (AppCompatTextView) bindings [ 7 ] , (AppCompatTextView) bindings [ 6 ] , (AppCompatTextView) bindings [ 2 ] ) ;
this. llTxt.setTag(null) ;
this. imgLogin.setTag(null) ;
this. searchBaseBinding = (FabBinding) bindings [ 5 ] ;
// setContainedBinding links the included binding to this one, so its rebind requests are routed
// through this binding.
setContainedBinding(this. searchBaseBinding) ;
this. rootLayout = (ConstraintLayout) bindings [ 0 ] ;
this. rootLayout.setTag(null) ;
this. llToStart.setTag(null) ;
this. tertiaryText.setTag(null) ;
setRootTag(root) ;
invalidateAll() ;
}

/**
 * fieldId 0 is the whole-object change id. Each of the eight handlers below sets one bit and
 * returns true for it, and returns false for any other id.
 */
private boolean onChangeModelEnabled(ObservableValue < Boolean > modelEnabled , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 32 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelEnabledField(ObservableField < Boolean > modelEnabledField , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 16 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelReservations(ObservableValue < ReservationList > modelReservations , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 1 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelReservationsField(ObservableField < ReservationList > modelReservationsField , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 64 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelTitle(BindableValue < String > modelTitle , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 4 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelTitleField(ObservableField < String > modelTitleField , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 128 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelBannerText(BindableValue < String > modelBannerText , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 2 ;
return true ;
}
}
return false ;
}

private boolean onChangeModelBannerTextField(ObservableField < String > modelBannerTextField , int fieldId) {
if (fieldId == 0) {
synchronized (this) {
this.dirtyFlags |= 8 ;
return true ;
}
}
return false ;
}

@Override
public void invalidateAll() {
synchronized (this) {
this.dirtyFlags = 512L ;
}
// The included binding is invalidated together with this one, so a full rebind here also rebinds
// the search base.
this.searchBaseBinding.invalidateAll() ;
requestRebind() ;
}

@Override
protected boolean onFieldChange(int index , Object obj , int fieldId) {
// Wrapper slots 0, 1, 2 and 5 pair with field slots 6, 3, 7 and 4, for reservations, banner text,
// title and banner visibility respectively.
switch(index) {
case 0:
return onChangeModelReservations((ObservableValue < ReservationList >) obj , fieldId) ;
case 1:
return onChangeModelBannerText((BindableValue < String >) obj , fieldId) ;
case 2:
return onChangeModelTitle((BindableValue < String >) obj , fieldId) ;
case 3:
return onChangeModelBannerTextField((ObservableField < String >) obj , fieldId) ;
case 4:
return onChangeModelEnabledField((ObservableField < Boolean >) obj , fieldId) ;
case 5:
return onChangeModelEnabled((ObservableValue < Boolean >) obj , fieldId) ;
case 6:
return onChangeModelReservationsField((ObservableField < ReservationList >) obj , fieldId) ;
case 7:
return onChangeModelTitleField((ObservableField < String >) obj , fieldId) ;
default:
return false ;
}
}

@Override
public void setLifecycleOwner(LifecycleOwner lcOwn) {
super.setLifecycleOwner(lcOwn) ;
this.searchBaseBinding.setLifecycleOwner(lcOwn) ;
}

@Override
public boolean setVariable(int var , Object variable) {
boolean variableSet ;
variableSet = true ;
if (47 == var) {
setItem((TopViewModel) variable) ;
}
else  {
variableSet = false ;
}
return variableSet ;
}

@Override
public void setItem(TopViewModel Model) {
// Bit 256 is in every mask in executeBindings(), so a new view model refreshes every view.
this.mItem = Model ;
synchronized (this) {
this.dirtyFlags |= 256 ;
}
notifyPropertyChanged(47) ;
super.requestRebind() ;
}

// Rebinds only the views whose dirty bits are set.
@Override
protected void executeBindings() {
long dirtyFlagsLocal ;
synchronized (this) {
dirtyFlagsLocal = dirtyFlags ;
dirtyFlags = 0 ;
}
TopViewModel Model = this.mItem ;
java.lang.String modelBannerTextFieldG ;
java.lang.String modelTitleFieldG ;
ControlledRelay < ClickSignal > modelBannerClick ;
ControlledRelay < ClickSignal > modelRefreshClick ;
java.lang.String bannerImageUrl ;
int reservationVisibility ;
int bannerVisibility ;
// Mask 1023 covers every bit from 1 to 512. When it is zero, the else branch resets all locals,
// and below that only the included binding is flushed.
if ((dirtyFlagsLocal & 1023) != 0) {
// Mask 768 is bits 256 and 512, so the banner URL and both click relays are read only for a new
// model or a full rebind. The views that use them are guarded by the same mask.
if ((dirtyFlagsLocal & 768) != 0) {
ResponseApplicationConfig.AppConfig.TestDriveCarBanner modelBannerImage ;
if (Model != null) {
modelBannerImage = Model.getTestDriveCarBanner() ;
modelBannerClick = Model.getBannerClick() ;
modelRefreshClick = Model.getRefreshClick() ;
}
else  {
modelBannerImage = null ;
modelBannerClick = null ;
modelRefreshClick = null ;
}
if (modelBannerImage != null) {
bannerImageUrl = modelBannerImage.getBannerImage() ;
}
else  {
bannerImageUrl = null ;
}
}
else  {
bannerImageUrl = null ;
modelBannerClick = null ;
modelRefreshClick = null ;
}
// Mask 833 is bits 1, 64, 256 and 512. A reservation id of zero length gives GONE. A null list or
// a null id leaves isEmpty false, so llToStart stays VISIBLE. For example, a change in the
// reservations field sets bit 64, and 64 misses the masks 768, 778, 816 and 900, so llToStart's
// visibility is the only view change in that pass.
long reservationFlags = dirtyFlagsLocal & 833 ;
if (reservationFlags != 0) {
ObservableValue < ReservationList > modelReservations = null ;
if (Model != null) {
modelReservations = Model.getReservations() ;
}
// updateRegistration with null drops the listener in that slot, so a model without reservations
// stops observing the previous list.
updateRegistration(0 , modelReservations) ;
ObservableField < ReservationList > modelReservationsField = null ;
if (modelReservations != null) {
modelReservationsField = modelReservations.getField() ;
}
updateRegistration(6 , modelReservationsField) ;
ReservationList modelReservationsFieldG = null ;
if (modelReservationsField != null) {
modelReservationsFieldG = modelReservationsField.get() ;
}
java.lang.String reservationExternalReservationId = null ;
if (modelReservationsFieldG != null) {
reservationExternalReservationId = modelReservationsFieldG.getExternalReservationId() ;
}
boolean reservationExternalReservationIdIsEmpty = false ;
if (reservationExternalReservationId != null) {
reservationExternalReservationIdIsEmpty = reservationExternalReservationId.isEmpty() ;
}
if (reservationFlags != 0) {
if (reservationExternalReservationIdIsEmpty) {
dirtyFlagsLocal |= 8192 ;
}
else  {
dirtyFlagsLocal |= 4096 ;
}
}
if (reservationExternalReservationIdIsEmpty) {
reservationVisibility = View.GONE ;
}
else  {
reservationVisibility = View.VISIBLE ;
}
}
else  {
reservationVisibility = 0 ;
}
// Mask 778 is bits 2, 8, 256 and 512, covering the banner text shown in tertiaryText.
if ((dirtyFlagsLocal & 778) != 0) {
BindableValue < java.lang.String > modelBannerText = null ;
if (Model != null) {
modelBannerText = Model.getBannerText() ;
}
updateRegistration(1 , modelBannerText) ;
ObservableField < java.lang.String > modelBannerTextField = null ;
if (modelBannerText != null) {
modelBannerTextField = modelBannerText.getField() ;
}
updateRegistration(3 , modelBannerTextField) ;
if (modelBannerTextField != null) {
modelBannerTextFieldG = modelBannerTextField.get() ;
}
else  {
modelBannerTextFieldG = null ;
}
}
else  {
modelBannerTextFieldG = null ;
}
// Mask 900 is bits 4, 128, 256 and 512, covering the title shown in llTxt.
if ((dirtyFlagsLocal & 900) != 0) {
BindableValue < java.lang.String > modelTitle = null ;
if (Model != null) {
modelTitle = Model.getTitle() ;
}
updateRegistration(2 , modelTitle) ;
ObservableField < java.lang.String > modelTitleField = null ;
if (modelTitle != null) {
modelTitleField = modelTitle.getField() ;
}
updateRegistration(7 , modelTitleField) ;
if (modelTitleField != null) {
modelTitleFieldG = modelTitleField.get() ;
}
else  {
modelTitleFieldG = null ;
}
}
else  {
modelTitleFieldG = null ;
}
// Mask 816 is bits 16, 32, 256 and 512. safeUnbox makes a missing ObservableValue, field or value
// count as false, which sets imgLogin to GONE.
long enabledFlags = dirtyFlagsLocal & 816 ;
if (enabledFlags != 0) {
ObservableValue < Boolean > modelEnabled = null ;
if (Model != null) {
modelEnabled = Model.getBannerVisible() ;
}
updateRegistration(5 , modelEnabled) ;
ObservableField < Boolean > fieldG0 = null ;
if (modelEnabled != null) {
fieldG0 = modelEnabled.getField() ;
}
updateRegistration(4 , fieldG0) ;
boolean fieldG0NullBooleanFalse = ViewDataBinding. safeUnbox(fieldG0 != null ? fieldG0.get() : null) ;
if (enabledFlags != 0) {
if (fieldG0NullBooleanFalse) {
dirtyFlagsLocal |= 2048 ;
}
else  {
dirtyFlagsLocal |= 1024 ;
}
}
if (fieldG0NullBooleanFalse) {
bannerVisibility = View.VISIBLE ;
}
else  {
bannerVisibility = View.GONE ;
}
}
else  {
bannerVisibility = 0 ;
}
}
else  {
reservationVisibility = 0 ;
bannerImageUrl = null ;
modelBannerClick = null ;
modelRefreshClick = null ;
modelBannerTextFieldG = null ;
bannerVisibility = 0 ;
modelTitleFieldG = null ;
}
if ((dirtyFlagsLocal & 900) != 0) {
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. llTxt , modelTitleFieldG) ;
}
if ((dirtyFlagsLocal & 816) != 0) {
this. imgLogin.setVisibility(bannerVisibility) ;
}
if ((dirtyFlagsLocal & 768) != 0) {
ImageBindings.loadTestDriveBanner(this. imgLogin , bannerImageUrl) ;
ViewBinder.bind(this. imgLogin , modelBannerClick) ;
// The included binding receives the same TopViewModel on each new model or full rebind.
this. searchBaseBinding.setPlan(Model) ;
ViewBinder.bind(this. llToStart , modelRefreshClick) ;
}
if ((dirtyFlagsLocal & 833) != 0) {
this. llToStart.setVisibility(reservationVisibility) ;
}
if ((dirtyFlagsLocal & 778) != 0) {
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. tertiaryText , modelBannerTextFieldG) ;
}
// Flushing the included binding after this binding's views runs its pending bindings in the same
// pass, and hasPendingBindings() also reports its pending state.
ViewDataBinding.executeBindingsOn(this. searchBaseBinding) ;
}

@Override
public boolean hasPendingBindings() {
synchronized (this) {
if (this.dirtyFlags != 0)  {
return true ;
}
}
if (this.searchBaseBinding.hasPendingBindings())  {
return true ;
}
return false ;
}

}
