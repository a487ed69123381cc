/*
 * Declares the typed binding for the main_vp_fragment layout: four views exposed as public fields
 * plus a bindable MainVpViewModel slot, and static factories that inflate or bind that layout. The
 * public factories fill in the default binding component and pass through to the deprecated
 * overloads. Those overloads hand R.layout.main_vp_fragment to ViewDataBinding's inflate and bind
 * routines, which return the concrete subclass the data binding library creates for this layout.
 * Assigning a model goes through the abstract setVpViewModel, so the subclass decides how a new
 * model marks views stale and triggers a rebind.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.main.viewpager.MainVpViewModel;

public abstract class MainVpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView locateButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Switch orderSwitch;

  /**
   * Null until setVpViewModel assigns it; getVpViewModel returns it as is.
   */
  @Bindable
  protected MainVpViewModel vpViewModel;

  /**
   * The view arguments come from the subclass's mapped bindings array; _localFieldCount sizes how
   * many observables the binding can register for change tracking.
   */
  protected MainVpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView locateButton, LottieAnimationView animationView, MapView mapView, Switch orderSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locateButton = locateButton;
    this.animationView = animationView;
    this.mapView = mapView;
    this.orderSwitch = orderSwitch;
  }

  public abstract void setVpViewModel(@Nullable MainVpViewModel vpViewModel);

  @Nullable
  public MainVpViewModel getVpViewModel() {
    return vpViewModel;
  }

  @NonNull
  public static MainVpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainVpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainVpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainVpFragmentBinding>inflateInternal(inflater, R.layout.main_vp_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainVpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout and component as the four-argument overload, with a null parent and attachToRoot
    // false.
    return ViewDataBinding.<MainVpFragmentBinding>inflateInternal(inflater, R.layout.main_vp_fragment, null, false, component);
  }

  @Deprecated
  public static MainVpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from main_vp_fragment instead of
    // inflating a new one.
    return (MainVpFragmentBinding)bind(component, view, R.layout.main_vp_fragment);
  }
}
