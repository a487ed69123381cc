/*
 * Declares the views of activity_setting that code reaches by name, from the status spacer to the
 * log-out text, and a bindable SettingViewModel. The inflate and bind factories pass
 * R.layout.activity_setting to ViewDataBinding. ActivitySettingBindingImpl is a subclass that maps
 * the views, passes them to this constructor and implements setViewModel.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.setting.SettingViewModel;

/**
 * Base type for activity_setting bindings: the status-bar spacer, back image, the two menu rows and
 * the log-out button, plus the view model.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout feedbackItem;

  @NonNull
  public final LinearLayout optimizationItem;

  @NonNull
  public final TextView logoutButton;

  /**
   * Set through ActivitySettingBindingImpl.setViewModel, which also marks the three click commands
   * for rebinding; getViewModel returns null until then.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * ActivitySettingBindingImpl passes 0 for _localFieldCount, because it observes no field of the
   * view model.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, ImageView backImage, LinearLayout feedbackItem,
      LinearLayout optimizationItem, TextView logoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.backImage = backImage;
    this.feedbackItem = feedbackItem;
    this.optimizationItem = optimizationItem;
    this.logoutButton = logoutButton;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that supplies the default component to the deprecated four-argument overload.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the root is null and attachToRoot is false.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Binds an already inflated activity_setting view using the default component.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
