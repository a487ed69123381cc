/*
 * Declares the typed handle for the waiting-orders layout: public references to the divider, back
 * image, container and refresh layout, a bindable OrderWaitingViewModel slot, and static
 * factories. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.dorbenex.rescue.ui.order.waiting.OrderWaitingViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Typed binding for R.layout.activity_order_waiting (0x7f0c0043). The subclass binds the open
 * orders to the list inside refreshLayout and gives it the view model's refresh command.
 */
public abstract class ActivityOrderWaitingBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * Null until setViewModel is called; the subclass reads it when binding.
   */
  @Bindable
  protected OrderWaitingViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ActivityOrderWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView backImage, LinearLayout container, TwinklingRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.backImage = backImage;
    this.container = container;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implemented in ActivityOrderWaitingBindingImpl, which stores the value here, marks it dirty
   * and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable OrderWaitingViewModel viewModel);

  @Nullable
  public OrderWaitingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityOrderWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOrderWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The last argument lets a caller supply a binding component; root and attachToRoot work as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityOrderWaitingBinding>inflateInternal(inflater, 2131492931, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached.
    return ViewDataBinding.<ActivityOrderWaitingBinding>inflateInternal(inflater, 2131492931, null, false, component);
  }

  @Deprecated
  public static ActivityOrderWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding created for this layout id.
    return (ActivityOrderWaitingBinding)bind(component, view, 2131492931);
  }
}
