/*
 * Base binding for a layout with title and hint TextViews, a container, a SmoothCheckBox and a
 * SignatureView, together with a bindable AutographViewModel slot. Callers reach the views through
 * public final fields, which the constructor sets once. Static bind and inflate overloads build
 * instances. The short overloads add DataBindingUtil's default component and call the deprecated
 * overloads, which pass one fixed id to ViewDataBinding's bind or inflateInternal and cast the
 * result.
 */
package com.dorbenex.rescue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorbenex.rescue.ui.order.autograph.AutographViewModel;
import com.dorbenex.rescue.view.SignatureView;
import com.dorbenex.rescue.view.SmoothCheckBox;

public abstract class ActivityAutographBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final SignatureView signatureView;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel, including null.
   */
  @Bindable
  protected AutographViewModel viewModel;

  /**
   * The five views are taken as already resolved; they are stored as final fields and never
   * replaced.
   */
  protected ActivityAutographBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout container, TextView hint, SmoothCheckBox checkBox,
      SignatureView signatureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.hint = hint;
    this.checkBox = checkBox;
    this.signatureView = signatureView;
  }

  public abstract void setViewModel(@Nullable AutographViewModel viewModel);

  @Nullable
  public AutographViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityAutographBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutographBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The same id literal appears in both inflateInternal calls below, and it must match them.
    return (ActivityAutographBinding)bind(component, view, 2131492912);
  }

  @NonNull
  public static ActivityAutographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true, the new tree is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAutographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAutographBinding)inflateInternal(inflater, 2131492912, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAutographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view is left unattached.
    return (ActivityAutographBinding)inflateInternal(inflater, 2131492912, null, false, component);
  }
}
