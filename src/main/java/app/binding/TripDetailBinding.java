/*
 * Holds the views of a trip detail layout: plain views plus four nested binding objects for a tag
 * list, a reservation vehicle item, an information item and a service mode section. The protected
 * constructor stores every argument in a final field, so the set of views is fixed for the
 * binding's lifetime. A concrete subclass implements setHeaderModel to receive the
 * ReservationViewModel. Views inside the nested sections are reached through their own bindings,
 * for example tagListBinding.imageButton, not through fields of this class.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.domain.ReservationViewModel;

public abstract class TripDetailBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public final MaterialButton materialButton;

  public final MaterialButton materialButton2;

  public final MaterialButton materialButton3;

  public final AppCompatCheckBox checkBox;

  public final AppCompatTextView textView2;

  public final View view;

  public final View view2;

  public final ConstraintLayout constraintLayout;

  /**
   * Typed access to the tag list's own views and to its setTags and setItemsList setters.
   */
  public final TagListBinding tagListBinding;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final ConstraintLayout constraintLayout7;

  /**
   * Like tagListBinding, these three nested bindings are assigned once in the constructor, so each
   * one belongs to this binding for its whole life.
   */
  public final ReservationVehicleItemBinding reservationVehicleItemBinding;

  public final InformationItemBinding informationItemBinding;

  public final ServiceModeBinding serviceModeBinding;

  /**
   * Three TableLayouts and eight ConstraintLayouts are told apart only by their position in the
   * constructor.
   */
  public final TableLayout tableLayout;

  public final TableLayout tableLayout2;

  public final TableLayout tableLayout3;

  public final ConstraintLayout constraintLayout8;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  public final AppCompatTextView textView9;

  public final AppCompatTextView textView10;

  public final AppCompatTextView textView11;

  public final AppCompatTextView textView12;

  public final AppCompatTextView textView13;

  public final AppCompatTextView textView14;

  public final AppCompatTextView textView15;

  public final AppCompatTextView textView16;

  public final AppCompatTextView textView17;

  public final AppCompatTextView textView18;

  public final AppCompatTextView textView19;

  public final AppCompatTextView textView20;

  public final AppCompatTextView textView21;

  public final AppCompatTextView textView22;

  public final AppCompatTextView textView23;

  public final AppCompatTextView textView24;

  public final AppCompatTextView textView25;

  public final AppCompatTextView textView26;

  protected ReservationViewModel headerModel;

  /**
   * The parameters mix views and nested bindings. The twenty-six text views are split into
   * textView, textView2, and textView3 to textView26 around the other arguments. Because
   * neighbours share types, an ordering slip compiles but binds the wrong view.
   */
  protected TripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, MaterialButton materialButton, MaterialButton materialButton2,
      MaterialButton materialButton3, AppCompatCheckBox checkBox, AppCompatTextView textView2,
      View view, View view2, ConstraintLayout constraintLayout, TagListBinding tagListBinding,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
      ReservationVehicleItemBinding reservationVehicleItemBinding,
      InformationItemBinding informationItemBinding, ServiceModeBinding serviceModeBinding,
      TableLayout tableLayout, TableLayout tableLayout2, TableLayout tableLayout3,
      ConstraintLayout constraintLayout8, AppCompatTextView textView3, AppCompatTextView textView4,
      AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
      AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView textView10,
      AppCompatTextView textView11, AppCompatTextView textView12, AppCompatTextView textView13,
      AppCompatTextView textView14, AppCompatTextView textView15, AppCompatTextView textView16,
      AppCompatTextView textView17, AppCompatTextView textView18, AppCompatTextView textView19,
      AppCompatTextView textView20, AppCompatTextView textView21, AppCompatTextView textView22,
      AppCompatTextView textView23, AppCompatTextView textView24, AppCompatTextView textView25,
      AppCompatTextView textView26) {
    // Java requires this call first; _localFieldCount tells ViewDataBinding how many observable
    // model fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.materialButton3 = materialButton3;
    this.checkBox = checkBox;
    this.textView2 = textView2;
    this.view = view;
    this.view2 = view2;
    this.constraintLayout = constraintLayout;
    this.tagListBinding = tagListBinding;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.reservationVehicleItemBinding = reservationVehicleItemBinding;
    this.informationItemBinding = informationItemBinding;
    this.serviceModeBinding = serviceModeBinding;
    this.tableLayout = tableLayout;
    this.tableLayout2 = tableLayout2;
    this.tableLayout3 = tableLayout3;
    this.constraintLayout8 = constraintLayout8;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
  }

  /**
   * Abstract; the headerModel field of the same type is left for the subclass to fill.
   */
  public abstract void setHeaderModel(ReservationViewModel headerModel);
}
