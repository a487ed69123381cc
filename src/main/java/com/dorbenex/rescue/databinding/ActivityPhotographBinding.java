/*
 * Holds the views of the activity_photograph layout as final fields and the PhotographViewModel as
 * a bindable field, and offers static factories that either inflate that layout or wrap a view
 * that is already inflated. Each inflate or bind call ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_photograph, which builds the concrete subclass, and
 * that subclass hands the views to the constructor. setViewModel is left to the subclass, while
 * getViewModel reads the field the subclass writes.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.order.photograph.PhotographViewModel;

/**
 * Base type for activity_photograph bindings: the title bar's menu button, the eleven photo
 * images (imageTwo to imageTwelve, paired with the photo slots out of order by the Impl), the
 * root panel and the status-bar spacer (titleBar), plus the view model.
 */
public abstract class ActivityPhotographBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageEleven;

  @NonNull
  public final ImageView imageTwelve;

  @NonNull
  public final LinearLayout rootPanel;

  @NonNull
  public final View titleBar;

  /**
   * Stays null until setViewModel is called on the subclass, and getViewModel returns it as it is,
   * so callers must handle null before the first set.
   */
  @Bindable
  protected PhotographViewModel viewModel;

  /**
   * _bindingComponent and _localFieldCount go to ViewDataBinding unchanged, and _localFieldCount
   * sets how many observable slots the subclass may register; the fourteen views are stored in the
   * order given.
   */
  protected ActivityPhotographBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView menuButton, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      ImageView imageFive, ImageView imageSix, ImageView imageSeven, ImageView imageEight,
      ImageView imageNine, ImageView imageTen, ImageView imageEleven, ImageView imageTwelve,
      LinearLayout rootPanel, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.imageTwelve = imageTwelve;
    this.rootPanel = rootPanel;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable PhotographViewModel viewModel);

  @Nullable
  public PhotographViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Fills in DataBindingUtil's default component so callers need not pass one; with attachToRoot
   * false the parent only lends layout parameters and the root view is not added to it.
   */
  @NonNull
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotographBinding>inflateInternal(inflater, R.layout.activity_photograph, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, passing a null root and attachToRoot false, so the caller must add
   * the returned root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotographBinding>inflateInternal(inflater, R.layout.activity_photograph, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_photograph instead of inflating a new one, using
   * the default component.
   */
  public static ActivityPhotographBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotographBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhotographBinding)bind(component, view, R.layout.activity_photograph);
  }
}
