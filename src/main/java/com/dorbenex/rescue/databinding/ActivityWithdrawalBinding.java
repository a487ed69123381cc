/*
 * Holds the views of activity_withdrawal that code needs by name, from the status spacer to the
 * submit button, and a bindable WithdrawalViewModel. The static inflate and bind overloads hand
 * R.layout.activity_withdrawal to ViewDataBinding. ActivityWithdrawalBindingImpl is a subclass
 * that passes the mapped views to the constructor, implements setViewModel and keeps amountInput
 * in step with the view model's amount.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.me.withdrawal.WithdrawalViewModel;

/**
 * Base type for activity_withdrawal bindings: status-bar spacer, back image, records link, balance,
 * amount input and submit button, plus the view model.
 */
public abstract class ActivityWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView submitButton;

  /**
   * Read by ActivityWithdrawalBindingImpl in executeBindings and in its text listener, so changing
   * it other than through setViewModel sets no dirty bit and requests no rebind.
   */
  @Bindable
  protected WithdrawalViewModel mViewModel;

  /**
   * ActivityWithdrawalBindingImpl passes 2 as _localFieldCount, one slot each for balance and
   * amount.
   */
  protected ActivityWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, ImageView backImage, TextView recordText, TextView balanceText,
      EditText amountInput, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.backImage = backImage;
    this.recordText = recordText;
    this.balanceText = balanceText;
    this.amountInput = amountInput;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable WithdrawalViewModel viewModel);

  @Nullable
  public WithdrawalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; a given root only lends layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawalBinding>inflateInternal(inflater, R.layout.activity_withdrawal, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawalBinding>inflateInternal(inflater, R.layout.activity_withdrawal, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_withdrawal, using the default component.
   */
  public static ActivityWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWithdrawalBinding)bind(component, view, R.layout.activity_withdrawal);
  }
}
