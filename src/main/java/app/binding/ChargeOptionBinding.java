/*
 * Binds one reservation charge option to a row of seven text views inside a ConstraintLayout.
 * setChargeOption() stores the model, marks bit 1 and requests a rebind. executeBindings() then
 * copies the charge name and the formatted charge into two pairs of text views, and uses
 * getPlusAndMinus() to show one group of views and hide the other. The constructor's
 * invalidateAll() call marks bit 2, so the first pass binds every view even before a model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption;

public class ChargeOptionBinding extends ReservationChargeListItemBinding  {

/**
 * Bit 1 is chargeOption, bit 2 a full rebind; invalidateAll() replaces -1 with 2.
 */
private long dirtyFlags = -1L ;

private final ConstraintLayout rootLayout ;

private static final ViewDataBinding.IncludedLayouts includes ;
private static final SparseIntArray viewsWithIds ;

static  {
includes = null ;
viewsWithIds = null ;
}


public ChargeOptionBinding(DataBindingComponent bindingComponent , View root) {
// mapBindings walks the inflated layout and returns an array of 8 views: slot 0 is the root, and
// slots 1 to 7 are the text views, passed to the superclass in the order its constructor declares.
this(bindingComponent , root , mapBindings(bindingComponent , root , 8 , includes , viewsWithIds)) ;
}

private  ChargeOptionBinding(DataBindingComponent bindingComponent , View root , Object [ ] bindings) {
super(bindingComponent , root , 0 , (TextView) bindings [ 1 ] , (TextView) bindings [ 4 ] , (TextView) bindings [ 3 ] , (TextView) bindings [ 7 ] , (AppCompatTextView) bindings [ 5 ] , (TextView) bindings [ 2 ] , (TextView) bindings [ 6 ] ) ;
this. rootLayout = (ConstraintLayout) bindings [ 0 ] ;
// Each setTag(null) clears the tag that mapBindings used to find that view, once the view is held
// in a field.
this. rootLayout.setTag(null) ;
this. text2.setTag(null) ;
this. text6.setTag(null) ;
this. text7.setTag(null) ;
this. text8.setTag(null) ;
this. textName.setTag(null) ;
this. textPattern.setTag(null) ;
this. textUnitPrice.setTag(null) ;
setRootTag(root) ;
invalidateAll() ;
}

@Override
public void invalidateAll() {
synchronized (this) {
this.dirtyFlags = 2L ;
}
requestRebind() ;
}

@Override
protected boolean onFieldChange(int index , Object obj , int fieldId) {
// The superclass is given 0 observable slots and nothing is registered, so no change callback
// reaches this binding.
return false ;
}

@Override
public boolean setVariable(int variable , Object Model) {
boolean variableSet ;
variableSet = true ;
// Id 7 is the charge option; for any other id nothing is stored and false is returned to the
// caller.
if (7 == variable) {
setChargeOption((ReservationChargeOption) Model) ;
}
else  {
variableSet = false ;
}
return variableSet ;
}

@Override
public void setChargeOption(ReservationChargeOption Model) {
this. mChargeOption = Model ;
synchronized (this) {
this.dirtyFlags |= 1 ;
}
notifyPropertyChanged(7) ;
super.requestRebind() ;
}

@Override
protected void executeBindings() {
long dirtyFlagsLocal ;
synchronized (this) {
dirtyFlagsLocal = dirtyFlags ;
dirtyFlags = 0 ;
}
ReservationChargeOption Model = this. mChargeOption ;
java.lang.String modelModelChargeNameIsPlusAndMinus = null ;
boolean modelModelChargeNameIsPlusAndMinusBooleanFalse = false ;
int modelChargeNameTextVisibilityModelModelChargeNameIsPlusAndMinus = 0 ;
java.lang.String modellem_reservation_offeringPrice = null ;
int modelchargeNameTextAltVisibility = 0 ;
// Mask 3 covers bit 1 (a new model) and bit 2 (a full rebind). With a null model the name and
// charge stay null and the flag stays false. In that case text6, text8, textName and textUnitPrice
// become VISIBLE with empty text, and text2, text7 and textPattern become GONE.
if ((dirtyFlagsLocal & 3) != 0) {
if (Model != null) {
modelModelChargeNameIsPlusAndMinus = Model.getChargeName() ;
modelModelChargeNameIsPlusAndMinusBooleanFalse = Model.getPlusAndMinus() ;
modellem_reservation_offeringPrice = Model.formatCharge() ;
}
modelModelChargeNameIsPlusAndMinusBooleanFalse = ViewDataBinding. safeUnbox(modelModelChargeNameIsPlusAndMinusBooleanFalse) ;
if ((dirtyFlagsLocal & 3) != 0) {
if (modelModelChargeNameIsPlusAndMinusBooleanFalse) {
dirtyFlagsLocal |= 8 ;
dirtyFlagsLocal |= 32 ;
}
else  {
dirtyFlagsLocal |= 4 ;
dirtyFlagsLocal |= 16 ;
}
}
// True shows chargeNameText, text7 and textPattern and hides the Alt texts,
// textName and countValue; false swaps them, so only one set is visible.
if (modelModelChargeNameIsPlusAndMinusBooleanFalse) {
modelChargeNameTextVisibilityModelModelChargeNameIsPlusAndMinus = View.VISIBLE ;
}
else  {
modelChargeNameTextVisibilityModelModelChargeNameIsPlusAndMinus = View.GONE ;
}
if (modelModelChargeNameIsPlusAndMinusBooleanFalse) {
modelchargeNameTextAltVisibility = View.GONE ;
}
else  {
modelchargeNameTextAltVisibility = View.VISIBLE ;
}
}
// text2 and text6 receive the same name, and text7 and text8 the same charge string, so visibility
// alone decides which copy the user sees.
if ((dirtyFlagsLocal & 3) != 0) {
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. text2 , modelModelChargeNameIsPlusAndMinus) ;
this. text2.setVisibility(modelChargeNameTextVisibilityModelModelChargeNameIsPlusAndMinus) ;
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. text6 , modelModelChargeNameIsPlusAndMinus) ;
this. text6.setVisibility(modelchargeNameTextAltVisibility) ;
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. text7 , modellem_reservation_offeringPrice) ;
this. text7.setVisibility(modelChargeNameTextVisibilityModelModelChargeNameIsPlusAndMinus) ;
androidx.databinding.adapters.TextViewBindingAdapter.setText(this. text8 , modellem_reservation_offeringPrice) ;
this. text8.setVisibility(modelchargeNameTextAltVisibility) ;
this. textName.setVisibility(modelchargeNameTextAltVisibility) ;
this. textPattern.setVisibility(modelChargeNameTextVisibilityModelModelChargeNameIsPlusAndMinus) ;
this. textUnitPrice.setVisibility(modelchargeNameTextAltVisibility) ;
}
}

@Override
public boolean hasPendingBindings() {
// Stays true from a setter or an invalidateAll() call until executeBindings() copies and clears
// the flags.
synchronized (this) {
if (this.dirtyFlags != 0)  {
return true ;
}
}
return false ;
}

}
