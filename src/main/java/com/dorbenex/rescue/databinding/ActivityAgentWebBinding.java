/*
 * Holds the view references and the bindable view model for one screen layout, and provides the
 * static entry points that create a binding from an existing view tree or by inflating one. The
 * short bind and inflate overloads fill in DataBindingUtil's default component and hand off to the
 * deprecated overloads. Those call ViewDataBinding's bind or inflateInternal with one fixed id and
 * cast the result to this type. A concrete subclass supplies setViewModel and the binding logic;
 * this base only stores the views its constructor receives.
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

import com.dorbenex.rescue.ui.webview.AgentWebViewModel;

public abstract class ActivityAgentWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  /**
   * Only the subclass's setViewModel writes this; getViewModel returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected AgentWebViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register;
   * the three views must already be resolved, since the fields are final.
   */
  protected ActivityAgentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView image, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable AgentWebViewModel viewModel);

  @Nullable
  public AgentWebViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityAgentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgentWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Every bind and inflate overload in this class uses this same id literal; if one changed
    // alone, bind and inflate would no longer agree.
    return (ActivityAgentWebBinding)bind(component, view, 2131492909);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAgentWebBinding)inflateInternal(inflater, 2131492909, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, and the caller
    // must attach it.
    return (ActivityAgentWebBinding)inflateInternal(inflater, 2131492909, null, false, component);
  }
}
