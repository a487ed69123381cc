/*
 * Declares the public side of the binding for the me screen: three views that callers can use
 * directly, a bindable view model slot, and static factories that either inflate
 * R.layout.activity_me or bind a view that is already inflated. Each overload without a component
 * passes DataBindingUtil's default component to its deprecated counterpart, and that counterpart
 * calls into ViewDataBinding. The subclass that writes the views supplies setViewModel.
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
import com.dorbenex.rescue.ui.me.MeViewModel;

/**
 * Binding for the activity_me layout. Only rootLayout, headerImage and titleBar are public; the
 * other views are reached only through the view model set on this binding.
 */
public abstract class ActivityMeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final View titleBar;

  @Bindable
  protected MeViewModel viewModel;

  /**
   * Subclasses look up the views and pass them in. _localFieldCount is the number of observable
   * fields the subclass will hold listeners for.
   */
  protected ActivityMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView headerImage, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerImage = headerImage;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, attachToRoot decides whether the inflated layout is added to it or only
    // takes its layout parameters from it.
    return ViewDataBinding.<ActivityMeBinding>inflateInternal(inflater, R.layout.activity_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is never attached, so the caller must add
    // getRoot() to the view tree itself.
    return ViewDataBinding.<ActivityMeBinding>inflateInternal(inflater, R.layout.activity_me, null, false, component);
  }

  public static ActivityMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding for R.layout.activity_me, so view must be the root of that layout.
    return (ActivityMeBinding)bind(component, view, R.layout.activity_me);
  }
}
