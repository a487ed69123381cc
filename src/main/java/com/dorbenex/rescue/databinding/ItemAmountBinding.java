/*
 * Declares the abstract binding for the item_amount layout, holding one bindable
 * OrderItemViewModel from the amount screen. All inflate and bind overloads resolve to
 * R.layout.item_amount, and the shorter ones default the binding component. The concrete subclass
 * implements setViewModel and the view updates.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.amount.OrderItemViewModel;

public abstract class ItemAmountBinding extends ViewDataBinding {
  /**
   * This field holds whatever the subclass setter last stored and is null before any model is set.
   */
  @Bindable
  protected OrderItemViewModel viewModel;

  protected ItemAmountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable OrderItemViewModel viewModel);

  @Nullable
  public OrderItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ItemAmountBinding>inflateInternal(inflater, R.layout.item_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which suits callers that add the view
    // themselves.
    return ViewDataBinding.<ItemAmountBinding>inflateInternal(inflater, R.layout.item_amount, null, false, component);
  }

  public static ItemAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_amount.
    return (ItemAmountBinding)bind(component, view, R.layout.item_amount);
  }
}
