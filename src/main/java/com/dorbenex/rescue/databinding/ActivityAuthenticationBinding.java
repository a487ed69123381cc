/*
 * Base binding for a layout with an XTabLayout, a CustomViewPager, a container, an image and a
 * divider, together with a bindable AuthenticationViewModel slot. The constructor fills the public
 * final view fields once, and callers reach the views through them. Static bind and inflate
 * overloads create instances. The short overloads fill in DataBindingUtil's default component and
 * hand off to the deprecated overloads, which call ViewDataBinding's bind or inflateInternal with
 * a fixed id and cast the result.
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

import com.dorbenex.rescue.tab.XTabLayout;
import com.dorbenex.rescue.ui.me.authentication.AuthenticationViewModel;
import com.dorbenex.rescue.view.CustomViewPager;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Holds the value passed to the subclass's setViewModel; nothing in this class reads it except
   * getViewModel.
   */
  @Bindable
  protected AuthenticationViewModel viewModel;

  /**
   * All five views must be resolved before this runs, because the fields are final and are never
   * reassigned.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, XTabLayout tabLayout, ImageView image, View divider,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.image = image;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);

  @Nullable
  public AuthenticationViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This is the same id literal used in both inflateInternal calls below, and they must stay
    // equal.
    return (ActivityAuthenticationBinding)bind(component, view, 2131492911);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning a binding of this type for that id.
    return (ActivityAuthenticationBinding)inflateInternal(inflater, 2131492911, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAuthenticationBinding)inflateInternal(inflater, 2131492911, null, false, component);
  }
}
