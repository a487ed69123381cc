/*
 * Exposes the optimization layout's container, image and divider as typed fields alongside a
 * view-model slot. It creates bindings by inflating that layout or by wrapping an existing view.
 * The short factories supply the library's default component and delegate to the deprecated
 * overloads, which pass the layout literal to the base class. A subclass supplies the views and
 * implements setViewModel.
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

import com.dorbenex.rescue.ui.me.optimization.OptimizationViewModel;

public abstract class ActivityOptimizationBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout optimizationContainer;

  @NonNull
  public final ImageView optimizationImage;

  @NonNull
  public final View dividerView;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected OptimizationViewModel viewModel;

  protected ActivityOptimizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout optimizationContainer, ImageView optimizationImage, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optimizationContainer = optimizationContainer;
    this.optimizationImage = optimizationImage;
    this.dividerView = dividerView;
  }

  /**
   * The subclass stores the model and requests a rebind.
   */
  public abstract void setViewModel(@Nullable OptimizationViewModel viewModel);

  @Nullable
  public OptimizationViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All factories and bind use this literal; changing one alone would make them disagree about
    // which layout they handle.
    return ActivityOptimizationBinding.<ActivityOptimizationBinding>inflateInternal(inflater, 2131492928, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attach flag return an unattached tree for the caller to place.
    return ActivityOptimizationBinding.<ActivityOptimizationBinding>inflateInternal(inflater, 2131492928, null, false, bindingComponent);
  }

  public static ActivityOptimizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOptimizationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Assumes the view was inflated from this layout; the cast fails otherwise.
    return (ActivityOptimizationBinding)bind(bindingComponent, view, 2131492928);
  }
}
