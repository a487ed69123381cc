/*
 * Exposes the contentLayout and divider views of activity_complete_details together with a
 * CompleteDetailsViewModel slot, plus the static inflate and bind factories for that layout. Each
 * factory without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. The twin asks ViewDataBinding to inflate or bind
 * R.layout.activity_complete_details. A subclass supplies the two views through the protected
 * constructor and implements setViewModel, and getViewModel returns the value it stored.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsViewModel;

/**
 * Binding for activity_complete_details. contentLayout is the root, which the page-state container
 * wraps; divider is the view moved down by the status-bar height.
 */
public abstract class ActivityCompleteDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected CompleteDetailsViewModel mViewModel;

  /**
   * Both views arrive already found in the inflated tree, and being final they stay fixed for the
   * life of the binding.
   */
  protected ActivityCompleteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  /**
   * Whether storing a new view model also schedules a rebind is up to the subclass.
   */
  public abstract void setViewModel(@Nullable CompleteDetailsViewModel viewModel);

  @Nullable
  public CompleteDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteDetailsBinding>inflateInternal(inflater, R.layout.activity_complete_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteDetailsBinding>inflateInternal(inflater, R.layout.activity_complete_details, null, false, component);
  }

  /**
   * For a tree inflated elsewhere; the result is cast from the binding that the runtime finds for
   * activity_complete_details.
   */
  public static ActivityCompleteDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompleteDetailsBinding)bind(component, view, R.layout.activity_complete_details);
  }
}
