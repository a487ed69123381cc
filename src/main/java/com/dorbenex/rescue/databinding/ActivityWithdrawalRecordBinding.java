/*
 * Gives the withdrawal record screen typed access to its content layout, status bar placeholder,
 * refresh layout, back button and view model. Callers get an instance from the static inflate or
 * bind factories, which hand the activity_withdrawal_record layout to the data binding library,
 * and then pass a WithdrawalRecordViewModel to setViewModel, whose work is left to a concrete
 * subclass.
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
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Typed handle on the withdrawal record layout: content layout, status bar placeholder, refresh
 * layout and back button, plus its view model.
 */
public abstract class ActivityWithdrawalRecordBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView statusBar;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final View backImage;

  /**
   * getViewModel returns this field as it is; nothing in this class assigns it, so it stays null
   * until a subclass sets it.
   */
  @Bindable
  protected WithdrawalRecordViewModel mViewModel;

  protected ActivityWithdrawalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView statusBar, TwinklingRefreshLayout refreshLayout, View backImage) {
    // The base class gets the binding component, the root and the local field count first; the
    // four views are then kept as final fields without any null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.statusBar = statusBar;
    this.refreshLayout = refreshLayout;
    this.backImage = backImage;
  }

  public abstract void setViewModel(@Nullable WithdrawalRecordViewModel viewModel);

  @Nullable
  public WithdrawalRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and goes through the four-argument overload;
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawalRecordBinding>inflateInternal(inflater, R.layout.activity_withdrawal_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is attached nowhere and the caller must
    // place it itself.
    return ViewDataBinding.<ActivityWithdrawalRecordBinding>inflateInternal(inflater, R.layout.activity_withdrawal_record, null, false, component);
  }

  public static ActivityWithdrawalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawalRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view is of another type.
    return (ActivityWithdrawalRecordBinding)bind(component, view, R.layout.activity_withdrawal_record);
  }
}
