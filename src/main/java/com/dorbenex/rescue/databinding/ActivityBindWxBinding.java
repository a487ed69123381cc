/*
 * Declares the view handles and the view-model slot for the activity_bind_wx layout, plus the
 * static factories that create a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a tree that is already inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() on to
 * its deprecated twin, and the subclass fills the three final view fields through the protected
 * constructor.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.login.bindwx.BindWxViewModel;

/**
 * Views and the viewModel variable of activity_bind_wx. The layout binds no expression; the
 * activity wires backImage and titleText itself.
 */
public abstract class ActivityBindWxBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected BindWxViewModel viewModel;

  /**
   * Called by the subclass once the layout has been mapped; the three views are final, so they
   * stay the same for the life of the binding.
   */
  protected ActivityBindWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView backImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.backImage = backImage;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass; getViewModel returns whatever was stored here last, and null
   * before the first call.
   */
  public abstract void setViewModel(@Nullable BindWxViewModel viewModel);

  @Nullable
  public BindWxViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindWxBinding>inflateInternal(inflater, R.layout.activity_bind_wx, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it, so the caller must install the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindWxBinding>inflateInternal(inflater, R.layout.activity_bind_wx, null, false, component);
  }

  /**
   * For a layout already inflated elsewhere, such as by setContentView; the view passed in must be
   * the root of activity_bind_wx.
   */
  public static ActivityBindWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindWxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindWxBinding)bind(component, view, R.layout.activity_bind_wx);
  }
}
