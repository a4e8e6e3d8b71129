/*
 * Holds the views of a pager screen: a ViewPager, its CircleIndicator, next and previous buttons,
 * an image and the container, with a slot for a TutorialViewModel. The constructor forwards the
 * binding component, root view and observable count to ViewDataBinding and stores each view;
 * setPagerModel is abstract.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

import tutorial.TutorialViewModel;

public abstract class PagerIndicatorBinding
        extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatImageView image;

    public final CircleIndicator indicator;

    public final MaterialButton nextButton;

    public final MaterialButton prevButton;

    public final ViewPager pager;

    protected TutorialViewModel pagerModel;

    /**
     * The two MaterialButton parameters are matched by position, nextButton before prevButton, so
     * swapping them compiles but reverses the buttons.
     */
    protected PagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout container, AppCompatImageView image,
                                  CircleIndicator indicator, MaterialButton nextButton,
                                  MaterialButton prevButton, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.indicator = indicator;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.pager = pager;
    }

    public abstract void setPagerModel(@Nullable TutorialViewModel pagerModel);
}
