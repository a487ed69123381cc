/*
 * Declares the abstract binding for the item_messenger_record layout, holding one bindable
 * NewsItemViewModel. The inflate overloads go through inflateInternal and the bind overloads
 * through bind, all with R.layout.item_messenger_record. The two-argument forms are marked
 * deprecated, and the shorter forms pass DataBindingUtil's default component. setViewModel is left
 * to the concrete subclass.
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
import com.dorbenex.rescue.ui.me.messenger.NewsItemViewModel;

public abstract class ItemMessengerRecordBinding extends ViewDataBinding {
  /**
   * This field is written by the subclass setter and read by getViewModel; it is null until set.
   */
  @Bindable
  protected NewsItemViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers.
   */
  protected ItemMessengerRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewsItemViewModel viewModel);

  @Nullable
  public NewsItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemMessengerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessengerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemMessengerRecordBinding>inflateInternal(inflater, R.layout.item_messenger_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessengerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessengerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemMessengerRecordBinding>inflateInternal(inflater, R.layout.item_messenger_record, null, false, component);
  }

  public static ItemMessengerRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessengerRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_messenger_record.
    return (ItemMessengerRecordBinding)bind(component, view, R.layout.item_messenger_record);
  }
}
