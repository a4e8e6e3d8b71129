/*
 * Exposes a reservation detail card: title, subtitle and footer texts, an action button, a content
 * layout and a nested ServiceModeBinding for the summary. Two variables, a VelreRixViewModel and a
 * label string, are stored through abstract setters that a subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import velrerix.VelreRixViewModel;

public abstract class ReservationDetailBinding4 extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final ConstraintLayout contentLayout;

  /**
   * Binding of a nested layout, so the summary's own views are reached through this object rather
   * than as fields here.
   */
  public final ServiceModeBinding summary;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footerText;

  protected VelreRixViewModel mDetail;

  /**
   * Label string given to setLabel; null until that call.
   */
  protected String mLabel;

  protected ReservationDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ConstraintLayout contentLayout, ServiceModeBinding summary,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.summary = summary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setLabel(String label);

  /**
   * Stores the VelreRixViewModel used by the concrete binding's expressions.
   */
  public abstract void setDetail(VelreRixViewModel detail);
}
