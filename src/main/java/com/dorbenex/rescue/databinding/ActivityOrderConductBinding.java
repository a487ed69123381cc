/*
 * Exposes the order-conduct layout's views, including a map view, as typed fields, together with a
 * view-model slot. It creates bindings either by inflating that layout or by wrapping a view
 * already inflated from it. The short factories fill in the library's default component and call
 * the deprecated overloads, which pass the layout literal to the base class. A concrete subclass
 * supplies the views and implements setViewModel.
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

import com.amap.api.maps.MapView;
import com.dorbenex.rescue.ui.order.conduct.OrderConductViewModel;

public abstract class ActivityOrderConductBinding extends ViewDataBinding {

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final View statusView;

  /**
   * Null until the subclass stores a model through setViewModel.
   */
  @Bindable
  protected OrderConductViewModel viewModel;

  protected ActivityOrderConductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView locationImage, MapView mapView, LinearLayout bottomPanel, View statusView) {
    // The base constructor runs first. Each view field is then assigned once and is final, so a
    // binding keeps the views it was built with.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationImage = locationImage;
    this.mapView = mapView;
    this.bottomPanel = bottomPanel;
    this.statusView = statusView;
  }

  /**
   * The subclass stores the model and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable OrderConductViewModel viewModel);

  @Nullable
  public OrderConductViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityOrderConductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderConductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderConductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every factory and bind share this literal; if one changed alone, they would handle different
    // layouts.
    return ActivityOrderConductBinding.<ActivityOrderConductBinding>inflateInternal(inflater, 2131492929, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityOrderConductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false for attaching returns a detached tree; the caller must add
    // getRoot() to a parent.
    return ActivityOrderConductBinding.<ActivityOrderConductBinding>inflateInternal(inflater, 2131492929, null, false, bindingComponent);
  }

  public static ActivityOrderConductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderConductBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from this layout; a view inflated from any other layout would
    // not give this type.
    return (ActivityOrderConductBinding)bind(bindingComponent, view, 2131492929);
  }
}
