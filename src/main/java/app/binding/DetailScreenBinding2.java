/*
 * Gives a detail screen typed access to its views. These are an action button, twelve dividers,
 * three icons, three constraint layouts, a nested scroll container, three included bindings and
 * forty-eight numbered text views. A screen passes a ReservationViewModel through setModel, and a
 * concrete subclass turns that model into view updates; this class only stores references. The
 * constructor takes every view positionally, so the order of its arguments is the contract with
 * whatever builds the binding. The parameter names are not a reliable guide to which field each
 * view lands in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation.ReservationViewModel;

public abstract class DetailScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * divider01 through divider12 are plain View separators, filled in order from the constructor
   * arguments divider and divider16 to divider26.
   */
  @NonNull
  public final View divider01;

  @NonNull
  public final View divider02;

  @NonNull
  public final View divider03;

  @NonNull
  public final View divider04;

  @NonNull
  public final View divider05;

  @NonNull
  public final View divider06;

  @NonNull
  public final View divider07;

  @NonNull
  public final View divider08;

  @NonNull
  public final View divider09;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  /**
   * mapView holds the InformationItemBinding of an included layout, taken from the constructor
   * argument named header.
   */
  @NonNull
  public final InformationItemBinding mapView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Holds the included TagListBinding that arrives as the provider argument.
   */
  @NonNull
  public final TagListBinding summery;

  /**
   * toolbar is the ServiceModeBinding passed in as scrollView; the actual scroll container is
   * contentScroll.
   */
  @NonNull
  public final ServiceModeBinding toolbar;

  /**
   * The NestedScrollView that arrives as spec4, the argument just before the first numbered text
   * view.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * text01 to text48 map one to one, in order, onto the constructor arguments spec5 to spec52.
   * Each text field number is its spec number minus four, so text01 is spec5, text10 is spec14 and
   * text48 is spec52.
   */
  @NonNull
  public final AppCompatTextView text01;

  @NonNull
  public final AppCompatTextView text02;

  @NonNull
  public final AppCompatTextView text03;

  @NonNull
  public final AppCompatTextView text04;

  @NonNull
  public final AppCompatTextView text05;

  @NonNull
  public final AppCompatTextView text06;

  @NonNull
  public final AppCompatTextView text07;

  @NonNull
  public final AppCompatTextView text08;

  @NonNull
  public final AppCompatTextView text09;

  @NonNull
  public final AppCompatTextView text10;

  @NonNull
  public final AppCompatTextView text11;

  @NonNull
  public final AppCompatTextView text12;

  @NonNull
  public final AppCompatTextView text13;

  @NonNull
  public final AppCompatTextView text14;

  @NonNull
  public final AppCompatTextView text15;

  @NonNull
  public final AppCompatTextView text16;

  @NonNull
  public final AppCompatTextView text17;

  @NonNull
  public final AppCompatTextView text18;

  @NonNull
  public final AppCompatTextView text19;

  @NonNull
  public final AppCompatTextView text20;

  @NonNull
  public final AppCompatTextView text21;

  @NonNull
  public final AppCompatTextView text22;

  @NonNull
  public final AppCompatTextView text23;

  @NonNull
  public final AppCompatTextView text24;

  @NonNull
  public final AppCompatTextView text25;

  @NonNull
  public final AppCompatTextView text26;

  @NonNull
  public final AppCompatTextView text27;

  @NonNull
  public final AppCompatTextView text28;

  @NonNull
  public final AppCompatTextView text29;

  @NonNull
  public final AppCompatTextView text30;

  @NonNull
  public final AppCompatTextView text31;

  @NonNull
  public final AppCompatTextView text32;

  @NonNull
  public final AppCompatTextView text33;

  @NonNull
  public final AppCompatTextView text34;

  @NonNull
  public final AppCompatTextView text35;

  @NonNull
  public final AppCompatTextView text36;

  @NonNull
  public final AppCompatTextView text37;

  @NonNull
  public final AppCompatTextView text38;

  @NonNull
  public final AppCompatTextView text39;

  @NonNull
  public final AppCompatTextView text40;

  @NonNull
  public final AppCompatTextView text41;

  @NonNull
  public final AppCompatTextView text42;

  @NonNull
  public final AppCompatTextView text43;

  @NonNull
  public final AppCompatTextView text44;

  @NonNull
  public final AppCompatTextView text45;

  @NonNull
  public final AppCompatTextView text46;

  @NonNull
  public final AppCompatTextView text47;

  @NonNull
  public final AppCompatTextView text48;

  /**
   * Protected slot for the screen's ReservationViewModel, readable by the subclass that implements
   * setModel.
   */
  protected ReservationViewModel mModel;

  /**
   * All 71 view and included-binding references arrive positionally after the three
   * ViewDataBinding arguments. Swapping two arguments of the same type still compiles but binds
   * the wrong view, which matters most among the 48 same-typed text views and 12 dividers.
   */
  protected DetailScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, View divider, View divider16, View divider17, View divider18,
      View divider19, View divider20, View divider21, View divider22, View divider23,
      View divider24, View divider25, View divider26, ConstraintLayout contentLayout,
      ServiceModeBinding scrollView, AppCompatImageView icon1, AppCompatImageView icon2,
      AppCompatImageView icon3, InformationItemBinding header, ConstraintLayout layout,
      ConstraintLayout layout2, TagListBinding provider, NestedScrollView spec4,
      AppCompatTextView spec5, AppCompatTextView spec6, AppCompatTextView spec7,
      AppCompatTextView spec8, AppCompatTextView spec9, AppCompatTextView spec10,
      AppCompatTextView spec11, AppCompatTextView spec12, AppCompatTextView spec13,
      AppCompatTextView spec14, AppCompatTextView spec15, AppCompatTextView spec16,
      AppCompatTextView spec17, AppCompatTextView spec18, AppCompatTextView spec19,
      AppCompatTextView spec20, AppCompatTextView spec21, AppCompatTextView spec22,
      AppCompatTextView spec23, AppCompatTextView spec24, AppCompatTextView spec25,
      AppCompatTextView spec26, AppCompatTextView spec27, AppCompatTextView spec28,
      AppCompatTextView spec29, AppCompatTextView spec30, AppCompatTextView spec31,
      AppCompatTextView spec32, AppCompatTextView spec33, AppCompatTextView spec34,
      AppCompatTextView spec35, AppCompatTextView spec36, AppCompatTextView spec37,
      AppCompatTextView spec38, AppCompatTextView spec39, AppCompatTextView spec40,
      AppCompatTextView spec41, AppCompatTextView spec42, AppCompatTextView spec43,
      AppCompatTextView spec44, AppCompatTextView spec45, AppCompatTextView spec46,
      AppCompatTextView spec47, AppCompatTextView spec48, AppCompatTextView spec49,
      AppCompatTextView spec50, AppCompatTextView spec51, AppCompatTextView spec52) {
    // Hands the binding component, root view and count of observed local fields to ViewDataBinding
    // before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = button;
    this.divider01 = divider;
    this.divider02 = divider16;
    this.divider03 = divider17;
    this.divider04 = divider18;
    this.divider05 = divider19;
    this.divider06 = divider20;
    this.divider07 = divider21;
    this.divider08 = divider22;
    this.divider09 = divider23;
    this.divider10 = divider24;
    this.divider11 = divider25;
    this.divider12 = divider26;
    // contentLayout keeps its name, while the ConstraintLayouts named layout and layout2 become
    // priceLayout and headerLayout.
    this.contentLayout = contentLayout;
    this.toolbar = scrollView;
    this.iconFirst = icon1;
    this.iconSecond = icon2;
    this.iconThird = icon3;
    this.mapView = header;
    this.priceLayout = layout;
    this.headerLayout = layout2;
    this.summery = provider;
    this.contentScroll = spec4;
    this.text01 = spec5;
    this.text02 = spec6;
    this.text03 = spec7;
    this.text04 = spec8;
    this.text05 = spec9;
    this.text06 = spec10;
    this.text07 = spec11;
    this.text08 = spec12;
    this.text09 = spec13;
    this.text10 = spec14;
    this.text11 = spec15;
    this.text12 = spec16;
    this.text13 = spec17;
    this.text14 = spec18;
    this.text15 = spec19;
    this.text16 = spec20;
    this.text17 = spec21;
    this.text18 = spec22;
    this.text19 = spec23;
    this.text20 = spec24;
    this.text21 = spec25;
    this.text22 = spec26;
    this.text23 = spec27;
    this.text24 = spec28;
    this.text25 = spec29;
    this.text26 = spec30;
    this.text27 = spec31;
    this.text28 = spec32;
    this.text29 = spec33;
    this.text30 = spec34;
    this.text31 = spec35;
    this.text32 = spec36;
    this.text33 = spec37;
    this.text34 = spec38;
    this.text35 = spec39;
    this.text36 = spec40;
    this.text37 = spec41;
    this.text38 = spec42;
    this.text39 = spec43;
    this.text40 = spec44;
    this.text41 = spec45;
    this.text42 = spec46;
    this.text43 = spec47;
    this.text44 = spec48;
    this.text45 = spec49;
    this.text46 = spec50;
    this.text47 = spec51;
    this.text48 = spec52;
  }

  /**
   * A concrete subclass implements this and decides how the model reaches the numbered text views
   * and the other views held here.
   */
  public abstract void setModel(@Nullable ReservationViewModel model);
}
