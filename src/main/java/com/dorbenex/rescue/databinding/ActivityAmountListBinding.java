/*
 * Base binding for a layout that pairs a TwinklingRefreshLayout with a container, an image and a
 * divider, together with the bindable AmountListViewModel that a subclass binds into them. The
 * constructor sets the public final view fields once. The static bind and inflate overloads either
 * wrap an existing view or inflate a new tree, filling in DataBindingUtil's default component and
 * delegating to the deprecated overloads. Those call ViewDataBinding's bind or inflateInternal
 * with one fixed id and cast the result to this type.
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

import com.dorbenex.rescue.ui.me.amount.AmountListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class ActivityAmountListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final View divider;

  /**
   * The subclass's setViewModel stores this value; it is null before any view model is set and
   * after null is passed.
   */
  @Bindable
  protected AmountListViewModel viewModel;

  /**
   * The views must be resolved before this constructor runs, since every field is final;
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityAmountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView image, TwinklingRefreshLayout refreshLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.refreshLayout = refreshLayout;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable AmountListViewModel viewModel);

  @Nullable
  public AmountListViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityAmountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmountListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This id literal matches the one in both inflateInternal calls below, so all three must
    // change together.
    return (ActivityAmountListBinding)bind(component, view, 2131492910);
  }

  @NonNull
  public static ActivityAmountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated tree is added under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAmountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAmountListBinding)inflateInternal(inflater, 2131492910, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAmountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAmountListBinding)inflateInternal(inflater, 2131492910, null, false, component);
  }
}
