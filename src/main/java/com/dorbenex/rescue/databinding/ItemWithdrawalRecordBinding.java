/*
 * Abstract typed binding for R.layout.item_withdrawal_record that carries the bindable viewModel
 * for one withdrawal row. The static inflate and bind methods create or attach an instance. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones, which name the layout id. ItemWithdrawalRecordBindingImpl supplies setViewModel, which
 * decides what a new view model triggers.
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
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordItemViewModel;

/**
 * Row binding for item_withdrawal_record.
 */
public abstract class ItemWithdrawalRecordBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel and returned as-is by getViewModel; null until a
   * view model is set.
   */
  @Bindable
  protected WithdrawalRecordItemViewModel viewModel;

  protected ItemWithdrawalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable WithdrawalRecordItemViewModel viewModel);

  @Nullable
  public WithdrawalRecordItemViewModel getViewModel() {
    return viewModel;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWithdrawalRecordBinding>inflateInternal(inflater, R.layout.item_withdrawal_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row comes back unattached and without parent layout
   * parameters.
   */
  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWithdrawalRecordBinding>inflateInternal(inflater, R.layout.item_withdrawal_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_withdrawal_record and casts the result to this type.
   */
  public static ItemWithdrawalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWithdrawalRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWithdrawalRecordBinding)bind(component, view, R.layout.item_withdrawal_record);
  }
}
