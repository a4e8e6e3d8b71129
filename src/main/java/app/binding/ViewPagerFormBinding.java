/*
 * Binds a form layout holding a view pager, a scroll view, one edit text, one button, three text
 * views and a nested service mode binding. A subclass implements setFormModel to receive the
 * ProblemReportViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import app.problemreport.ProblemReportViewModel;

public abstract class ViewPagerFormBinding extends ViewDataBinding {
  public final MaterialButton materialButton;

  public final AppCompatEditText editText;

  /**
   * Nested binding; the views of that section are reached through this object, not through fields
   * of this class.
   */
  public final ServiceModeBinding serviceModeBinding;

  public final ViewPager viewPager;

  public final ScrollView scrollView;

  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  protected ProblemReportViewModel formModel;

  protected ViewPagerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton materialButton, AppCompatEditText editText,
      ServiceModeBinding serviceModeBinding, ViewPager viewPager, ScrollView scrollView,
      AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3) {
    // Java requires this call first; the eight view references are then stored once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.materialButton = materialButton;
    this.editText = editText;
    this.serviceModeBinding = serviceModeBinding;
    this.viewPager = viewPager;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Abstract; the formModel field stays null unless the subclass assigns it.
   */
  public abstract void setFormModel(ProblemReportViewModel formModel);
}
