/*
 * Abstract typed binding for R.layout.life_vp_fragment that carries the bindable vpViewModel. The
 * static inflate and bind methods create an instance or attach one to an existing view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones, which name the layout id. LifeVpFragmentBindingImpl supplies the setter.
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
import com.dorbenex.rescue.ui.main.viewpager.life.LifeVpViewModel;

/**
 * Typed binding for R.layout.life_vp_fragment. The page shows a fixed label, so the view model is
 * only kept.
 */
public abstract class LifeVpFragmentBinding extends ViewDataBinding {
  @Bindable
  protected LifeVpViewModel vpViewModel;

  protected LifeVpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented in LifeVpFragmentBindingImpl, which decides whether setting it marks anything
   * dirty.
   */
  public abstract void setVpViewModel(@Nullable LifeVpViewModel vpViewModel);

  @Nullable
  public LifeVpViewModel getVpViewModel() {
    return vpViewModel;
  }

  /**
   * attachToRoot true adds the page to root; false uses root only for layout parameters, as
   * LayoutInflater does.
   */
  @NonNull
  public static LifeVpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the page comes back unattached.
   */
  @NonNull
  public static LifeVpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LifeVpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LifeVpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LifeVpFragmentBinding>inflateInternal(inflater, R.layout.life_vp_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LifeVpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LifeVpFragmentBinding>inflateInternal(inflater, R.layout.life_vp_fragment, null, false, component);
  }

  /**
   * Wraps a view inflated from life_vp_fragment and casts the result to this type.
   */
  @Deprecated
  public static LifeVpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LifeVpFragmentBinding)bind(component, view, R.layout.life_vp_fragment);
  }
}
