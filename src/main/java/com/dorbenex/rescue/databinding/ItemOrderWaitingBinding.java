/*
 * Base binding for the waiting-order row layout: it holds the view model that a concrete binding
 * reads and offers factories that inflate item_order_waiting or attach to a view already inflated
 * from it. The overloads without a component pass the default DataBindingComponent to the
 * deprecated ones, which do the work.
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
import com.dorbenex.rescue.ui.order.waiting.OrderItemViewModel;

public abstract class ItemOrderWaitingBinding extends ViewDataBinding {
  /**
   * Null until a model is set; read back through getViewModel.
   */
  @Bindable
  protected OrderItemViewModel mViewModel;

  protected ItemOrderWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * For getViewModel to return the model, an implementation has to store it in mViewModel.
   */
  public abstract void setViewModel(@Nullable OrderItemViewModel viewModel);

  @Nullable
  public OrderItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOrderWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; when attachToRoot is true the inflated row is also added to
    // it.
    return ViewDataBinding.<ItemOrderWaitingBinding>inflateInternal(inflater, R.layout.item_order_waiting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated without parent layout parameters and left
    // detached.
    return ViewDataBinding.<ItemOrderWaitingBinding>inflateInternal(inflater, R.layout.item_order_waiting, null, false, component);
  }

  public static ItemOrderWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_order_waiting, cast to this type.
    return (ItemOrderWaitingBinding)bind(component, view, R.layout.item_order_waiting);
  }
}
